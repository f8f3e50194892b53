/*
 * Two callbacks: one for confirming a prompt and one for cancelling it.
 */
package com.obvadex.zkad.listener;

public interface ZkDialogListener {
    void sure();

    void cancel();
}
