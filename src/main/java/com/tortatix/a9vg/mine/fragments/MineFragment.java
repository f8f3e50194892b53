/*
 * Shows the current user's profile page: a pull-to-refresh layout with an animated header, and a
 * profile card drawn either by showLoggedOutState or by showUserInfo. refreshUserInfo is the one
 * reload path. It is reached from initData, pull-to-refresh, onRefreshViewData, a RESULT_OK return
 * from a screen opened with REQUEST_CODE, and unhiding after the login state changed. When logged
 * in it asks MinePresenter to load the user, which reports back through this fragment's MineView
 * methods, while UserManager holds the user bean that the card and sign-in both read. Most click
 * entries send logged-out users to login first.
 */
package com.tortatix.a9vg.mine.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.common.views.CommonRefreshLayout;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenter.MineView;
import com.tortatix.a9vg.mine.presenter.MinePresenter;
import com.tortatix.a9vg.mine.activitys.BindPhoneOrEmailActivity;
import com.tortatix.a9vg.mine.activitys.BindThirdPlatformActivity;
import com.tortatix.a9vg.mine.activitys.EveryDaySignDetailsInActivity;
import com.tortatix.a9vg.mine.activitys.FeedBackActivity;
import com.tortatix.a9vg.mine.activitys.MyAttentionOrFanListActivity;
import com.tortatix.a9vg.mine.activitys.MyCollectionActivity;
import com.tortatix.a9vg.mine.activitys.MyMessageActivity;
import com.tortatix.a9vg.mine.activitys.MyPublishActivity;
import com.tortatix.a9vg.mine.activitys.SettingActivity;
import com.tortatix.a9vg.mine.activitys.UserInfoActivity;

public class MineFragment extends BaseFragment implements CommonRefreshLayout.OnPullRefreshListener, MineView {

    /**
     * Most child screens are started with this code, and onActivityResult reloads the card only
     * for this code. Screens started without it (messages, feedback, sign-in details) never cause
     * a reload when they return.
     */
    private static final int REQUEST_CODE = 102;

    @BindView(R.id.tv_actionbar_common_title)
    TextView tvActionbarCommonTitle;
    @BindView(R.id.iv_fragment_mine_avatar)
    CircleImageView ivFragmentMineAvatar;
    @BindView(R.id.tv_fragment_mine_user_name)
    TextView tvFragmentMineUserName;
    @BindView(R.id.iv_fragment_mine_user_name_right_icon)
    ImageView ivFragmentMineUserNameRightIcon;
    @BindView(R.id.tv_fragment_mine_user_name_bottom_tip)
    TextView tvFragmentMineUserNameBottomTip;
    @BindView(R.id.v_fragment_mine_avatar_bottom_line)
    View vFragmentMineAvatarBottomLine;
    @BindView(R.id.tv_fragment_mine_avatar_bottom_collection_num)
    TextView tvFragmentMineAvatarBottomCollectionNum;
    @BindView(R.id.tv_fragment_mine_avatar_bottom_attention_num)
    TextView tvFragmentMineAvatarBottomAttentionNum;
    @BindView(R.id.tv_fragment_mine_avatar_bottom_fan_num)
    TextView tvFragmentMineAvatarBottomFanNum;
    @BindView(R.id.tv_fragment_mine_user_name_bottom_user_level)
    TextView tvFragmentMineUserNameBottomUserLevel;
    @BindView(R.id.ll_fragment_mine_avatar_bottom_other_info)
    LinearLayout llFragmentMineAvatarBottomOtherInfo;
    @BindView(R.id.iv_fragment_mine_social_networks_qq)
    ImageView ivFragmentMineSocialNetworksQq;
    @BindView(R.id.iv_fragment_mine_social_networks_wx)
    ImageView ivFragmentMineSocialNetworksWx;
    @BindView(R.id.iv_fragment_mine_social_networks_sina)
    ImageView ivFragmentMineSocialNetworksSina;
    @BindView(R.id.ll_fragment_mine_social_networks)
    LinearLayout llFragmentMineSocialNetworks;
    @BindView(R.id.iv_fragment_mine_phone_email_email)
    ImageView ivFragmentMinePhoneEmailEmail;
    @BindView(R.id.iv_fragment_mine_phone_email_phone)
    ImageView ivFragmentMinePhoneEmailPhone;
    @BindView(R.id.ll_fragment_mine_phone_email)
    LinearLayout llFragmentMinePhoneEmail;
    @BindView(R.id.tv_fragment_mine_avatar_bottom_is_sign_in)
    TextView tvFragmentMineAvatarBottomIsSignIn;
    @BindView(R.id.tv_fragment_mine_my_message)
    TextView tvFragmentMineMyMessage;
    @BindView(R.id.crl_fragment_mine)
    CommonRefreshLayout crlFragmentMine;

