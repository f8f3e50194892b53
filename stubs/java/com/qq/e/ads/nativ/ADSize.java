// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
