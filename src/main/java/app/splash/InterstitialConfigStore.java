/*
 * Keeps one interstitial configuration per integer context key in a process-wide singleton, which
 * the holder class creates on the first getInstance call. saveConfig truncates the double width
 * and height toward zero, so 320.9 becomes 320. It then replaces any earlier entry for the same
 * key. getConfig returns null for a key that was never saved, which is why InterstitialAds checks
 * contains first.
 */
package app.splash;

import java.util.HashMap;

public class InterstitialConfigStore {
    private HashMap<Integer, InterstitialConfigStore.InterstitialConfig> configs = new HashMap();

    public static InterstitialConfigStore getInstance() {
        return InterstitialConfigStore.SingletonHolder.instance;
    }

    private InterstitialConfigStore() {
    }

    public InterstitialConfigStore.InterstitialConfig getConfig(int context) {
        return this.configs.get(context);
    }

    public void putConfig(int context, InterstitialConfigStore.InterstitialConfig config) {
        this.configs.put(context, config);
    }

    public void saveConfig(String positionId, int context, double width, double height) {
        InterstitialConfigStore.InterstitialConfig config = new InterstitialConfigStore.InterstitialConfig();
        config.positionId = positionId;
        config.width = (int)width;
        config.height = (int)height;
        this.putConfig(context, config);
    }

    public boolean contains(int context) {
        return this.configs.containsKey(context);
    }

    /**
     * A plain mutable holder with no defaults; a zero width here makes the loader fall back to the
     * screen width.
     */
    public static class InterstitialConfig {
        public String positionId;
        public int width;
        public int height;
    }

    private static class SingletonHolder {
        static final InterstitialConfigStore instance = new InterstitialConfigStore();
    }
}
