// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
