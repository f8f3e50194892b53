// Stand-in for the Baidu ad SDK: only what the mediation code calls.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> extras = new HashMap<>();

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        /**
         * The policy is dropped here; the real builder keeps it.
         */
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public Builder addExtra(String key, String value) { params.extras.put(key, value); return this; }
        public RequestParameters build() { return params; }
    }
}
