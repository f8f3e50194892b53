/*
 * Shows another user's profile. A presenter loads the user by userId, and showUserInfo fills in
 * the avatar, nickname, level, signature, follow button and counts; a pager below holds two tabs
 * built for the same userId. The isFans flag is shared state: showUserInfo sets it from the server
 * data, onAttentionToggled flips it after a confirmed toggle, and updateAttentionButton redraws
 * the button from it. After any toggle, leaving through back or the toolbar returns RESULT_OK with
 * the row position and the new isFans. Tapping the message view opens ChatActivity with the user's
 * id and nickname.
 */
package com.tortatix.a9vg.mine.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DimensionUtils;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.OtherUserInfoPresenter;
import com.tortatix.a9vg.mine.presenters.OtherUserInfoView;
import com.tortatix.a9vg.mine.adapters.OtherUserInfoPagerAdapter;

public class OtherUserInfoActivity extends BaseActivity implements OtherUserInfoView {


    @BindView(R.id.civ_other_info_avatar)
    CircleImageView civOtherInfoAvatar;
    @BindView(R.id.tv_other_info_user_level)
    TextView tvOtherInfoUserLevel;
    @BindView(R.id.tv_other_info_user_nick_name)
    TextView tvOtherInfoUserNickName;
    @BindView(R.id.tv_other_info_user_signature)
    TextView tvOtherInfoUserSignature;
    @BindView(R.id.tv_other_info_user_is_attention)
    TextView tvOtherInfoUserIsAttention;//关注/已关注
    @BindView(R.id.tv_other_info_user_total_play_num)
    TextView tvOtherInfoUserTotalPlayNum;
    @BindView(R.id.tv_other_info_user_total_attention_num)
    TextView tvOtherInfoUserTotalAttentionNum;
    @BindView(R.id.tv_other_info_user_total_fan_num)
    TextView tvOtherInfoUserTotalFanNum;
    @BindView(R.id.stl_other_user_info)
    SlidingTabLayout stlOtherUserInfo;
    @BindView(R.id.vp_other_user_info)
    ViewPager vpOtherUserInfo;
    @BindView(R.id.abl_other_info)
    AppBarLayout ablOtherInfo;
    private String userId;
    /**
     * Tab labels in pager order, handed to the adapter in initData.
     */
    private String[] titles = new String[]{"文章", "评论"};
    /**
     * Value passed to dip2px when deciding how far the app bar must scroll before the toolbar
     * shows the nickname.
     */
    private int scrollThreshold = 270;
    /**
     * 1 means the viewer follows this user; any other value is drawn as not followed and becomes 1
     * on toggle.
     */
    private int isFans = 0;
    private int position;
    /**
     * Set on the first successful toggle and never reset, so two toggles that cancel out still
     * produce a result on back.
     */
    private boolean attentionChanged;
    private String nickName;

