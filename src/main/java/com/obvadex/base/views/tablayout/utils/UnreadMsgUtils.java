/*
 * Sizes and fills a MsgView badge. The badge's layout parameters must be
 * RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout. show picks a style from
 * the count, and setSize forces a square of a given pixel size.
 */
package com.obvadex.base.views.tablayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvadex.base.views.tablayout.widget.MsgView;

/**
 *
 * UnreadMsgUtils 未读消息工具类
 */

public class UnreadMsgUtils {
    /**
     * show MsgView
     *
     * @param msgView     角标控件
     * @param num         required
     */
    public static void show(MsgView msgView, int num)
    {
        if (msgView == null)
        {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        Resources resources = msgView.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);

        // Zero or negative counts show a plain 5dp dot without stroke or text; at density 2.0 that
        // is 10 by 10 px.
        if (num <= 0)
        {
            //圆点,设置默认宽高
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else
        {
            // Positive counts share an 18dp height. Counts from 1 to 9 get an 18dp square, counts
            // from 10 to 99 wrap their width with 6dp side padding, and any count from 100 up
            // shows "99+".
            lp.height = (int) (18 * dm.density);
            //设置默认的高，大部分使用中都以高来做为基准
            if (num > 0 && num < 10)
            {
                //圆点,设置默认宽高
                lp.width = (int) (18 * dm.density);
                msgView.setText(num + "");
            } else if (num > 9 && num < 100)
            {
                //两位数,宽度自适应
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else
            {
                //数字超过两位数，显示99+
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    public static void setSize(MsgView msgView, int size)
    {
        if (msgView == null)
        {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        // The size is in pixels, not dp, and is applied to both width and height.
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }
}
