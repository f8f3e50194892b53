// Stand-in for the CSJ (Pangle) ad SDK: the message cipher that plugin.b.b calls. Plain: there is
// no cipher here, it returns nothing.
package com.bytedance.sdk.openadsdk.api.plugin.b;

public class a {
    public static String a(String message, String nonce, String key) {
        return null;
    }
}
