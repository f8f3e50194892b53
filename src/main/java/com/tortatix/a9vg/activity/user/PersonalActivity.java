/*
 * Profile screen for the user named by the user_id extra. onCreate injects views, builds a list
 * header that holds the profile fields, and requests the user info. A USER_INFO success fills the
 * header through bindUser and only then requests the user's posts; the MY_POST_LIST result fills
 * subjectList behind a SubjectAdapter. Friend add and delete results send a fresh user-info
 * request, so the header buttons follow the relation value the server returns. Both refresh
 * indicators stop on every response, and the theme colors are reapplied on each MODE_CHANGE event.
 */
package com.tortatix.a9vg.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.plus.TransitionImageListener;
import com.androidplus.net.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.psn.PersonalPsnActivity;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.activity.subject.SubjectAdapter;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.model.SubjectListBean;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ViewInject(value = R.layout.personal_layout)
public class PersonalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Values for the from extra; onCreate uses FROM_DEFAULT when the intent carries none.
     */
    public final static int FROM_DEFAULT = 0;

    public final static int FROM_FRIEND = 1;

    /**
     * Shows the loading spinner while a request is pending; loadUserInfo and loadPosts turn it on,
     * and both response callbacks turn it off.
     */
    @ViewInject(value = R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(value = R.id.mlistview)
    private PullToRefreshListView pullToRefreshList;

    /**
     * The ListView inside pullToRefreshList, taken in initHeaderView; it carries both the profile
     * header and the post adapter.
     */
    private ListView listView;
    @ViewInject(value = R.id.go_back_btn)
    private TextView backButton;

    @ViewInject(value = R.id.top_title)
    private TextView titleView;
    /**
     * This injected reference, like the other header fields below, is replaced in initHeaderView
     * by the matching view found inside the inflated header, because that header is the copy added
     * to the list.
     */
    @ViewInject(value=R.id.user_icon)
    private ImageView userIconView;

    @ViewInject(value=R.id.add_friend)
    private RelativeLayout addFriendLayout;

    @ViewInject(value=R.id.request_sending)
    private RelativeLayout requestSendingLayout;

    @ViewInject(value = R.id.delete_friend)
    private RelativeLayout deleteFriendLayout;
    @ViewInject(value = R.id.send_message)
    private RelativeLayout sendMessageLayout;

    @ViewInject(value=R.id.user_name)
    private TextView userNameView;

    @ViewInject(value=R.id.user_lv)
    private TextView userLevelView;

    @ViewInject(value = R.id.source)
    private TextView sourceView;

    @ViewInject(value = R.id.sex)
    private TextView sexView;

    @ViewInject(value = R.id.group_lv)
    private TextView groupLevelView;

    @ViewInject(value = R.id.post_count)
    private TextView postCountView;

    @ViewInject (value = R.id.post_title)
    private TextView postTitleView;

    @ViewInject (value = R.id.post_title_layout)
    private RelativeLayout postTitleLayout;

    @ViewInject (value = R.id.divider1)
    private ImageView divider1View;

    @ViewInject (value = R.id.divider2)
    private ImageView divider2View;

    @ViewInject (value = R.id.divider3)
    private ImageView divider3View;

    @ViewInject (value = R.id.icon_frame)
    private FrameLayout iconFrameView;
    /**
     * Null until the first USER_INFO success; the avatar click listener that leads to
     * showFullAvatar is attached only after this is set.
     */
    User user;

    /**
     * Holds only the most recently loaded page, because each non-empty MY_POST_LIST result clears
     * it before adding the new items; setupAdapter builds the adapter over this same list.
     */
    private List<Subject> subjectList = new ArrayList<Subject>();
    private SubjectAdapter subjectAdapter;

    private String userId;

    /**
     * Read from the intent in onCreate.
     */
    int from = FROM_DEFAULT;

    /**
     * Page number that later requests are based on; it starts at 0, is overwritten from each post
     * list result and clamped to totalPage, and loadNextPage asks for one more than it.
     */
    int currentPage;
    private int totalPage;

    /**
     * Builds the launch intent; the extra keys here must match the ones read in onCreate.
     */
    public static Intent createIntent(Context context, String userId, int from) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Child 0 is the content and child 1 the error layout, which is shown after a failed user-info
     * request.
     */
    @ViewInject(value = R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @ViewInject(value = R.id.tv_error_detail)
    protected TextView errorDetailView;

    @ViewInject(value = R.id.error_layout)
    protected View errorLayout;

    /**
     * initHeaderView must run before loadUserInfo and onModeChanged, because the response binding
     * and the theme code write into views that exist only inside the inflated header;
     * ViewInjector.inject must come first of all, since the swipe layout, list and title bar are
     * injected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        userId = getIntent().getStringExtra("user_id");
        from = getIntent().getIntExtra("from", FROM_DEFAULT);
        initHeaderView();
        loadUserInfo();
        setListeners();
        onModeChanged();
    }

    private void setListeners() {
        swipeRefreshLayout.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
                R.color.loading_color_3, R.color.loading_color_4);
        swipeRefreshLayout.setOnRefreshListener(new PersonalRefreshListener(this));
        deleteFriendLayout.setOnClickListener(new DeleteFriendClickListener(this));
        sendMessageLayout.setOnClickListener(new SendMessageClickListener(this));
        // It stays disabled until the USER_INFO success enables it again, so a tap cannot act
        // before the user data is bound.
        addFriendLayout.setEnabled(false); //禁用添加按钮
        addFriendLayout.setOnClickListener(new AddFriendClickListener(this));
        backButton.setOnClickListener(new PersonalBackClickListener(this));
        pullToRefreshList.setOnRefreshListener(new PullRefreshListener(this));
        pullToRefreshList.setOnScrollListener(new PostListScrollListener(this));
    }


    /**
     * Writes the user onto the header. The title wording depends on sex: an empty value or the
     * secret string picks the neutral text, the male string picks the male text, and any other
     * value picks the female text.
     */
    private void bindUser(User user) {
        if (TextUtils.isEmpty(user.getSex()) || this.getString(R.string.secret).equals(user.getSex())) {
            titleView.setText(getString(R.string.it_home_page));
            postTitleView.setText(getString(R.string.it_post_title));
        } else if (user.getSex().equals(this.getString(R.string.male))) {
            titleView.setText(getString(R.string.he_home_page));
            postTitleView.setText(getString(R.string.he_post_title));
        } else {
            titleView.setText(getString(R.string.she_home_page));
            postTitleView.setText(getString(R.string.she_post_title));
        }

        // The PSN row is made visible only when a PSN id exists; the server icon is hidden when
        // there is no image URL, and the VIP icon appears only for the exact string "1".
        if (!StringUtils.isEmpty(user.getPsn_id())) {
            this.psnLayout.setVisibility(View.VISIBLE);
            this.psnLayout.setOnClickListener(new OpenPsnClickListener(this, user));
            this.psnIdView.setText(user.getPsn_id());
            if (!StringUtils.isEmpty(user.getPsn_server_img())) {
                ImageLoaderManager.getInstance(this).getImageLoader().get(user.getPsn_server_img(), ImageLoaderManager.getImageListener(this.serverIconView));
            } else {
                this.serverIconView.setVisibility(View.GONE);
            }

            if ("1".equals(user.getPsn_vip())) {
                this.vipIconView.setVisibility(View.VISIBLE);
            } else {
                this.vipIconView.setVisibility(View.GONE);
            }
        }

        userNameView.setText(user.getUserName());
        userLevelView.setText(user.getGroup());
        if (!TextUtils.isEmpty(user.getGroup())) {
            userLevelView.setVisibility(View.VISIBLE);

        }
        sexView.setText(user.getSex());
        groupLevelView.setText(user.getGroup());
        sourceView.setText(user.getPoints());
        postCountView.setText(user.getPosts());
        // Relation 0 shows delete and send message and hides add and pending; 1 shows only add;
        // any other value shows pending and hides add, leaving delete and send message as they
        // were. For example, a user reloaded at relation 2 after being at 1 sees only the pending
        // row.
        if (user.getRelation() == 0) {
            deleteFriendLayout.setVisibility(View.VISIBLE);//好友
            sendMessageLayout.setVisibility(View.VISIBLE);
            addFriendLayout.setVisibility(View.GONE);
            requestSendingLayout.setVisibility(View.GONE);
        } else if (1 == user.getRelation()) {
            addFriendLayout.setVisibility(View.VISIBLE);
            requestSendingLayout.setVisibility(View.GONE);
            deleteFriendLayout.setVisibility(View.GONE);
            sendMessageLayout.setVisibility(View.GONE);
        } else {
            requestSendingLayout.setVisibility(View.VISIBLE);
            addFriendLayout.setVisibility(View.GONE);
        }

        // The default big avatar drawable is passed for both drawable arguments of the listener.
        ImageLoaderManager.getInstance(this).getImageLoader().get(user.getAvatar(), TransitionImageListener.obtain(userIconView, R.drawable.default_avatar_big, R.drawable.default_avatar_big));
    }

    final void openPsnPage(String userId) {
        startActivity(PersonalPsnActivity.createIntent(PersonalActivity.this, userId, 1));
    }

    @ViewInject(value = R.id.main_layout)
    private LinearLayout mainLayout;

    private RelativeLayout avatarLayout;
    private LinearLayout userInfoLayout;
    private RelativeLayout psnLayout;
    private TextView psnIdView;
    private ImageView serverIconView;
    private ImageView vipIconView;

    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;

    private View headerView;

    /**
     * Sets the list to refresh from both ends, inflates the profile header, and adds it as a
     * non-selectable header with no data item.
     */
    private void initHeaderView() {
        listView = pullToRefreshList.getRefreshableView();
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.personal_title_layout, null);
        // A view inflated with a null parent has no layout params, so list-compatible ones are
        // supplied: full width and content height.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) headerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        }
        headerView.setLayoutParams(layoutParams);
        userInfoLayout = (LinearLayout) headerView.findViewById(R.id.user_infor_layout);
        psnLayout = (RelativeLayout) headerView.findViewById(R.id.psn_layout);
        psnIdView = (TextView) headerView.findViewById(R.id.psnid);
        serverIconView = (ImageView) headerView.findViewById(R.id.server);
        vipIconView = (ImageView) headerView.findViewById(R.id.vip);
        avatarLayout = (RelativeLayout) headerView.findViewById(R.id.avatar_layout);
        userIconView = (ImageView) headerView.findViewById(R.id.user_icon);
        addFriendLayout = (RelativeLayout) headerView.findViewById(R.id.add_friend);
        requestSendingLayout = (RelativeLayout) headerView.findViewById(R.id.request_sending);
        deleteFriendLayout = (RelativeLayout) headerView.findViewById(R.id.delete_friend);
        sendMessageLayout = (RelativeLayout) headerView.findViewById(R.id.send_message);
        userNameView = (TextView) headerView.findViewById(R.id.user_name);
        userLevelView = (TextView) headerView.findViewById(R.id.user_lv);
        sourceView = (TextView) headerView.findViewById(R.id.source);
        sexView = (TextView) headerView.findViewById(R.id.sex);
        groupLevelView = (TextView) headerView.findViewById(R.id.group_lv);
        postCountView = (TextView) headerView.findViewById(R.id.post_count);
        postTitleView = (TextView) headerView.findViewById(R.id.post_title);
        postTitleLayout = (RelativeLayout) headerView.findViewById(R.id.post_title_layout);
        divider1View = (ImageView) headerView.findViewById(R.id.divider1);
        divider2View = (ImageView) headerView.findViewById(R.id.divider2);
        divider3View = (ImageView) headerView.findViewById(R.id.divider3);
        iconFrameView = (FrameLayout) headerView.findViewById(R.id.icon_frame);
        // This runs in onCreate, before setupAdapter ever sets an adapter, which older ListView
        // versions require for headers.
        listView.addHeaderView(headerView, null, false);
    }

    /**
     * Called only for the first non-empty post page; later pages reuse this adapter through
     * notifyDataSetChanged.
     */
    private void setupAdapter() {
        subjectAdapter = new SubjectAdapter(this, subjectList);
        listView.setAdapter(subjectAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Returns early with a toast when the network is down or the user has no avatar URL, checked
     * in that order; otherwise the viewer gets a one-item list holding the avatar.
     */
    final void showFullAvatar() {
        if (!NetworkUtil.getInstance(PersonalActivity.this).isNetworkOK()) {
            ToastUtil.getInstance(PersonalActivity.this).show(getString(R.string.net_disconnect));
            return;
        } else if (StringUtils.isEmpty(user.getAvatar())) {
            ToastUtil.getInstance(PersonalActivity.this).show(getString(R.string.no_icon));
            return;
        }
        List<String> imageList = new ArrayList<String>();
        imageList.add(user.getAvatar());
        Intent intent = FullImageActivity.createIntent(this, user.getAvatar(),
                imageList);
        startActivity(intent);
    }

    /**
     * currentPage changes only when a post list result arrives, so repeated calls made before a
     * response all ask for the same page.
     */
    final void loadNextPage() {
        loadPosts(currentPage + 1);
    }

    /**
     * The parameter shadows the field. The page goes into the request as a string beside user_id
     * and the common parameters, and the field is updated from the response instead.
     */
    private void loadPosts(int currentPage) {
        swipeRefreshLayout.setRefreshing(true);
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        map.put("page", String.valueOf(currentPage));
        RequestManager.getInstance(this).addCommonParams(map, 3, new String[0]);
        sendRequest(Parsing.MY_POST_LIST, map, new PostsResponseListener(this), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the list's own adapter rather than subjectAdapter because the header shifts
        // positions by one; the header's entry yields null, which fails the instanceof check.
        Object obj = listView.getAdapter().getItem(position);
        if (obj instanceof Subject) {
            Subject subject = (Subject) obj;
            Intent intent = new Intent(this, SubjectDetailActivity.class);
            intent.putExtra("subject", subject);
            startActivity(intent);
        }
    }

    /**
     * Also called after a friend is added or deleted; each result goes through the USER_INFO case,
     * which binds the user again and requests the posts of currentPage again.
     */
    final void loadUserInfo() {
        swipeRefreshLayout.setRefreshing(true);
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        RequestManager.getInstance(this).addCommonParams(map, 3, new String[0]);
        sendRequest(Parsing.USER_INFO, map, new UserInfoResponseListener(this), this);
    }

    /**
     * Both refresh indicators are stopped before the switch on the request type, so they stop for
     * every request type.
     */
    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
        swipeRefreshLayout.setRefreshing(false);
        pullToRefreshList.onRefreshComplete();
        switch (parsing) {
            case USER_INFO:
                user = (User) result;
                bindUser(user);
                userIconView.setOnClickListener(new AvatarClickListener(this));
                // On the first load currentPage is still 0, so the first post request asks for
                // page 0; later user reloads ask again for the page last returned.
                loadPosts(currentPage);
                // Enabled only now that user data is bound.
                addFriendLayout.setEnabled(true);
                break;
            case MY_POST_LIST:
                List<Subject> subjects;
                subjects = ((SubjectListBean) result).getSubjectList();


                currentPage = ((SubjectListBean) result).getCurrentPage();
                totalPage = ((SubjectListBean) result).getTotalPage();
                // Clamps a page past the end. For example, a result reporting page 5 of 3 leaves
                // currentPage at 3, so loadNextPage then asks for page 4.
                if (currentPage > totalPage) {
                    currentPage = totalPage;
                }

                // An empty page keeps the previous posts on screen and only shows the no-more
                // toast; when no adapter exists yet, the list is given a null adapter.
                if (subjects == null || subjects.size() <= 0) {
                    if (subjectAdapter == null) {
                        listView.setAdapter(null);
                    }
                    ToastUtil.getInstance(this).show(getString(R.string.no_more));
                } else {
                    // Replaces rather than appends, so the list shows one page at a time.
                    if (this.subjectList != null) {
                        this.subjectList.clear();
                    }
                    this.subjectList.addAll(subjects);
                    if (subjectAdapter == null) {
                        setupAdapter();
                    } else {
                        subjectAdapter.notifyDataSetChanged();
                    }
                }

                // Switches back to the content child, which also hides an earlier error view after
                // a later success.
                viewFlipper.setDisplayedChild(0);
                break;
            case ADD_FRIEND:
                loadUserInfo();
                break;
            case DELETE_FRIEND:
                loadUserInfo();
                // Removes the friend locally and posts a refresh event so that friend lists
                // elsewhere reload.
                DbManager.getInstance(this).deleteFriend(userId);
                EventBus.getDefault().post(new ActionEvent<>(ActionType.REFRESH_FRIEND_LIST));
                break;
            default:
                break;
        }
    }

    /**
     * When the message contains the Chinese "user not logged in" text, only the toast appears.
     * Otherwise a USER_INFO failure flips to the error view, shows the message there and sets a
     * tap listener on it; other request types only toast.
     */
    @Override
    protected void updateViewForFailed(Parsing parsing, String message) {
        swipeRefreshLayout.setRefreshing(false);
        pullToRefreshList.onRefreshComplete();
        ToastUtil.getInstance(this).show(message);
        if (!message.contains("用户未登录")) {
            switch (parsing) {
                case USER_INFO:
                    viewFlipper.setDisplayedChild(1);
                    errorDetailView.setText(message);
                    errorLayout.setOnClickListener(new RetryClickListener(this));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onDestroy() {
        // Posts a friend-list refresh event every time this screen is destroyed, whether or not
        // the relation changed.
        EventBus.getDefault().post(new ActionEvent<>(ActionType.REFRESH_FRIEND_LIST));
        super.onDestroy();
    }


    /**
     * Colors every header section, divider and the title bar; the header views are the ones found
     * in initHeaderView, so this must not run before that method.
     */
    private void applyNightTheme() {
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
        mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
        avatarLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        userInfoLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        psnLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        deleteFriendLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        sendMessageLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        addFriendLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        requestSendingLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        postTitleLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        divider1View.setBackgroundResource(R.drawable.divider_h_night);
        divider2View.setBackgroundResource(R.drawable.divider_h_night);
        divider3View.setBackgroundResource(R.drawable.divider_h_night);
        userLevelView.setBackgroundResource(R.drawable.group_lv_gb_night);
        userNameView.setTextColor(getResources().getColor(R.color.night_size_color));
        iconFrameView.setBackgroundResource(R.drawable.headbox_night);
    }

    /**
     * Mirrors applyNightTheme with day colors; both methods touch the same set of views, so
     * switching back restores every section.
     */
    private void applyDayTheme() {
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
        mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
        avatarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        userInfoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        psnLayout.setBackgroundColor(getResources().getColor(R.color.white));
        deleteFriendLayout.setBackgroundColor(getResources().getColor(R.color.white));
        sendMessageLayout.setBackgroundColor(getResources().getColor(R.color.white));
        addFriendLayout.setBackgroundColor(getResources().getColor(R.color.white));
        requestSendingLayout.setBackgroundColor(getResources().getColor(R.color.white));
        postTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        divider1View.setBackgroundResource(R.drawable.divider_h);
        divider2View.setBackgroundResource(R.drawable.divider_h);
        divider3View.setBackgroundResource(R.drawable.divider_h);
        userLevelView.setBackgroundResource(R.drawable.group_lv_gb);
        userNameView.setTextColor(getResources().getColor(R.color.size_color));
        iconFrameView.setBackgroundResource(R.drawable.headbox);
    }

    /**
     * Chooses the theme from ThemeManager on each call, then notifies the adapter, if one exists,
     * so the visible post rows are drawn again.
     */
    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }
        if (subjectAdapter != null) {
            subjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only MODE_CHANGE is handled; every other event type is ignored.
     */
    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
