/*
 * A single callback for an upward move on a custom view.
 */
package com.obvadex.zkad.listener;

public interface ZkSelfDefinedViewListener {
    void onMoveUp();
}
