/*
 * Lays out up to three small platform tags as TextViews in this LinearLayout, styling each tag by
 * matching its platform id against fixed groups of id strings. setTextList is the only entry
 * point: a non-empty list adds the new tags, and an empty one removes all children.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.utils.DensityUtils;
import com.tortatix.a9vg.game.beans.PlatformBeans;

import java.util.List;

public class PlatformView extends LinearLayout {
    /**
     * Kept to create the TextViews in setTextList.
     */
    private Context context;

    public PlatformView(Context context) {
        this(context, null);
    }

    public PlatformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlatformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    /**
     * 动态生成TextView
     */
    public void setTextList(List<PlatformBeans> list, int flag) {
        // A null or empty list clears every child; a non-empty list only appends, so tags added by
        // an earlier call stay in place.
        if (!ListUtils.isEmpty(list)) {
            // Caps the tags at three: five items give count 3, two give 2.
            int count = list.size() > 3 ? 3 : list.size();
			for (int i = 0; i < count; i++) {
				PlatformBeans platformBeans = list.get(i);
				TextView mTextView = new TextView(context);
				// Size 10 in sp, the unit setTextSize uses by default; padding is 4dp left and
				// right, 1dp top and bottom.
				mTextView.setTextSize(10);
				mTextView.setPadding(DensityUtils.getInstance().dp2px(context, 4), DensityUtils.getInstance()
						.dp2px(context, 1), DensityUtils.getInstance().dp2px(context, 4), DensityUtils
						.getInstance().dp2px(context, 1));
				mTextView.setText(platformBeans.Name);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                // A 5dp right margin spaces adjacent tags.
                params.setMargins(0,0, DensityUtils.getInstance().dp2px(context, 5), 0);
                mTextView.setLayoutParams(params);
				// An item with an empty id is not added but still uses one of the three slots.
				if (!TextUtils.isEmpty(platformBeans.id)) {
					// Both branches map the same ids to the same styles, so the output does not
					// depend on flag.
					if (flag == 0) {
						// Ids fall into four groups, each setting one background drawable and text
						// color, e.g. "12" gets bg_platform_xbox with c_00B708; an id in no group
						// is still added with the default TextView look.
						if ("48".equals(platformBeans.id) || "9".equals(platformBeans.id) || "46".equals
								(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_ps);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_0098EE));
						} else if ("49".equals(platformBeans.id) || "12".equals(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_xbox);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_00B708));
						} else if ("130".equals(platformBeans.id) || "37".equals(platformBeans.id) || "41"
								.equals(platformBeans.id) || "5".equals(platformBeans.id) || "20".equals
								(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_windows);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_FE4B83));
						} else if ("6".equals(platformBeans.id) || "39".equals(platformBeans.id) || "34".equals
								(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_other);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_262626));
						}
					} else {
						if ("48".equals(platformBeans.id) || "9".equals(platformBeans.id) || "46".equals
								(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_ps);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_0098EE));
						} else if ("49".equals(platformBeans.id) || "12".equals(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_xbox);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_00B708));
						} else if ("130".equals(platformBeans.id) || "37".equals(platformBeans.id) || "41"
								.equals(platformBeans.id) || "5".equals(platformBeans.id) || "20".equals
								(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_windows);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_FE4B83));
						} else if ("6".equals(platformBeans.id) || "39".equals(platformBeans.id) || "34".equals
								(platformBeans.id)) {
							mTextView.setBackgroundResource(R.drawable.bg_platform_other);
							mTextView.setTextColor(context.getResources().getColor(R.color.c_262626));
						}
					}
					addView(mTextView);
				}
            }
        } else {
            removeAllViews();
        }
    }
}
