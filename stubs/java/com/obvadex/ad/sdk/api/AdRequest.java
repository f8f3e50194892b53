// Stand-in for the "Opt" ad SDK (com.obvadex.ad.sdk): only what the mediation code calls.
package com.obvadex.ad.sdk.api;

import android.content.Context;

public class AdRequest {
    String adData;
    String codeId;

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder(Context context) { }
        public Builder setAdData(String data) { request.adData = data; return this; }
        public Builder setCodeId(String codeId) { request.codeId = codeId; return this; }
        public Builder setViewAcceptedWidth(int width) { return this; }
        public Builder setViewAcceptedHeight(int height) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardUserID(String userId) { return this; }
        public Builder setRewardExtra(String extra) { return this; }
        public Builder setRewardOrientation(int orientation) { return this; }
        public AdRequest build() { return request; }
    }
}
