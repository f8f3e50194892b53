/*
 * Connects MineFragment's annotated view fields and its single click handler to the views of its
 * inflated layout. The constructor looks up 21 views into the fragment's fields. It also gives 11
 * clickable views a debounced listener that forwards to onViewClicked, keeping each of those views
 * in a field here. unbind undoes both steps: it clears every fragment view field and removes each
 * listener, and it can succeed only once per binding.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.common.views.CommonRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  private View view2131230805;

  private View view2131231128;

  private View view2131231127;

  private View view2131231129;

  private View view2131231131;

  private View view2131231553;

  private View view2131230808;

  private View view2131230807;

  private View view2131230806;

  private View view2131231554;

  private View view2131231551;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the target field and appears in the error raised when the id is
    // not found in source.
    target.tvActionbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_common_title, "field 'tvActionbarCommonTitle'", TextView.class);
    target.ivFragmentMineAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fragment_mine_avatar, "field 'ivFragmentMineAvatar'", CircleImageView.class);
    target.tvFragmentMineUserName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_user_name, "field 'tvFragmentMineUserName'", TextView.class);
    target.ivFragmentMineUserNameRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_mine_user_name_right_icon, "field 'ivFragmentMineUserNameRightIcon'", ImageView.class);
    target.tvFragmentMineUserNameBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_user_name_bottom_tip, "field 'tvFragmentMineUserNameBottomTip'", TextView.class);
    // This field is declared as a plain View, so the untyped lookup needs no cast.
    target.vFragmentMineAvatarBottomLine = Utils.findRequiredView(source, R.id.v_fragment_mine_avatar_bottom_line, "field 'vFragmentMineAvatarBottomLine'");
    target.tvFragmentMineAvatarBottomCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_avatar_bottom_collection_num, "field 'tvFragmentMineAvatarBottomCollectionNum'", TextView.class);
    target.tvFragmentMineAvatarBottomAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_avatar_bottom_attention_num, "field 'tvFragmentMineAvatarBottomAttentionNum'", TextView.class);
    target.tvFragmentMineAvatarBottomFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_avatar_bottom_fan_num, "field 'tvFragmentMineAvatarBottomFanNum'", TextView.class);
    target.tvFragmentMineUserNameBottomUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_user_name_bottom_user_level, "field 'tvFragmentMineUserNameBottomUserLevel'", TextView.class);
    target.llFragmentMineAvatarBottomOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_fragment_mine_avatar_bottom_other_info, "field 'llFragmentMineAvatarBottomOtherInfo'", LinearLayout.class);
    target.ivFragmentMineSocialNetworksQq = Utils.findRequiredViewAsType(source, R.id.iv_fragment_mine_social_networks_qq, "field 'ivFragmentMineSocialNetworksQq'", ImageView.class);
    target.ivFragmentMineSocialNetworksWx = Utils.findRequiredViewAsType(source, R.id.iv_fragment_mine_social_networks_wx, "field 'ivFragmentMineSocialNetworksWx'", ImageView.class);
    target.ivFragmentMineSocialNetworksSina = Utils.findRequiredViewAsType(source, R.id.iv_fragment_mine_social_networks_sina, "field 'ivFragmentMineSocialNetworksSina'", ImageView.class);
    target.llFragmentMineSocialNetworks = Utils.findRequiredViewAsType(source, R.id.ll_fragment_mine_social_networks, "field 'llFragmentMineSocialNetworks'", LinearLayout.class);
    target.ivFragmentMinePhoneEmailEmail = Utils.findRequiredViewAsType(source, R.id.iv_fragment_mine_phone_email_email, "field 'ivFragmentMinePhoneEmailEmail'", ImageView.class);
    target.ivFragmentMinePhoneEmailPhone = Utils.findRequiredViewAsType(source, R.id.iv_fragment_mine_phone_email_phone, "field 'ivFragmentMinePhoneEmailPhone'", ImageView.class);
    target.llFragmentMinePhoneEmail = Utils.findRequiredViewAsType(source, R.id.ll_fragment_mine_phone_email, "field 'llFragmentMinePhoneEmail'", LinearLayout.class);
    target.tvFragmentMineAvatarBottomIsSignIn = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_avatar_bottom_is_sign_in, "field 'tvFragmentMineAvatarBottomIsSignIn'", TextView.class);
    target.tvFragmentMineMyMessage = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_my_message, "field 'tvFragmentMineMyMessage'", TextView.class);
    target.crlFragmentMine = Utils.findRequiredViewAsType(source, R.id.crl_fragment_mine, "field 'crlFragmentMine'", CommonRefreshLayout.class);
    // Here the description names the handler method instead of a field, for the same error
    // message. The found view is kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.cl_fragment_mine_info, "method 'onViewClicked'");
    view2131230805 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // opens a screen once. Every listener forwards the clicked view to onViewClicked, which tells
    // the entries apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each binding below repeats the same steps: look up the view, keep it in its field, and
    // attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_avatar_bottom_collection, "method 'onViewClicked'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_avatar_bottom_attention, "method 'onViewClicked'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_avatar_bottom_fan, "method 'onViewClicked'");
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_mine_avatar_bottom_sign_in, "method 'onViewClicked'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_mine_my_publish, "method 'onViewClicked'");
    view2131231553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fragment_mine_social_networks, "method 'onViewClicked'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fragment_mine_phone_email, "method 'onViewClicked'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_fragment_mine_my_message, "method 'onViewClicked'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_mine_setting, "method 'onViewClicked'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the eleven click bindings. A new @OnClick id in the fragment needs a matching field,
    // lookup here and cleanup step in unbind.
    view = Utils.findRequiredView(source, R.id.tv_fragment_mine_feed_back, "method 'onViewClicked'");
    view2131231551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fields are cleared first, then listeners. After this returns, the fragment holds no view
    // references, and MineFragment's null check in stopRefreshing depends on crlFragmentMine being
    // null.
    MineFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null stops the fragment from holding on to views of a destroyed
    // layout, so each later use of a field must handle null.
    target.tvActionbarCommonTitle = null;
    target.ivFragmentMineAvatar = null;
    target.tvFragmentMineUserName = null;
    target.ivFragmentMineUserNameRightIcon = null;
    target.tvFragmentMineUserNameBottomTip = null;
    target.vFragmentMineAvatarBottomLine = null;
    target.tvFragmentMineAvatarBottomCollectionNum = null;
    target.tvFragmentMineAvatarBottomAttentionNum = null;
    target.tvFragmentMineAvatarBottomFanNum = null;
    target.tvFragmentMineUserNameBottomUserLevel = null;
    target.llFragmentMineAvatarBottomOtherInfo = null;
    target.ivFragmentMineSocialNetworksQq = null;
    target.ivFragmentMineSocialNetworksWx = null;
    target.ivFragmentMineSocialNetworksSina = null;
    target.llFragmentMineSocialNetworks = null;
    target.ivFragmentMinePhoneEmailEmail = null;
    target.ivFragmentMinePhoneEmailPhone = null;
    target.llFragmentMinePhoneEmail = null;
    target.tvFragmentMineAvatarBottomIsSignIn = null;
    target.tvFragmentMineMyMessage = null;
    target.crlFragmentMine = null;

    // Removing a listener drops the anonymous object that holds target, so the views no longer
    // keep the fragment reachable.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    // The last stored view is released like the others, which leaves this binding with no
    // references at all.
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
  }
}
