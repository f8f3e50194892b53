/*
 * Shows the topic list of one forum as a four-tab pager, with page navigation in a footer and a
 * full-screen "more" popup for display switches and the favourite toggle. onCreate binds the
 * annotated views, reads the forum id from the Intent, then builds the footer, tabs and one
 * SubjectListFragment per tab, each with a different order value. Clicks are routed to listener
 * objects that receive this activity and use its package-private fields and final methods.
 * Favourite and new-post requests are sent through sendRequest, and their results come back
 * through updateViewForSuccess or updateViewForFailed. Events posted on the EventBus rebuild the
 * popup, recolour the screen or close the activity.
 */
package com.tortatix.a9vg.activity.subject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.adapter.SubjectViewPagerAdapter;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.model.isFavoriteBean;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.NetworkStatus;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.PageNavigatorView;
import com.tortatix.a9vg.view.SwitchButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class-level ViewInject carries the layout resource, and each field-level ViewInject carries
 * a view id. ViewInjector.inject in onCreate binds them all, so every annotated field is null
 * until that call has run.
 */
@ViewInject(value = com.tortatix.a9vg.R.layout.suject_list)
public class SubjectActivity extends BaseActivity {
    private static final String TAG = "SubjectActivity";

    /**
     * Stores all five values as String extras under fixed keys. readIntentExtras reads "fid",
     * "title" and "order" back from them.
     */
    public static Intent createIntent(Context context, String fid, String forumTitle, String page, String containSub,
            String order) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("title", forumTitle);
        intent.putExtra("page", page);
        intent.putExtra("contain_sub", containSub);
        intent.putExtra("order", order);
        return intent;
    }

    /**
     * Refers to this activity. It is set first in onCreate, so helpers that take a Context can use
     * it from then on.
     */
    Context context;
    @ViewInject(value = com.tortatix.a9vg.R.id.return_btn)
    TextView returnButton;
    @ViewInject(value = com.tortatix.a9vg.R.id.more)
    ImageView moreButton;
    @ViewInject(value = com.tortatix.a9vg.R.id.title)
    TextView titleView;
    @ViewInject(value = com.tortatix.a9vg.R.id.page_info)
    TextView pageInfoView;
    @ViewInject(value = com.tortatix.a9vg.R.id.post)
    ImageView postButton;
    @ViewInject(value = com.tortatix.a9vg.R.id.footer_bar)
    RelativeLayout footerBar;
    @ViewInject(value = com.tortatix.a9vg.R.id.tab_bar)
    LinearLayout tabBar;
    @ViewInject(value = com.tortatix.a9vg.R.id.forum_list_title_layout)
    RelativeLayout forumListTitleLayout;
    /**
     * Built in initFooter on top of footerBar. It starts with the page count 0 that pageCount
     * holds before any page info arrives.
     */
    PageNavigatorView pageNavigator;
    String forumTitle;
    String pageTitle;
    String pendingKey;
    /**
     * A new selector is created each time setForumList receives a non-null list.
     */
    ForumSelector forumSelector;
    /**
     * Replaced by a new PopupWindow every time initMorePopup runs, which happens in onCreate and
     * again on MODE_CHANGE and SETTING_CHANGE events.
     */
    PopupWindow morePopup;
    SwitchButton nightModeSwitch;
    SwitchButton noImageSwitch;
    SwitchButton smallImageSwitch;
    SwitchButton scaleSizeSwitch;
    SwitchButton avatarSetSwitch;
    /**
     * Taken from the popup's view tree, so each popup rebuild replaces it. The favourite result
     * handlers and checkFavorite change its image and enabled state.
     */
    ImageView favoriteIcon;
    /**
     * Holds the draft returned by the composer in onActivityResult. It stays here so that the
     * POST_NEW failure handler can save the same draft to the database.
     */
    private Drafts draft;

    @ViewInject(value = com.tortatix.a9vg.R.id.layout_parent)
    protected View layoutParent;
    @ViewInject(value = com.tortatix.a9vg.R.id.show_sub_block_area)
    protected ImageView showSubBlockArea;
    @ViewInject(value = com.tortatix.a9vg.R.id.divider_line)
    protected ImageView dividerLine;
    @ViewInject(value = com.tortatix.a9vg.R.id.previous)
    protected ImageView previousButton;
    @ViewInject(value = com.tortatix.a9vg.R.id.next)
    protected ImageView nextButton;
    @ViewInject(value = com.tortatix.a9vg.R.id.list_page)
    protected ViewPager listPager;
    @ViewInject(value = com.tortatix.a9vg.R.id.subject_last_post)
    protected TextView lastPostTab;
    @ViewInject(value = com.tortatix.a9vg.R.id.subject_new_publish)
    protected TextView newPublishTab;
    @ViewInject(value = com.tortatix.a9vg.R.id.subject_recommend)
    protected TextView recommendTab;
    @ViewInject(value = com.tortatix.a9vg.R.id.subject_topped)
    protected TextView toppedTab;

    /**
     * Both values are written only through setPageInfo, which updatePageInfo also calls.
     */
    protected int currentPage = 0;
    protected int pageCount = 0;
    /**
     * Stays null until onCreate assigns it. initMorePopup reads it, so the assignment must come
     * before that call.
     */
    ThemeManager appSettings = null;
    /**
     * The default "0" is replaced by readIntentExtras. It is sent as the "fid" parameter of every
     * favourite request.
     */
    String forumId = "0";
    private int pageNumber = 1;
    private String containSub = "1";
    String sortOrder = "0";
    private String defaultOrder = String.valueOf(0);

    /**
     * Owned copy of the sub-forum list. setForumList clears and refills it instead of keeping the
     * caller's list, so later changes to the caller's list have no effect here.
     */
    List<Forum> forumList = null;
    /**
     * Current favourite state of the forum. It is set by the server check, by the local database
     * lookup in checkFavorite, and by successful add or delete results.
     */
    boolean favorited = false;
    private boolean isLoading = false;

    private SubjectListFragment lastPostFragment;
    private SubjectListFragment newPublishFragment;
    private SubjectListFragment recommendFragment;
    private SubjectListFragment toppedFragment;
    /**
     * The list position equals the tab index used by updateTabStyle. Index 0 is last post, 1 is
     * new publish, 2 is recommend and 3 is topped.
     */
    ArrayList<SubjectListFragment> fragments = new ArrayList<SubjectListFragment>();
    private SubjectViewPagerAdapter pagerAdapter;
    /**
     * getCurrentTab returns this value. The starting value 0 matches the last-post tab that
     * initTabs styles as selected.
     */
    int currentTab = 0;

    /**
     * The order of steps matters. Injection must come first because every later step touches
     * injected views. readIntentExtras must run before initFragments, because the fragments are
     * created with forumId. appSettings is assigned just before initMorePopup, which reads it. The
     * more button stays disabled until checkFavorite enables it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        ViewInjector.inject(this, this);
        onDataChanged();
        readIntentExtras();
        initFooter();
        initTabs();
        initFragments();
        onModeChanged();
        moreButton.setEnabled(false);
        appSettings = ThemeManager.getInstance(context);
        initMorePopup();
    }

    /**
     * When no String "fid" extra exists, it falls back to an int extra with default 0. For
     * example, an Intent carrying only the int 42 gives forumId "42", and one with no fid at all
     * gives "0". containSub is always set to "1". A null or empty order becomes "0".
     */
    private void readIntentExtras() {
        forumId = getIntent().getStringExtra("fid");
        if (TextUtils.isEmpty(forumId)) {
            forumId = getIntent().getIntExtra("fid", 0) + "";
        }
        forumTitle = getIntent().getStringExtra("title");
        pageNumber = getIntent().getIntExtra("page", 1);
        containSub = "1";
        sortOrder = getIntent().getStringExtra("order");
        if (StringUtils.isEmpty(sortOrder)) {
            sortOrder = String.valueOf(0);
        }
    }

    /**
     * Called directly from onCreate to attach the return and more listeners. It also overrides the
     * base activity's hook of the same name.
     */
    @Override
    public void onDataChanged() {
        returnButton.setOnClickListener(new ReturnClickListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));
    }

    /**
     * Styles tab 0 as selected before wiring the four tab click listeners. This makes the first
     * view match the pager, which starts on item 0.
     */
    private void initTabs() {
        updateTabStyle(0);

        lastPostTab.setOnClickListener(new LastPostTabClickListener(this));
        newPublishTab.setOnClickListener(new NewPublishTabClickListener(this));
        recommendTab.setOnClickListener(new RecommendTabClickListener(this));
        toppedTab.setOnClickListener(new ToppedTabClickListener(this));

    }

    /**
     * The parameter hides the field of the same name, so this method only restyles the tabs and
     * never stores the index. The chosen tab gets the selected drawable and the "pass" text
     * colour. The other three get a transparent background and the normal colour. For example, 2
     * highlights recommendTab. Any value outside 0–3 leaves all tabs unchanged.
     */
    void updateTabStyle(int currentTab) {
        switch (currentTab) {
        case 0:
            recommendTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            recommendTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            toppedTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            toppedTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            lastPostTab.setBackgroundResource(com.tortatix.a9vg.R.drawable.vpi__tab_selected);
            lastPostTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.foot_text_color_pass));
            newPublishTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            newPublishTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            break;
        case 1:
            recommendTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            recommendTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            toppedTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            toppedTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            lastPostTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            lastPostTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            newPublishTab.setBackgroundResource(com.tortatix.a9vg.R.drawable.vpi__tab_selected);
            newPublishTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.foot_text_color_pass));
            break;
        case 2:
            recommendTab.setBackgroundResource(com.tortatix.a9vg.R.drawable.vpi__tab_selected);
            recommendTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.foot_text_color_pass));
            toppedTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            toppedTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            lastPostTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            lastPostTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            newPublishTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            newPublishTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            break;
        case 3:
            recommendTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            recommendTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            toppedTab.setBackgroundResource(com.tortatix.a9vg.R.drawable.vpi__tab_selected);
            toppedTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.foot_text_color_pass));
            lastPostTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            lastPostTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            newPublishTab.setBackgroundColor(getResources().getColor(com.tortatix.a9vg.R.color.transparent));
            newPublishTab.setTextColor(getResources().getColor(com.tortatix.a9vg.R.color.tab_normal_color));
            break;
        default:
            break;
        }
    }

    /**
     * Shows the title and also keeps it in pageTitle so it can be read later.
     */
    public void updateTitle(String title) {
        titleView.setText(title);
        pageTitle = title;
    }

    /**
     * Creates the page navigator inside footerBar with the current pageCount, which is 0 during
     * onCreate. It then wires the page-info, previous and next controls to their listeners.
     */
    final void initFooter() {
        postButton.setOnClickListener(new PostClickListener(this));

        pageNavigator = new PageNavigatorView(this, footerBar);
        pageNavigator.setPageCount(pageCount);
        pageInfoView.setOnClickListener(new PageInfoClickListener(this));

        pageNavigator.setOnPageSelectListener(new PageSelectListener(this));

        previousButton.setOnClickListener(new PreviousPageClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));
    }

    /**
     * Stores the values only. No view is changed here; updatePageInfo handles the display.
     */
    public void setPageInfo(int pageCount, int currentPage) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
    }

    /**
     * A null list hides the sub-forum toggle area. Otherwise the toggle is shown, a fresh
     * ForumSelector is made, the entries are copied into this.forumList, and the title bar becomes
     * clickable to open the selection.
     */
    public void setForumList(List<Forum> forumList) {
        if (forumList == null) {
            showSubBlockArea.setVisibility(View.GONE);
        } else {
            showSubBlockArea.setVisibility(View.VISIBLE);
            forumSelector = new ForumSelector(this);
            if (this.forumList != null) {
                this.forumList.clear();
            } else {
                this.forumList = new ArrayList<Forum>();
            }
            this.forumList.addAll(forumList);
            forumListTitleLayout.setOnClickListener(new ForumListTitleClickListener(this));
        }
    }

    /**
     * Writes "current/count" into the page label, for example updatePageInfo(5, 2) shows "2/5". It
     * then stores both values and sets the navigator first to 0 pages and then to the real count.
     * The reset to 0 is skipped only when the stored count is negative.
     */
    public void updatePageInfo(int pageCount, int currentPage) {
        pageInfoView.setText(currentPage + "/" + pageCount);
        setPageInfo(pageCount, currentPage);
        if (this.pageCount >= 0) {
            pageNavigator.setPageCount(0);
        }
        pageNavigator.setPageCount(pageCount);
    }


    /**
     * Package callers read this value, which is the id that favourite requests and post arguments
     * use.
     */
    public String getForumId() {
        return forumId;
    }

    /**
     * Changes only this field. The fragments already received their forumId string in
     * initFragments and are not updated by this setter.
     */
    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    /**
     * Creates four fragments for the same forum, each starting at page 1 with containSub. Their
     * order arguments are "0" to "3", matching their tab index. The adapter gets the shared
     * fragments list, the pager opens on item 0, and page changes are then handed to
     * SubjectPageChangeListener.
     */
    private void initFragments() {
        lastPostFragment = SubjectListFragment.newInstance(forumId, containSub, 1, String.valueOf(0));
        newPublishFragment = SubjectListFragment.newInstance(forumId, containSub, 1, String.valueOf(1));
        recommendFragment = SubjectListFragment.newInstance(forumId, containSub, 1, String.valueOf(2));
        toppedFragment = SubjectListFragment.newInstance(forumId, containSub, 1, String.valueOf(3));

        fragments.add(lastPostFragment);
        fragments.add(newPublishFragment);
        fragments.add(recommendFragment);
        fragments.add(toppedFragment);

        pagerAdapter = new SubjectViewPagerAdapter(getSupportFragmentManager(), fragments);
        listPager.setAdapter(pagerAdapter);

        listPager.setCurrentItem(0);
        listPager.setOnPageChangeListener(new SubjectPageChangeListener(this));
    }

    /**
     * Returns the stored tab index, which updateTabStyle does not write.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Handles only four request kinds. A successful add or delete flips the favourite flag and
     * icon, posts UPDATE_FAVORITE_FORUM so that other subscribers can refresh their favourite
     * lists, shows a toast, and enables the icon again. A successful new post posts
     * UPDATE_LIST_BY_NEW_POST so that list screens reload.
     */
    @Override
    protected void updateViewForSuccess(Parsing parse, Object result, String key) {
        switch (parse) {
        case FAVORITE_FORUM_DELETE:
            PageTracker.trackEvent(this, "del_favorite_category");
            favorited = false;
            favoriteIcon.setImageResource(R.drawable.favor_icon);
            EventBus.getDefault().post(new ActionEvent(ActionType.UPDATE_FAVORITE_FORUM));
            ToastUtil.getInstance(this).show(getString(R.string.delete_favorite));
            if (null != favoriteIcon) {
                favoriteIcon.setEnabled(true);
            }
            break;
        case FAVORITE_FORUM_ADD:
            PageTracker.trackEvent(this, "favorite_category");
            favorited = true;
            favoriteIcon.setImageResource(R.drawable.favered_icon);
            EventBus.getDefault().post(new ActionEvent(ActionType.UPDATE_FAVORITE_FORUM));
            ToastUtil.getInstance(this).show(getString(R.string.favorite_success));
            if (null != favoriteIcon) {
                favoriteIcon.setEnabled(true);
            }
            break;
        case FAVORITE_FORUM_CHECK:
            // The favid returned by the server is parsed as an integer, and any value above zero
            // counts as favourited. For example, "17" shows the filled icon, while "0" shows the
            // empty one.
            int r = Integer.valueOf(((isFavoriteBean) result).getFavid());
            if (r > 0) {
                favoriteIcon.setImageResource(R.drawable.favered_icon);
                favorited = true;
            } else {
                favorited = false;
                favoriteIcon.setImageResource(R.drawable.favor_icon);
            }
            break;
        case POST_NEW:
            PageTracker.trackEvent(this, "new_thread");
            ToastUtil.getInstance(this).show(getResources().getString(R.string.publishing_successful));
            EventBus.getDefault().post(new ActionEvent(ActionType.UPDATE_LIST_BY_NEW_POST));
            break;
        }
    }

    /**
     * Add and delete failures enable the favourite icon again and show the server message. A check
     * failure only shows the message. Every request kind is then passed on to the base class
     * handler.
     */
    @Override
    protected void updateViewForFailed(Parsing parse, String info) {
        switch (parse) {
        case FAVORITE_FORUM_DELETE:
        case FAVORITE_FORUM_ADD:
            if (null != favoriteIcon)
                favoriteIcon.setEnabled(true);
            ToastUtil.getInstance(this).show(info);
            break;
        case FAVORITE_FORUM_CHECK:
            ToastUtil.getInstance(this).show(info);
            break;
        case POST_NEW:
            ToastUtil.getInstance(this).show(info + getResources().getString(R.string.failed_to_new_post));
            // Saving the draft held in the field means the user's title, content and attachments
            // are kept when the post fails.
            DbManager.getInstance(context).saveDraft(draft);
            break;
        }
        super.updateViewForFailed(parse, info);
    }

    /**
     * Anchors the popup at the bottom of the root layout. initMorePopup must already have created
     * morePopup.
     */
    final void showMorePopup() {
        morePopup.showAtLocation(layoutParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates a new popup view and reads the current settings into its switches. Colours and
     * backgrounds are chosen for the theme in effect at call time, so a mode change needs this
     * method to run again. Each run replaces morePopup, favoriteIcon and all switch fields.
     */
    private void initMorePopup() {
        View morePopupView = LayoutInflater.from(this).inflate(com.tortatix.a9vg.R.layout.more_dialog_layout, null);
        LinearLayout upLayout = (LinearLayout) morePopupView.findViewById(R.id.up_layout);
        RelativeLayout favoriteLayout = (RelativeLayout) morePopupView.findViewById(R.id.favorite_layout);
        ImageView divider1 = (ImageView) morePopupView.findViewById(R.id.divider1);
        ImageView divider2 = (ImageView) morePopupView.findViewById(R.id.divider2);
        ImageView divider3 = (ImageView) morePopupView.findViewById(R.id.divider3);
        ImageView divider4 = (ImageView) morePopupView.findViewById(R.id.divider4);
        favoriteIcon = (ImageView) morePopupView.findViewById(R.id.favorite);
        smallImageSwitch = (SwitchButton) morePopupView.findViewById(R.id.small_image_switchbt);
        noImageSwitch = (SwitchButton) morePopupView.findViewById(R.id.no_iamge_switchbt);
        scaleSizeSwitch = (SwitchButton) morePopupView.findViewById(R.id.scale_size_switchbt);
        nightModeSwitch = (SwitchButton) morePopupView.findViewById(R.id.night_mode_switchbt);

        TextView avatarSetText = (TextView) morePopupView.findViewById(R.id.avatar_set_tv);
        TextView noImgText = (TextView) morePopupView.findViewById(R.id.no_img_tv);
        TextView smallImgText = (TextView) morePopupView.findViewById(R.id.small_img_tv);
        TextView nightText = (TextView) morePopupView.findViewById(R.id.night_tv);
        TextView fontText = (TextView) morePopupView.findViewById(R.id.font_tv);
        TextView collectText = (TextView) morePopupView.findViewById(R.id.collect_tv);

        // Sets the label text colours once for the current theme. These labels are not updated
        // later unless the popup is rebuilt.
        if (ThemeManager.getInstance(this).isNightMode()) {
            noImgText.setTextColor(getResources().getColor(R.color.night_size_color));
            smallImgText.setTextColor(getResources().getColor(R.color.night_size_color));
            nightText.setTextColor(getResources().getColor(R.color.night_size_color));
            fontText.setTextColor(getResources().getColor(R.color.night_size_color));
            collectText.setTextColor(getResources().getColor(R.color.night_size_color));
            avatarSetText.setTextColor(getResources().getColor(R.color.night_size_color));
        } else {
            noImgText.setTextColor(getResources().getColor(R.color.size_color));
            smallImgText.setTextColor(getResources().getColor(R.color.size_color));
            nightText.setTextColor(getResources().getColor(R.color.size_color));
            fontText.setTextColor(getResources().getColor(R.color.size_color));
            collectText.setTextColor(getResources().getColor(R.color.size_color));
            avatarSetText.setTextColor(getResources().getColor(R.color.size_color));
        }

        avatarSetSwitch = (SwitchButton) morePopupView.findViewById(R.id.avatar_set_switchbt);

        // When off WiFi with data-saving mode on, the avatar switch is shown off whatever the
        // stored avatar setting is. In every other case it mirrors isAvatarShown.
        if (!NetworkStatus.isWifiConnected(context)) {
            if (appSettings.isDataSavingMode()) {
                avatarSetSwitch.setCheck(false);
            } else {
                avatarSetSwitch.setCheck(appSettings.isAvatarShown());
            }
        } else {
            avatarSetSwitch.setCheck(appSettings.isAvatarShown());
        }

        avatarSetSwitch.setOnClickListener(new AvatarSwitchClickListener(this));

        nightModeSwitch.setCheck(appSettings.isNightMode());
        nightModeSwitch.setOnClickListener(new NightModeSwitchClickListener(this));

        noImageSwitch.setOnClickListener(new NoImageSwitchClickListener(this));

        // The data-saving image mode applies only off WiFi. There, mode 1 turns on small images,
        // and any other value turns on "no image". Otherwise the normal image mode decides. Mode 0
        // turns on no-image and disables small-image. Mode 1 turns on small images. Any other
        // value leaves both off and small-image enabled.
        if (appSettings.isDataSavingMode() && !NetworkStatus.isWifiConnected(this)) {
            if (appSettings.getDataSavingImageMode() == 1) {
                smallImageSwitch.setCheck(true);
                noImageSwitch.setCheck(false);
            } else {
                smallImageSwitch.setCheck(false);
                noImageSwitch.setCheck(true);
            }
        } else {
            if (appSettings.getImageMode() == 0) {
                noImageSwitch.setCheck(true);
                smallImageSwitch.setEnabled(false);
                smallImageSwitch.setCheck(false);
            } else if (appSettings.getImageMode() == 1) {
                noImageSwitch.setCheck(false);
                smallImageSwitch.setEnabled(true);
                smallImageSwitch.setCheck(true);
            } else {
                noImageSwitch.setCheck(false);
                smallImageSwitch.setEnabled(true);
                smallImageSwitch.setCheck(false);
            }
        }

        // Each switch listener receives this activity. The switches reflect the settings as they
        // were when the popup was built, until SETTING_CHANGE rebuilds it.
        smallImageSwitch.setOnClickListener(new SmallImageSwitchClickListener(this));

        // 初始化大小字体的状态值
        scaleSizeSwitch.setCheck(appSettings.isLargeFontSize());
        scaleSizeSwitch.setOnClickListener(new ScaleSizeSwitchClickListener(this));

        // Tapping the favourite row goes to FavoriteLayoutClickListener. The add and remove
        // requests it can lead to report back through updateViewForSuccess and
        // updateViewForFailed.
        favoriteLayout.setOnClickListener(new FavoriteLayoutClickListener(this));

        Button btn = (Button) morePopupView.findViewById(com.tortatix.a9vg.R.id.cancel_btn);
        btn.setOnClickListener(new CancelClickListener(this));
        if (ThemeManager.getInstance(this).isNightMode()) {
            upLayout.setBackgroundResource(R.drawable.popup_bg_night);
            favoriteLayout.setBackgroundResource(R.drawable.popup_bg_night);
            btn.setBackgroundResource(R.drawable.popup_bg_night);
            divider1.setBackgroundResource(R.drawable.divider_h_night);
            divider2.setBackgroundResource(R.drawable.divider_h_night);
            divider3.setBackgroundResource(R.drawable.divider_h_night);
            divider4.setBackgroundResource(R.drawable.divider_h_night);
        } else {
            upLayout.setBackgroundResource(R.drawable.popup_bg);
            favoriteLayout.setBackgroundResource(R.drawable.popup_bg);
            btn.setBackgroundResource(R.drawable.popup_bg);
            divider1.setBackgroundResource(R.drawable.divider_h);
            divider2.setBackgroundResource(R.drawable.divider_h);
            divider3.setBackgroundResource(R.drawable.divider_h);
            divider4.setBackgroundResource(R.drawable.divider_h);
        }

        // The popup fills the screen and is focusable. A click listener on the root view catches
        // taps that land outside the content rows.
        morePopup = new PopupWindow(morePopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        morePopup.setAnimationStyle(com.tortatix.a9vg.R.style.popwin_anim_alpha_style);
        morePopupView.setOnClickListener(new PopupViewClickListener(this));
        // An empty BitmapDrawable gives the window a background. On older Android versions a
        // PopupWindow needs one to respond to the back key. Outside touches are turned off because
        // the window already covers the whole screen.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setOutsideTouchable(false);
    }

    /**
     * Builds the fid parameter and lets RequestManager add its common parameters from the forum
     * id. The result arrives as FAVORITE_FORUM_ADD in the update handlers.
     */
    final void addFavorite() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", forumId);
        String[] args = {forumId};
        RequestManager.getInstance(this).addCommonParams(params, 3, args);
        // 发出请求
        sendRequest(Parsing.FAVORITE_FORUM_ADD, params, new AddFavoriteCallback(this), this);
    }

    /**
     * Uses the same parameter layout as addFavorite, but the request is FAVORITE_FORUM_DELETE, so
     * the handlers clear the favourite state instead.
     */
    final void removeFavorite() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", forumId);
        String[] args = {forumId};
        RequestManager.getInstance(this).addCommonParams(params, 3, args);
        // 发出请求
        sendRequest(Parsing.FAVORITE_FORUM_DELETE, params, new RemoveFavoriteCallback(this), this);
    }

    /**
     * Enabling the more button here means the popup cannot be opened before the favourite state
     * has been asked for. This method relies on initMorePopup having already set favoriteIcon.
     */
    public void checkFavorite() {
        moreButton.setEnabled(true);
        // A logged-in user's favourite state comes from the server and is applied in
        // updateViewForSuccess. Otherwise it is read from the local database straight away.
        if (UserManager.getInstance(this).isLoggedIn()) {
            // 已经登录
            Map<String, String> params = new HashMap<String, String>();
            params.put("fid", forumId);
            String[] args = {forumId};
            RequestManager.getInstance(this).addCommonParams(params, 3, args);
            sendRequest(Parsing.FAVORITE_FORUM_CHECK, params, new CheckFavoriteCallback(this), this);
        } else {
            // 没有登录
            boolean ret = DbManager.getInstance(this).isFavoriteForum(forumId);
            if (ret) {
                favorited = true;
                favoriteIcon.setImageResource(R.drawable.favered_icon);
            } else {
                favorited = false;
                favoriteIcon.setImageResource(R.drawable.favor_icon);
            }
        }
    }

    /**
     * Only request code 6 with RESULT_OK is handled. The returned "drafts" extra is kept in the
     * draft field before it is sent, so that a failure can save it again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 6:
                draft = (Drafts) data.getSerializableExtra("drafts");
                sendNewPost();
                break;
            }
        }
    }

    /**
     * The "fid" parameter comes from the draft, while the arguments passed to addCommonParams use
     * this activity's forumId together with the draft's title and content.
     */
    private void sendNewPost() {
        Map<String, String> params = new HashMap<String, String>();
        Logger.debug(TAG, "sendNewPost() fid:" + forumId + "  title:" + draft.getTitle() + " content:" + draft.getContent());
        params.put("fid", draft.getFid());
        params.put("title", draft.getTitle());
        params.put("content", draft.getContent());
        // 构造附件的数据
        String attachesJson = buildAttachesJson(draft);
        // The "attach" key is sent only when buildAttachesJson produces non-empty text, so a post
        // without attachments has no such parameter.
        if (!StringUtils.isEmpty(attachesJson)) {
            params.put("attach", attachesJson);
        }
        String[] args = {forumId, draft.getTitle(), draft.getContent()};
        RequestManager.getInstance(this).addCommonParams(params, 3, args);
        // 发出请求
        sendRequest(Parsing.POST_NEW, params, new NewPostCallback(this), this);
    }

    /**
     * Recolours the root, footer, forum title bar, tab bar, divider and page label for night or
     * day mode. It is called from onCreate and again on MODE_CHANGE. The popup colours are handled
     * separately by initMorePopup.
     */
    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            layoutParent.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            footerBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            forumListTitleLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            tabBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
            pageInfoView.setTextColor(Color.parseColor("#97a0bb"));
        } else {
            footerBar.setBackgroundColor(getResources().getColor(R.color.white));
            forumListTitleLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            layoutParent.setBackgroundColor(getResources().getColor(R.color.main_color));
            tabBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);
            pageInfoView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Runs on the main thread, so the handlers below can change views directly.
     */
    @Override
    public void onEventMainThread(ActionEvent actionEvent) {
        switch (actionEvent.getType()) {
        case MODE_CHANGE:

            // A mode change makes the adapter refresh its pages, rebuilds the popup in the new
            // colours, and recolours this screen's own bars.
            pagerAdapter.notifyDataSetChanged();
            initMorePopup();
            onModeChanged();
            break;
        case SETTING_CHANGE:
            // A settings change only rebuilds the popup, so that its switches show the new stored
            // values.
            initMorePopup();
            break;
        // Both jump events close this activity. The default branch that follows does nothing more.
        case JUMP_CATEGORY:
        case JUMP_FROM:
            finish();
        default:
            break;
        }
    }

}
