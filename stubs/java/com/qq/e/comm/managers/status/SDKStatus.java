// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "4.441.1311";
    }

    public static String getIntegrationSDKVersion() {
        return "4.441.1311";
    }
}
