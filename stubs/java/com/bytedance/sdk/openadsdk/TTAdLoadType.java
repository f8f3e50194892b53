// Stand-in for the CSJ (Pangle) ad SDK: only what the mediation code calls.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
