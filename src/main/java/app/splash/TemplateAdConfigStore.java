/*
 * Holds a template ad position id and size per integer context key in a process-wide singleton,
 * which TemplateAdLoader reads after a contains check. saveConfig casts the width and height to
 * int, truncating toward zero, so a width of 359.8 is stored as 359. It replaces any entry for
 * that key and then logs the original double values.
 */
package app.splash;

import java.util.HashMap;

public class TemplateAdConfigStore {
    private HashMap<Integer, TemplateAdConfig> configs = new HashMap();

    public static TemplateAdConfigStore getInstance() {
        return TemplateAdConfigStore.SingletonHolder.instance;
    }

    private TemplateAdConfigStore() {
    }

    public TemplateAdConfig getConfig(int context) {
        return this.configs.get(context);
    }

    public void putConfig(int context, TemplateAdConfig config) {
        this.configs.put(context, config);
    }

    public void saveConfig(String positionId, int context, double width, double height) {
        TemplateAdConfigStore.TemplateAdConfig config = new TemplateAdConfigStore.TemplateAdConfig();
        config.positionId = positionId;
        config.width = (int)width;
        config.height = (int)height;
        this.putConfig(context, config);
        DnLog.log("TemplateAd.init TemplateAdHeight:" + height);
        DnLog.log("TemplateAd.init TemplateAd:" + width);
    }

    public boolean contains(int context) {
        return this.configs.containsKey(context);
    }

    /**
     * A zero width stored here makes the loader fall back to the screen width.
     */
    public static class TemplateAdConfig {
        public String positionId;
        public int width;
        public int height;
    }

    private static class SingletonHolder {
        static final TemplateAdConfigStore instance = new TemplateAdConfigStore();
    }
}
