package com.tortatix.a9vg.activity.home;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.plus.TransitionImageListener;
import com.androidplus.net.NetworkUtil;
import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.psn.PersonalPsnActivity;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.activity.user.FriendsList;
import com.tortatix.a9vg.activity.user.UserInfoActivity;
import com.tortatix.a9vg.activity.user.drafts.DraftList;
import com.tortatix.a9vg.activity.user.favorite.MyFavoriteActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.activity.user.message.MessageListActivity;
import com.tortatix.a9vg.activity.user.notify.NotifyListActivity;
import com.tortatix.a9vg.activity.user.publish.MyPublishActivity;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.NewsCollectionBean;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Personal center Fragment Class
 */

public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    /** LOG */
    private static final String TAG = "PersonalFragment";

    /** User Name object */
    @ViewInject(id = R.id.user_name)
    private TextView userName;

    /** User name text colour from the layout, applied in day mode */
    private ColorStateList userNameDayColor;

    /** User icon object */
    @ViewInject(id = R.id.user_icon)
    ImageView userIcon;

    /** User icon frame */
    @ViewInject(id = R.id.icon_frame)
    private FrameLayout iconFrame;

    /** Quit button */
    @ViewInject(id = R.id.quit_layout)
    View quitLayout;

    /** New message tip */
    @ViewInject(id = R.id.new_msg_icon)
    private TextView newMsgIcon;

    /** New replies tip */
    @ViewInject(id = R.id.new_replies_icon)
    TextView newRepliesIcon;

    /** New friend tip */
    @ViewInject(id = R.id.new_friend_icon)
    TextView newFriendIcon;

    /** User Level */
    @ViewInject(id = R.id.user_lv)
    TextView userLevel;

    /**
     * Root layout of the page. Its background follows the day or night mode.
     */
    @ViewInject(id = R.id.personal_center_fragment)
    private LinearLayout personalCenterLayout;

    /** AvatarLayout Item */
    @ViewInject(id = R.id.avatar_layout)
    private View avatarLayout;

    /** ThreadLayout Item */
    @ViewInject(id = R.id.thread_layout)
    private View threadLayout;


    /** PSNLayout Item */
    @ViewInject(id = R.id.my_psn_layout)
    private View myPsnLayout;

    /** FavoriteLayout Item */
    @ViewInject(id = R.id.favorite_layout)
    private View favoriteLayout;

    /** RepliesLayout Item */
    @ViewInject(id = R.id.replies_layout)
    private View repliesLayout;

    /** MessageLayout Item */
    @ViewInject(id = R.id.message_layout)
    private View messageLayout;

    /** FriendsLayout Item */
    @ViewInject(id = R.id.friends_layout)
    private View friendsLayout;

    /** DraftsLayout Item */
    @ViewInject(id = R.id.drafts_layout)
    private View draftsLayout;

    /**
     * The seven dividers only change their drawable between day and night in onModeChanged.
     */
    @ViewInject(id = R.id.divider1)
    private ImageView divider1;

    @ViewInject(id = R.id.divider2)
    private ImageView divider2;

    @ViewInject(id = R.id.divider3)
    private ImageView divider3;

    @ViewInject(id = R.id.divider4)
    private ImageView divider4;

    @ViewInject(id = R.id.divider5)
    private ImageView divider5;

    @ViewInject(id = R.id.divider6)
    private ImageView divider6;

    @ViewInject(id = R.id.divider7)
    private ImageView divider7;
    
    /**
     * Shows the plain title with no drafts, and the numbered title when drafts exist.
     */
    @ViewInject(id = R.id.user_drafts_title)
    private TextView userDraftsTitle;
    
    /**
     * Hidden when the draft count is zero.
     */
    @ViewInject(id = R.id.user_drafts_count)
    private TextView userDraftsCount;

    /**
     * Creates a new instance
     */
    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.user_center, container,
                false);
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the three calls below, because they all use the injected fields. The
        // view exists by now because onCreateView has already returned it.
        ViewInjector.inject(this, getView());
        userNameDayColor = userName.getTextColors();

        // Add Click Listeners
        bindClickListeners();
        // Filled once here, then again on each resume and on UPDATE_UI events.
        updateUserView();
        // Applies the current theme on first display. Later switches arrive as MODE_CHANGE events.
        onModeChanged();
    }

    /**
     * If user login succeed, we would update userName and icon ImageView. If
     * user login failed, we would update userName and icon ImageView as login
     * status. If user logout, we also update userName and icon ImageView as
     * loginout status.
     */
    @Override
    public void onResume() {
        // Runs on every resume because login state and draft count may have changed while another
        // screen was in front.
        updateUserView();

        // The news collection is only polled for a logged-in user. A guest's tips keep whatever
        // visibility they had.
        if (UserManager.getInstance(getActivity()).isLogin()) {
            requestNewsCollection();
        }

        Logger.info(TAG, "PersonalFragment onResume");
        // Cleared on every resume so the avatar tap guard in onClick opens again after returning
        // from the login or user info screen. Without this, one tap would block all later avatar
        // taps.
        super.isLoading = false;
        super.onResume();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Update user view status
     */
    final void updateUserView() {
        // Logged out means no quit item, no level badge and the default avatar. The avatar image
        // is only tapped through avatarLayout.
        if (!UserManager.getInstance(getActivity()).isLogin()) {
            userName.setText(getString(R.string.user_center_login));
            quitLayout.setVisibility(View.GONE);
            userLevel.setVisibility(View.GONE);
            userIcon.setImageResource(R.drawable.default_avatar_big);
        } else {
            userName.setText(UserManager.getInstance(getActivity())
                    .getCurrentUser().getUserName());
            userLevel.setText(UserManager.getInstance(getActivity())
                    .getCurrentUser().getGroup());
            quitLayout.setVisibility(View.VISIBLE);
            userLevel.setVisibility(View.VISIBLE);

            ImageLoaderManager.getInstance(getActivity()).getImageLoader()
                    .get(UserManager
                                    .getInstance(getActivity())
                                    .getCurrentUser().getAvatar(),
                            TransitionImageListener.obtain(userIcon,
                                    R.drawable.default_avatar_big,
                                    R.drawable.default_avatar_big));
            // The icon only gets a click listener in the logged-in branch. avatarLayout always has
            // one, from bindClickListeners.
            userIcon.setOnClickListener(this);
        }

        // Runs for guests too, since drafts are read from the local database, not from the
        // account.
        updateDraftCount();    
    }
    
    /**
     * Last count read from the database by updateDraftCount.
     */
    private int draftCount = 0;
    private void updateDraftCount() {
        // The count is read again from the database on every call, not kept up to date in memory.
        draftCount = DbManager.getInstance(getActivity()).queryDraftCount();
        // Zero drafts hides the count and shows the plain title. For example, 3 drafts shows "(3)"
        // in #e7326b next to the numbered title.
        if(draftCount != 0) {
            userDraftsTitle.setText(getString(R.string.draft_withnum));
            userDraftsCount.setText(Html.fromHtml("<font color=\"#e7326b\">("+draftCount+")</font>"));
            userDraftsCount.setVisibility(View.VISIBLE);
        } else {
            userDraftsCount.setVisibility(View.GONE);
            userDraftsTitle.setText(getActivity().getString(R.string.draft));
        }
    }

    /**
     * The user icon is not bound here. updateUserView binds it only for a logged-in user.
     */
    private void bindClickListeners() {
        quitLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        threadLayout.setOnClickListener(this);
        myPsnLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        repliesLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        draftsLayout.setOnClickListener(this);
    }

    /**
     * Request Newscollection
     */
    private void requestNewsCollection() {
        // Checked again here, so every caller gets the same rule: no poll without a logged-in
        // user.
        if (UserManager.getInstance(getActivity()).isLogin()) {
            final Map<String, String> map = new HashMap<String, String>();
            RequestManager.getInstance(getActivity()).addCommonParams(map, 3);
            super.sendRequest(Parsing.NEWS_COLLECTION, map, new NewsCollectionTypeToken(this), this);
        }
    }

    /**
     * UpdateMsgIcon
     * 
     * @param value "1" shows the tip, anything else hides it
     */
    final void updateNewMsgIcon(final String value) {
        // The value must not be null. Callers here only pass the literals "1" or "0".
        if (value.equals("1")) {
            newMsgIcon.setVisibility(View.VISIBLE);
        } else {
            newMsgIcon.setVisibility(View.GONE);
        }
    }

    /**
     * UpdateRepliesIcon
     * 
     * @param value "1" shows the tip, anything else hides it
     */
    private void updateNewRepliesIcon(final String value) {
        if (value.equals("1")) {
            newRepliesIcon.setVisibility(View.VISIBLE);
        } else {
            newRepliesIcon.setVisibility(View.GONE);
        }
    }




    private void requestUserInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // Requires a logged-in user, because getCurrentUser is dereferenced without a null check.
        map.put("user_id", UserManager.getInstance(getActivity()).getCurrentUser().getUid());
        RequestManager.getInstance(getActivity()).addCommonParams(map, 3);
        super.sendRequest(Parsing.USER_INFO, map, new UserInfoTypeToken(this), this);

    }

    /**
     * Update view for success
     */
    @Override
    protected void updateViewForSuccess(Parsing nParsingType, Object pData,
            String key) {
        switch (nParsingType) {
        case USER_INFO:
            User user = (User) pData;
            if(user!=null) {
                // Copies the current session token onto the fetched user before it replaces the
                // stored one. A null result leaves the stored user as it was.
                user.setToken(UserManager.getInstance(getActivity()).getCurrentUser().getToken());
                UserManager.getInstance(getActivity()).saveUser(user);
            }
            break;
        case NEWS_COLLECTION:
            NewsCollectionBean model = (NewsCollectionBean) pData;
            // The model and all three flags must be non-null, or equals throws. Only the exact
            // string "1" shows a tip; any other value hides it.
            if (model.getHasNewMessage().equals("1")) {
                updateNewMsgIcon("1");
            } else {
                updateNewMsgIcon("0");
            }
            if (model.getHasNewReply().equals("1")) {
                updateNewRepliesIcon("1");
            } else {
                updateNewRepliesIcon("0");
            }
            if (model.getHasFriendRequest().equals("1")) {
                newFriendIcon.setVisibility(View.VISIBLE);
            } else {
                newFriendIcon.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }

        LogUtils.d(TAG, "updateViewForSuccess() [" + nParsingType + "]");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void updateViewForFailed(Parsing nParsingType, String pMsg) {
        LogUtils.d(TAG, "updateViewForFailed() [nParsingType][" + nParsingType
                + "]");
        switch (nParsingType) {
        // A failed poll hides all three tips, so no tip from an earlier success stays on screen.
        // Failures of other request types change nothing here.
        case NEWS_COLLECTION:
            updateNewMsgIcon("0");
            updateNewRepliesIcon("0");
            newFriendIcon.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.user_icon:
        case R.id.avatar_layout:
            // Blocks a second tap from opening the same screen twice before this fragment pauses.
            // The flag is only cleared in onResume.
            if (!super.isLoading) {
                super.isLoading = true;
                if (!UserManager.getInstance(getActivity()).isLogin()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(UserInfoActivity.class);
                }
            }
            break;
        // Favorites and drafts open without a login check. The other items send guests to
        // LoginActivity with a toast first.
        case R.id.favorite_layout:
            openActivity(MyFavoriteActivity.class);
            break;
        case R.id.my_psn_layout:
            if (!UserManager.getInstance(getActivity()).isLogin()) {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.login_before_try));
                openActivity(LoginActivity.class);
            } else {
                User user = UserManager.getInstance(getActivity()).getCurrentUser();
                // An empty PSN id asks the user to bind one instead of opening the PSN screen.
                if(StringUtils.isEmpty(user.getPsn_id())) {
                    showBindPsnDialog();
                } else {
                    startActivity(PersonalPsnActivity.createIntent(getActivity(), user.getPsn_id(), 1));
                }
            }
            break;
        case R.id.thread_layout:
            if (!UserManager.getInstance(getActivity()).isLogin()) {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.login_before_try));
                openActivity(LoginActivity.class);
            } else {
                openActivity(MyPublishActivity.class);
            }

            break;
        case R.id.replies_layout:
            if (!UserManager.getInstance(getActivity()).isLogin()) {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.login_before_try));
                openActivity(LoginActivity.class);
            } else {
                openActivity(NotifyListActivity.class);
            }
            break;
        case R.id.message_layout:
            if (!UserManager.getInstance(getActivity()).isLogin()) {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.login_before_try));
                openActivity(LoginActivity.class);
            } else {
                openActivity(MessageListActivity.class);
            }
            break;
        case R.id.friends_layout:
            if (!UserManager.getInstance(getActivity()).isLogin()) {
                ToastUtil.getInstance(getActivity()).show(getString(R.string.login_before_try));
                openActivity(LoginActivity.class);
            } else {
                openActivity(FriendsList.class);
            }
            break;
        case R.id.drafts_layout:
            openActivity(DraftList.class);
            break;
        case R.id.quit_layout:
            showQuitDialog();
            break;
        default:
            break;
        }
    }
    
    private void showBindPsnDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setCancelable(false).setMessage("您尚未绑定PSN id,是否绑定").setPositiveButton("是", new BindYesListener(this)).setNegativeButton("否", new BindNoListener(this)).create().show();
    }

    /**
     * Quit Dialog
     */
    private void showQuitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.quit))
                .setMessage(getString(R.string.is_quit))
                .setPositiveButton(getString(R.string.ensure),
                        new QuitYesListener(this))
                .setNegativeButton(getString(R.string.cancel), new QuitNoListener(this))
                .create().show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void reloadNewsCollection() {
        requestNewsCollection();
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
        case UPDATE_UI:
            updateUserView();
            // falls through to refresh the news collection as well
        case NOTIFICATION:
            if (UserManager.getInstance(getActivity()).isLogin()) {
                requestNewsCollection();
            }
            break;
        case MODE_CHANGE:
            onModeChanged();
            break;
        case DRAFT_UPDATE:
            updateDraftCount();
            break;
        // Both events reload the profile from the server. requestUserInfo reads the current user's
        // uid, so it needs a logged-in user.
        case BIND_SUCCESS:
        case UPDATE_USED_INFO:
            // After a PSN bind from the dialog, this refresh is what fills in the psn id that the
            // PSN item checks.
            requestUserInfo();
            break;
        default:
            // Event types not handled here go to the base fragment.
            super.onEventMainThread(event);
            break;
        }
    }

    @Override
    public void onModeChanged() {
        // Each themed view is set in both branches. A view styled in only one branch keeps the
        // colour of the previous mode after a switch.
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            userName.setTextColor(getResources().getColor(
                    R.color.night_size_color));
            personalCenterLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_main_bg));
            quitLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            avatarLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            threadLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            myPsnLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            favoriteLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            repliesLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            messageLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            friendsLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            draftsLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_item_bg_color));
            divider1.setBackgroundResource(R.drawable.divider_h_night);
            divider2.setBackgroundResource(R.drawable.divider_h_night);
            divider3.setBackgroundResource(R.drawable.divider_h_night);
            divider4.setBackgroundResource(R.drawable.divider_h_night);
            divider5.setBackgroundResource(R.drawable.divider_h_night);
            divider6.setBackgroundResource(R.drawable.divider_h_night);
            divider7.setBackgroundResource(R.drawable.divider_h_night);
            userLevel.setBackgroundResource(R.drawable.group_lv_gb_night);
            iconFrame.setBackgroundResource(R.drawable.headbox_night);
        } else {
            userName.setTextColor(userNameDayColor);
            personalCenterLayout.setBackgroundColor(getResources().getColor(
                    R.color.main_color));
            quitLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            avatarLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            threadLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            myPsnLayout
                    .setBackgroundColor(getResources().getColor(R.color.white));
            favoriteLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            repliesLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            messageLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            friendsLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            draftsLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
            divider1.setBackgroundResource(R.drawable.divider_h);
            divider2.setBackgroundResource(R.drawable.divider_h);
            divider3.setBackgroundResource(R.drawable.divider_h);
            divider4.setBackgroundResource(R.drawable.divider_h);
            divider5.setBackgroundResource(R.drawable.divider_h);
            divider6.setBackgroundResource(R.drawable.divider_h);
            divider7.setBackgroundResource(R.drawable.divider_h);
            userLevel.setBackgroundResource(R.drawable.group_lv_gb);
            iconFrame.setBackgroundResource(R.drawable.headbox);
        }
    }

    private void showFullAvatar() {
        if (!NetworkUtil.getInstance(getActivity()).isNetworkOK()) {
            ToastUtil.getInstance(getActivity()).show(getString(R.string.net_disconnect));
            return;
        }
        if (StringUtils.isEmpty(UserManager.getInstance(getActivity())
                .getCurrentUser().getAvatar())) {
            ToastUtil.getInstance(getActivity()).show(getString(R.string.no_icon));
        } else {
            List<String> urls = new ArrayList<String>();
            urls.add(UserManager.getInstance(getActivity()).getCurrentUser()
                            .getAvatar());
            startActivity(FullImageActivity.createIntent(getActivity(),
                    UserManager.getInstance(getActivity()).getCurrentUser()
                            .getAvatar(), urls));
        }
    }
}
