// Stand-in for the CSJ (Pangle) ad SDK: the byte encoder that plugin.b.b calls. Plain: it returns
// nothing.
package com.bytedance.sdk.openadsdk.api.plugin.b;

public class c {
    public static String a(byte[] bytes) {
        return null;
    }
}
