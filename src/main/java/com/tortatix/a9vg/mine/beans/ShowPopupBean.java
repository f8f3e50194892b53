/*
 * Holds a popup entry's title and colour. The colour is a packed ARGB value rather than a resource
 * id, as @ColorInt marks.
 */
package com.tortatix.a9vg.mine.beans;

import android.support.annotation.ColorInt;

public class ShowPopupBean {
    public ShowPopupBean(String title, @ColorInt int color) {
        this.title = title;
        this.color = color;
    }

    public String title;
    @ColorInt
    public int color;

}
