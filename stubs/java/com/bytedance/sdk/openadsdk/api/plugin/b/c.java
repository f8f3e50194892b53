// Stand-in for the CSJ (Pangle) ad SDK: the hex encoder that plugin.b.b calls.
package com.bytedance.sdk.openadsdk.api.plugin.b;

public class c {
    public static String a(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            builder.append(String.format("%02x", value));
        }
        return builder.toString();
    }
}
