// Stand-in for the GDT (YLH) ad SDK: only what the mediation code calls.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    SHOWED, OVERDUE, NONE_CACHE, VALID
}