    /**
     * Login state seen by the last refreshUserInfo call. onHiddenChanged compares it with the
     * current state, so a login or logout made while this fragment was hidden reloads the card
     * once it is shown again.
     */
    private boolean loggedIn;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to MinePresenter in onSignInClicked and refreshUserInfo rely on buildPresenter
        // returning one, so an override must keep that type.
        return buildPresenter();
    }

    /**
     * 构建presenter
     */
    protected MinePresenter buildPresenter() {
        // The fragment is passed as the MineView, so the presenter's results come back to this
        // fragment's callbacks.
        return new MinePresenter(getActivity(), this, initTag());
    }

    public static MineFragment newInstance(Bundle args) {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化标题控件显示的内容
     */
    @Override
    public void initToobarData() {
        super.initToobarData();
        tvActionbarCommonTitle.setVisibility(View.VISIBLE);
        tvActionbarCommonTitle.setText(R.string.fragment_mine_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The header view is handed to the refresh layout before the listener is set.
        crlFragmentMine.setHeaderView(createHeaderView());
        crlFragmentMine.setOnPullRefreshListener(this);
        // The first load runs as soon as the view is ready, so the card is filled, or set to the
        // logged-out layout, before any user action.
        refreshUserInfo();
    }

    @Override
    public View createHeaderView() {
        // Inflated with a null parent, so the refresh layout supplies the layout params when it
        // attaches the header.
        View view = View.inflate(getActivity(), R.layout.head_recycleview_refresh, null);
        ImageView ivGif = view.findViewById(R.id.iv_y_recycler_view_head_refresh);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder(ivGif, R.drawable.icon_pull_refresh);
        // asGif(true) makes the loader play the pull-refresh drawable as an animated image instead
        // of a still frame.
        ImageLoaderOptions options = builder.asGif(true).build();
        ImageLoaderManager.instance().showImage(getActivity(), options);
        return view;
    }

    /**
     * Pull distance and enable changes are ignored; only onRefresh reacts to the gesture.
     */
    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void stopRefreshing() {
        // The field is null once unbind has cleared the bindings, so a late call after the view is
        // gone does nothing instead of failing.
        if (crlFragmentMine != null) {
            crlFragmentMine.setRefreshing(false);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.cl_fragment_mine_info, R.id.ll_fragment_mine_avatar_bottom_collection,
            R.id.ll_fragment_mine_avatar_bottom_attention, R.id.ll_fragment_mine_avatar_bottom_fan,
            R.id.ll_fragment_mine_avatar_bottom_sign_in, R.id.tv_fragment_mine_my_publish,
            R.id.cl_fragment_mine_social_networks, R.id.cl_fragment_mine_phone_email,
            R.id.cl_fragment_mine_my_message, R.id.tv_fragment_mine_setting,
            R.id.tv_fragment_mine_feed_back})
    public void onViewClicked(View view) {
        // Only the attention and fan entries fill a bundle; every other case passes none.
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.cl_fragment_mine_info:
                // The profile, publish, social-account, phone/email and message entries need a
                // login and stop after goToLogin. Collection, attention, fan, sign-in, setting and
                // feedback open without this check.
                if(!UserManager.getInstance().isLogin()){
                    goToLogin();
                    return;
                }
                // 用户个人信息
                intent2Activity(UserInfoActivity.class, REQUEST_CODE);
                break;
            case R.id.ll_fragment_mine_avatar_bottom_collection:
                // 我的收藏
                intent2Activity(MyCollectionActivity.class, REQUEST_CODE);
                break;
            case R.id.ll_fragment_mine_avatar_bottom_attention:
                // 我的关注
                bundle = new Bundle();
                // Both list entries open the same screen, and this int is the only thing that
                // tells them apart: 0 here, 1 for the fan entry.
                bundle.putInt("type", 0);
                intent2Activity(MyAttentionOrFanListActivity.class, bundle, REQUEST_CODE);
                break;
            case R.id.ll_fragment_mine_avatar_bottom_fan:
                // 我的粉丝
                bundle = new Bundle();
                bundle.putInt("type", 1);
                intent2Activity(MyAttentionOrFanListActivity.class, bundle, REQUEST_CODE);
                break;
            case R.id.ll_fragment_mine_avatar_bottom_sign_in:
                // 每日签到
                onSignInClicked();
                break;
            case R.id.tv_fragment_mine_my_publish:
                if(!UserManager.getInstance().isLogin()){
                    goToLogin();
                    return;
                }
                // 我的发布
                intent2Activity(MyPublishActivity.class, REQUEST_CODE);
                break;
            case R.id.cl_fragment_mine_social_networks:
                if(!UserManager.getInstance().isLogin()){
                    goToLogin();
                    return;
                }
                // 社交帐号绑定
                intent2Activity(BindThirdPlatformActivity.class, REQUEST_CODE);
                break;
            case R.id.cl_fragment_mine_phone_email:
                if(!UserManager.getInstance().isLogin()){
                    goToLogin();
                    return;
                }
                // 手机与邮箱绑定
                intent2Activity(BindPhoneOrEmailActivity.class, REQUEST_CODE);
                break;
            case R.id.cl_fragment_mine_my_message:
                if(!UserManager.getInstance().isLogin()){
                    goToLogin();
                    return;
                }
                // 我的消息
                tvFragmentMineMyMessage.setVisibility(View.GONE);
                intent2Activity(MyMessageActivity.class);
                break;
            case R.id.tv_fragment_mine_setting:
                // 设置
                intent2Activity(SettingActivity.class, REQUEST_CODE);
                break;
            case R.id.tv_fragment_mine_feed_back:
                // 意见反馈
                intent2Activity(FeedBackActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutStatusChanged(int status) {
        // Passes the status straight to the base class's status display.
        showLayoutStatus(status);
    }

    @Override
    public void showLoggedOutState() {
        stopRefreshing();
        // 用户默认头像
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder(ivFragmentMineAvatar, "");
        // Placeholder and error are both the default avatar, so that image shows whether the load
        // is pending or fails.
        ImageLoaderOptions options = builder.placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).build();
        ImageLoaderManager.instance().showImage(this, options);

        // This layout hides exactly the views that showUserInfo makes visible, so the two methods
        // can switch the card back and forth in either order.
        tvFragmentMineUserName.setText("点击登录");
        ivFragmentMineUserNameRightIcon.setVisibility(View.GONE);// 用户名右边的图标
        tvFragmentMineUserNameBottomTip.setVisibility(View.VISIBLE);// 底部的提示语
        tvFragmentMineUserNameBottomUserLevel.setVisibility(View.GONE);// 用户级别

        vFragmentMineAvatarBottomLine.setVisibility(View.GONE);// 一个线
        llFragmentMineAvatarBottomOtherInfo.setVisibility(View.GONE);// 其他信息

        llFragmentMineSocialNetworks.setVisibility(View.GONE);// 第三方绑定信息
        llFragmentMinePhoneEmail.setVisibility(View.GONE);// 手机与邮箱绑定信息

        tvFragmentMineMyMessage.setVisibility(View.GONE);// 未读消息数目
    }

    @Override
    public void goToLogin() {
        // Started with REQUEST_CODE so that a login returning RESULT_OK reloads the card. The
        // bottom_in enter animation, with 0 for exit, slides the login screen up over this one.
        intent2Activity(LoginActivity.class, REQUEST_CODE);
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // The spinner stops before drawing. The bean is stored in UserManager so that sign-in
        // handling reads the same data shown here.
        crlFragmentMine.setRefreshing(false);
        UserManager.getInstance().setUserInfo(bean); // 更新本地信息
        String imagePath = "";
        // The avatar URL is host plus a small-size segment plus path, and only when both parts are
        // non-empty. For example, host "H" and path "/p.jpg" give "H/img_1-1_small/p.jpg", while
        // an empty host leaves imagePath empty.
        if (bean.avatar != null && !TextUtils.isEmpty(bean.avatar.img_host) && !TextUtils.isEmpty(bean.avatar.img_path)) {
            imagePath = bean.avatar.img_host + "/img_1-1_small" + bean.avatar.img_path;
        }

        // A path that already contains "http" is used as it is and overrides the joined form,
        // whether or not a host was present.
        if (bean.avatar != null && !TextUtils.isEmpty(bean.avatar.img_path)) {
            if (bean.avatar.img_path.contains("http")) {
                imagePath = bean.avatar.img_path;
            }
        }

        // 用户头像
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder(ivFragmentMineAvatar, imagePath);
        ImageLoaderOptions options = builder.placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).build();
        ImageLoaderManager.instance().showImage(this, options);

        tvFragmentMineUserName.setText(StringUtils.instance().formartEmptyString(bean.nickname));
        ivFragmentMineUserNameRightIcon.setVisibility(View.VISIBLE);// 用户名右边的图标
        tvFragmentMineUserNameBottomTip.setVisibility(View.GONE);// 底部的提示语
        tvFragmentMineUserNameBottomUserLevel.setVisibility(View.VISIBLE);// 用户级别

        vFragmentMineAvatarBottomLine.setVisibility(View.VISIBLE);// 一个线
        llFragmentMineAvatarBottomOtherInfo.setVisibility(View.VISIBLE);// 其他信息

        // 其他信息
        tvFragmentMineAvatarBottomCollectionNum.setText(String.valueOf(bean.total_collection));// 收藏数目
        tvFragmentMineAvatarBottomAttentionNum.setText(String.valueOf(bean.total_follow));// 关注数目
        tvFragmentMineAvatarBottomFanNum.setText(String.valueOf(bean.total_fans));// 粉丝数目
        // 是否签到
        tvFragmentMineAvatarBottomIsSignIn.setText("每日签到");
        tvFragmentMineAvatarBottomIsSignIn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mine_fragment_un_signin, 0, 0);
        if (bean.is_sign == 1) {
            tvFragmentMineAvatarBottomIsSignIn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_mine_fragment_signin, 0, 0);
            tvFragmentMineAvatarBottomIsSignIn.setText("已签到");
        }

        // 第三方绑定信息
        llFragmentMineSocialNetworks.setVisibility(View.VISIBLE);// 第三方绑定信息
        // Each binding icon is hidden first and shown only for a nonzero flag, so an icon shown
        // for an earlier bean cannot stay visible after a reload.
        ivFragmentMineSocialNetworksQq.setVisibility(View.GONE);
        // 绑定QQ
        if (bean.qq != 0) {
            ivFragmentMineSocialNetworksQq.setVisibility(View.VISIBLE);
        }

        // 绑定微信
        ivFragmentMineSocialNetworksWx.setVisibility(View.GONE);
        if (bean.weixin != 0) {
            ivFragmentMineSocialNetworksWx.setVisibility(View.VISIBLE);
        }

        // 绑定微博
        ivFragmentMineSocialNetworksSina.setVisibility(View.GONE);
        if (bean.weibo != 0) {
            ivFragmentMineSocialNetworksSina.setVisibility(View.VISIBLE);
        }

        // 手机与邮箱绑定信息
        llFragmentMinePhoneEmail.setVisibility(View.VISIBLE);
        ivFragmentMinePhoneEmailEmail.setVisibility(View.GONE);
        // 绑定邮箱
        if (!TextUtils.isEmpty(bean.email)) {
            ivFragmentMinePhoneEmailEmail.setVisibility(View.VISIBLE);
        }

        ivFragmentMinePhoneEmailPhone.setVisibility(View.GONE);
        // 绑定手机
        if (!TextUtils.isEmpty(bean.mobile)) {
            ivFragmentMinePhoneEmailPhone.setVisibility(View.VISIBLE);
        }

        // 未读消息数目
        tvFragmentMineMyMessage.setVisibility(View.GONE);// 未读消息数目
        // Only visibility depends on the count; the text is always set. For example, 3 shows
        // "3条未读消息", while 0 sets "0条未读消息" but keeps the badge hidden.
        if (bean.total_message != 0) {
            tvFragmentMineMyMessage.setVisibility(View.VISIBLE);// 未读消息数目
        }
        tvFragmentMineMyMessage.setText(String.valueOf(bean.total_message) + "条未读消息");// 未读消息数目
    }

    @Override
    public void onSignInSuccess() {
        // The stored bean is marked as signed locally instead of being reloaded. showUserInfo then
        // redraws the card from it, and the details screen opens afterwards.
        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        bean.is_sign = 1;
        UserManager.getInstance().setUserInfo(bean);// 更新本地数据
        showUserInfo(bean);
        intent2Activity(EveryDaySignDetailsInActivity.class);// 每日签到详情
    }

    @Override
    public void onSignInClicked() {
        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        // When is_sign is 1, the click only opens the details screen. Otherwise the presenter
        // performs the sign-in, and nothing changes here until it reports back.
        if (bean.is_sign == 1) {
            // 已签到
            intent2Activity(EveryDaySignDetailsInActivity.class);// 每日签到详情
        } else {
            // 未签到
            ((MinePresenter) getPresenter()).signIn();
        }
    }

    @Override
    public void refreshUserInfo() {
        // loggedIn is recorded before branching, so onHiddenChanged compares against the state at
        // this load. The logged-out branch calls stopRefreshing through showLoggedOutState, which
        // ends a pull gesture that has no request behind it.
        loggedIn = UserManager.getInstance().isLogin();
        if(!UserManager.getInstance().isLogin()){
            onLayoutStatusChanged(1);
            showLoggedOutState();
        }else {
            ((MinePresenter) getPresenter()).loadUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a cancelled return, or any other request code, leaves the
        // card as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            refreshUserInfo();
        }
    }

    @Override
    public void onRefreshViewData() {
        // Runs the base behaviour first, then reloads the card.
        super.onRefreshViewData();
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The card reloads only when the fragment becomes visible and the login state differs from
        // loggedIn. For example, loggedIn false and a login made on another tab triggers a reload;
        // an unchanged state does not.
        if(!hidden&&loggedIn!=UserManager.getInstance().isLogin()){
            refreshUserInfo();
        }
    }

    @Override
    public void onRefresh() {
        // The pull gesture uses the same path as every other reload. The spinner is stopped either
        // by showUserInfo or, when logged out, through showLoggedOutState.
        refreshUserInfo();
    }
}
