// Stand-in for the "Opt" ad SDK (com.obvadex.ad.sdk): only what the mediation code calls.
package com.obvadex.ad.sdk.api;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
