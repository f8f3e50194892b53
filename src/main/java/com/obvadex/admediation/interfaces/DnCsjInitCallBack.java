/*
 * Callback pair for an SDK initialization: one method for success, and one for failure that
 * carries a message.
 */
package com.obvadex.admediation.interfaces;

/**
 * 穿山甲初始化结果。
 */
public interface DnCsjInitCallBack {
    void initSuccesss();

    void initFail(String msg);
}
