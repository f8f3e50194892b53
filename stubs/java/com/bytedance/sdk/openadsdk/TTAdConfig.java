// Stand-in for the CSJ (Pangle) ad SDK: only what the mediation code calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        /**
         * Every setter drops its value; the real builder keeps them, appId included.
         */
        public Builder appId(String appId) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder appName(String name) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder data(String data) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
