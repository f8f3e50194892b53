/*
 * Holds string keys shared across the ad SDK: seven type keys, then keys for ad events such as
 * reward, skip and close, and for bid win and bid lose.
 */
package com.obvadex.ad.config;

/**
 * 常量管理类
 */
public class AdConstants {

    /**
     * Each type key is "rad" followed by a short suffix.
     */
    public static final String FAC_TYPE = "radfac";
    public static final String FS_TYPE = "radfs";
    public static final String AC_TYPE = "radac";
    public static final String FE_TYPE = "radfe";
    public static final String S_TYPE = "rads";
    public static final String E_TYPE = "rade";
    public static final String D_TYPE = "radd";

    public static final String EXADS = "exads";
    public static final String AD_REWARD = "adreward";
    public static final String EXADVS = "exadvs";
    public static final String CKADS = "ckads";
    public static final String AD_SKIP = "adskip";
    public static final String AD_EP = "adep";
    public static final String AD_CLOSE = "adclose";
    public static final String BID_WIN = "bid_win";
    public static final String BID_LOSE = "bid_lose";

}
