/*
 * Callback through which a caller hands over a Native instance.
 */
package com.obvadex.donewssdk.interface1;

import com.obvadex.donewssdk.view.Native;

public interface MyCallBack {
    void setNative(Native mNative);
}
