/*
 * Connects OtherUserInfoActivity to its layout. Each annotated field is looked up under the root
 * view, cast to its declared type and stored. The follow button and the message view get click
 * listeners that forward to onViewClicked. Those two clickable views are kept in their own fields
 * so unbind can detach their listeners after clearing the activity's view fields. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;

public class OtherUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null to detect a repeat call.
     */
    private OtherUserInfoActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View viewUserIsAttention;
    private View viewUserMsg;

    @UiThread
    public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherUserInfoActivity_ViewBinding(final OtherUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.civOtherInfoAvatar = Utils.findRequiredViewAsType(source, R.id.civ_other_info_avatar, "field 'civOtherInfoAvatar'", CircleImageView.class);
        target.tvOtherInfoUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_other_info_user_level, "field 'tvOtherInfoUserLevel'", TextView.class);
        target.tvOtherInfoUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_other_info_user_nick_name, "field 'tvOtherInfoUserNickName'", TextView.class);
        target.tvOtherInfoUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_other_info_user_signature, "field 'tvOtherInfoUserSignature'", TextView.class);
        // The follow button is fetched untyped first so the same view can be cast into the field
        // and also given a listener; the description names both uses for the error raised if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_other_info_user_is_attention, "field 'tvOtherInfoUserIsAttention' and method 'onViewClicked'");
        target.tvOtherInfoUserIsAttention = Utils.castView(view, R.id.tv_other_info_user_is_attention, "field 'tvOtherInfoUserIsAttention'", TextView.class);
        viewUserIsAttention = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so a quick double tap sends one toggle request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvOtherInfoUserTotalPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_other_info_user_total_play_num, "field 'tvOtherInfoUserTotalPlayNum'", TextView.class);
        target.tvOtherInfoUserTotalAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_other_info_user_total_attention_num, "field 'tvOtherInfoUserTotalAttentionNum'", TextView.class);
        target.tvOtherInfoUserTotalFanNum = Utils.findRequiredViewAsType(source, R.id.tv_other_info_user_total_fan_num, "field 'tvOtherInfoUserTotalFanNum'", TextView.class);
        target.stlOtherUserInfo = Utils.findRequiredViewAsType(source, R.id.stl_other_user_info, "field 'stlOtherUserInfo'", SlidingTabLayout.class);
        target.vpOtherUserInfo = Utils.findRequiredViewAsType(source, R.id.vp_other_user_info, "field 'vpOtherUserInfo'", ViewPager.class);
        target.ablOtherInfo = Utils.findRequiredViewAsType(source, R.id.abl_other_info, "field 'ablOtherInfo'", AppBarLayout.class);
        // The message view has no field in the activity, so it is looked up only for its click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_other_info_user_msg, "method 'onViewClicked'");
        viewUserMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OtherUserInfoActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civOtherInfoAvatar = null;
        target.tvOtherInfoUserLevel = null;
        target.tvOtherInfoUserNickName = null;
        target.tvOtherInfoUserSignature = null;
        target.tvOtherInfoUserIsAttention = null;
        target.tvOtherInfoUserTotalPlayNum = null;
        target.tvOtherInfoUserTotalAttentionNum = null;
        target.tvOtherInfoUserTotalFanNum = null;
        target.stlOtherUserInfo = null;
        target.vpOtherUserInfo = null;
        target.ablOtherInfo = null;

        // Listeners are removed so these views no longer call back into the activity after unbind.
        viewUserIsAttention.setOnClickListener(null);
        viewUserIsAttention = null;
        viewUserMsg.setOnClickListener(null);
        viewUserMsg = null;
    }
}
