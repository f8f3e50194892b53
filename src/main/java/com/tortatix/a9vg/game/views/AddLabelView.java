/*
 * Builds small label views in code. getGroup wraps a clickable, centred keyword TextView in a
 * LinearLayout with a label background. getPlateFrom wraps a platform name in a padded TextView
 * whose background and text colour depend on the platform id. Both return a new LinearLayout
 * holding one TextView for the caller to add to its own container, and getPlateFrom may return
 * null.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.utils.DensityUtils;
import com.tortatix.a9vg.game.beans.PlatformBeans;
import com.tortatix.a9vg.search.activitys.SearchActivity;

/**
 * 添加标签
 */
public class AddLabelView {

    /**
     * Padding values are applied to the TextView as given, in pixels, and the text size 14 is in
     * sp. keywordCallback must not be null, since the click handler calls it without a check. A
     * click passes back the exact label string shown.
     */
    public static LinearLayout getGroup(final Context context, final String label, final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom,
                                        final SearchActivity.KeywordCallback keywordCallback) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(context);
        linearLayout.setBackgroundResource(R.drawable.bg_label_background);
        int color = context.getResources().getColor(R.color.c_262626);
        textView.setTextColor(color);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        textView.setTextSize(14);
        textView.setText(label);

        textView.setLayoutParams(mlayoutParams);
        textView.setGravity(Gravity.CENTER);

        textView.setOnClickListener(v -> keywordCallback.onKeyword(label));

        // The same params object serves both as the TextView's own params and as the ones given to
        // addView, so the TextView wraps its content.
        linearLayout.addView(textView, mlayoutParams);
        return linearLayout;
    }

    /**
     * 显示平台
     */
    public static LinearLayout getPlateFrom(PlatformBeans platform, Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        TextView textView = new TextView(context);
        textView.setTextSize(10);
        // The 4 dp horizontal and 1 dp vertical padding are converted to pixels for the screen
        // density, and the text size 10 is in sp.
        int padding = DensityUtils.getInstance().dp2px(context, 4.0F);
        int padding_height = DensityUtils.getInstance().dp2px(context, 1.0F);
        textView.setPadding(padding, padding_height, padding, padding_height);
        textView.setText(platform.Name);

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0, 0, DensityUtils.getInstance().dp2px(context, 5.0F), 0);
        textView.setLayoutParams(mLayoutParams);
        // An empty or null id returns null after the TextView is already built, so callers must
        // skip a null result before adding it.
        if (TextUtils.isEmpty(platform.id)) {
            return null;
        }
        // Each branch matches a fixed set of ids to one background drawable and one text colour.
        // An id in none of the sets falls to the last branch.
        if ("48".equals(platform.id) || "9".equals(platform.id) || "46".equals(platform.id)) {
            textView.setBackgroundResource(R.drawable.bg_platform_ps);
            textView.setTextColor(context.getResources().getColor(R.color.c_0098EE));
        } else if ("49".equals(platform.id) || "12".equals(platform.id)) {
            textView.setBackgroundResource(R.drawable.bg_platform_xbox);
            textView.setTextColor(context.getResources().getColor(R.color.c_00B708));
        } else if ("130".equals(platform.id) || "37".equals(platform.id) || "41".equals(platform.id) || "5".equals(platform.id) || "20".equals(platform.id)) {
            textView.setBackgroundResource(R.drawable.bg_platform_windows);
            textView.setTextColor(context.getResources().getColor(R.color.c_FE4B83));
        } else if ("6".equals(platform.id) || "39".equals(platform.id) || "34".equals(platform.id)) {
            textView.setBackgroundResource(R.drawable.bg_platform_other);
            textView.setTextColor(context.getResources().getColor(R.color.c_262626));
        } else {
            // Unmatched ids get no background and keep the default text colour. Their horizontal
            // padding drops to 0 and only the 1 dp vertical padding stays.
            textView.setPadding(DensityUtils.getInstance().dp2px(context, 0.0F), DensityUtils.getInstance().dp2px(context, 1.0F), DensityUtils.getInstance().dp2px(context, 0.0F), DensityUtils.getInstance().dp2px(context, 1.0F));
        }
        linearLayout.addView(textView);
        return linearLayout;
    }

}