    @Override
    protected BasePresenter createPresenter() {
        return createUserInfoPresenter();
    }


    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
    }

    protected OtherUserInfoPresenter createUserInfoPresenter() {
        return new OtherUserInfoPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without a toggle no result is set, so the caller receives the default RESULT_CANCELED.
        if (attentionChanged){
            Intent intent = new Intent();
            intent.putExtra("position",position);
            intent.putExtra("isFans",isFans);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        ((OtherUserInfoPresenter) getPresenter()).loadUserInfo(userId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Id and position are read only when a bundle is supplied; with null, userId is still null
        // and position still 0 when loadUserInfo runs.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("Id", "");
            position =savedInstanceState.getInt("position",0);
        }
        ((OtherUserInfoPresenter) getPresenter()).loadUserInfo(userId);

        OtherUserInfoPagerAdapter adapter = new OtherUserInfoPagerAdapter(getSupportFragmentManager(), userId);
        adapter.setTitles(titles);
        vpOtherUserInfo.setAdapter(adapter);
        stlOtherUserInfo.setViewPager(vpOtherUserInfo);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_other_user_info;
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void onStatusChanged(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onNeedLogin() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void showUserInfo(UserInfoBean data) {
        // The small-variant path is built only when avatar, host and path are all present, e.g.
        // host H and path P give H + "/img_1-1_small" + P; otherwise an empty URL is passed and
        // the default avatar is configured as both placeholder and error image.
        String avatarUrl = data.avatar != null && !TextUtils.isEmpty(data.avatar.img_host) && !TextUtils
                .isEmpty(data.avatar.img_path) ? data.avatar.img_host + "/img_1-1_small" + data.avatar.img_path : "";


        ImageLoaderOptions options = new ImageLoaderOptions.Builder(civOtherInfoAvatar, avatarUrl)
                .isCircle()
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .build();
        ImageLoaderManager.instance().showImage(this, options);

        tvOtherInfoUserNickName.setText(StringUtils.instance().formartEmptyString(data.nickname));
        nickName= StringUtils.instance().formartEmptyString(data.nickname);
        tvOtherInfoUserLevel.setText(StringUtils.instance().formartFrontTextBig("L", "v"+String.valueOf(data.level)));
        // The fallback text is set first and replaced only when the signature is non-empty.
        tvOtherInfoUserSignature.setText("暂无简介");
        if (!TextUtils.isEmpty(data.signature)){
            tvOtherInfoUserSignature.setText(StringUtils.instance().formartEmptyString(data.signature));
        }
        // isFans must be stored before updateAttentionButton runs, because that method reads the
        // field rather than taking an argument.
        isFans = data.is_fans;
        updateAttentionButton();
        tvOtherInfoUserTotalPlayNum.setText(String.valueOf(data.total_played));
        tvOtherInfoUserTotalAttentionNum.setText(String.valueOf(data.total_follow));
        tvOtherInfoUserTotalFanNum.setText(String.valueOf(data.total_fans));

        // verticalOffset is zero or negative while the bar collapses, hence the negation. The
        // nickname shows once the upward scroll reaches the threshold minus the status bar height;
        // e.g. if dip2px returns 810 and the status bar is 72, the title appears from 738 and
        // clears below it.
        ablOtherInfo.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (-verticalOffset >= DimensionUtils.instance().dip2px(this, scrollThreshold) - DimensionUtils
                    .instance().getStatusHeight(this)) {
                setActionbarTitle(nickName);
            } else {
                setActionbarTitle("");
            }
        });

    }

    @Override
    public void updateAttentionButton() {
        // The unfollowed look is always applied first, so a change from 1 back to 0 removes the
        // followed styling.
        tvOtherInfoUserIsAttention.setBackgroundResource(R.drawable.bg_item_my_attention_fan_list_un_checked);
        tvOtherInfoUserIsAttention.setText("关注");
        tvOtherInfoUserIsAttention.setTextColor(Color.WHITE);
        //isFans==0 表示没关注
        if (isFans == 1) {//已关注
            tvOtherInfoUserIsAttention.setBackgroundResource(R.drawable.bg_item_my_attention_fan_list_checked);
            tvOtherInfoUserIsAttention.setText("已关注");
            tvOtherInfoUserIsAttention.setTextColor(getResources().getColor(R.color.c_A2A2A2));
        }
    }

    @Override
    public void onAttentionToggled() {
        // The toast reflects the state before flipping: isFans of 1 means an unfollow just
        // succeeded.
        if (isFans == 1) {
            ToastUtils.show("取消关注成功");
        } else {
            ToastUtils.show("关注成功");
        }
        // 1 becomes 0, and any other value becomes 1.
        isFans = isFans == 1 ? 0 : 1;
        updateAttentionButton();
        attentionChanged =true;
    }

    @OnClick({R.id.tv_other_info_user_is_attention, R.id.tv_other_info_user_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the current isFans with the id; the field itself changes only when
            // onAttentionToggled is called.
            case R.id.tv_other_info_user_is_attention:
                ((OtherUserInfoPresenter) getPresenter()).toggleAttention(userId, isFans);
                break;
            case R.id.tv_other_info_user_msg:
                // nickName comes from the last showUserInfo call and is null before the first one.
                Bundle bundle = new Bundle();
                bundle.putString("friendId", userId);
                bundle.putString("Name",nickName);
                intent2Activity(ChatActivity.class,bundle);
                break;
        }
    }
}
