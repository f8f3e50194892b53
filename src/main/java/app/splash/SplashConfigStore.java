/*
 * Holds splash screen settings per integer context key in a process-wide singleton, which the
 * holder class creates on the first getInstance call. saveConfig logs each incoming value, copies
 * the values into a new SplashConfig and replaces any earlier entry for that key. Unlike the
 * interstitial and template stores, it keeps the bottom image height as a double instead of
 * truncating it. getConfig returns null for a key that was never saved, and contains lets callers
 * test for that first.
 */
package app.splash;

import java.util.HashMap;

public class SplashConfigStore {
    private HashMap<Integer, SplashConfig> configs = new HashMap();

    public static SplashConfigStore getInstance() {
        return SplashConfigStore.SingletonHolder.instance;
    }

    private SplashConfigStore() {
    }

    public SplashConfig getConfig(int context) {
        return this.configs.get(context);
    }

    public void putConfig(int context, SplashConfig config) {
        this.configs.put(context, config);
    }

    public void saveConfig(String positionId, int context, int backgroundColor, String bottomImagePath, double bottomImageHeight, int bottomImageFit) {
        DnLog.log("splash init context:" + context);
        DnLog.log("splash init positionId:" + positionId);
        DnLog.log("splash init bottomImagePath:" + bottomImagePath);
        DnLog.log("splash init bottomImageHeight:" + bottomImageHeight);
        DnLog.log("splash init bottomImageFit:" + bottomImageFit);
        DnLog.log("splash init backgroundColor:" + backgroundColor);
        SplashConfigStore.SplashConfig config = new SplashConfigStore.SplashConfig();
        config.positionId = positionId;
        config.backgroundColor = backgroundColor;
        config.bottomImagePath = bottomImagePath;
        config.bottomImageHeight = bottomImageHeight;
        config.bottomImageFit = bottomImageFit;
        this.putConfig(context, config);
    }

    public boolean contains(int context) {
        return this.configs.containsKey(context);
    }

    /**
     * A plain mutable holder; backgroundColor and bottomImageFit are stored exactly as the ints
     * passed in, with no range check.
     */
    public static class SplashConfig {
        public String positionId;
        public int backgroundColor;
        public String bottomImagePath;
        public double bottomImageHeight;
        public int bottomImageFit;
    }

    private static class SingletonHolder {
        static final SplashConfigStore instance = new SplashConfigStore();
    }
}
