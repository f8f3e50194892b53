/*
 * Searches forum sections by keyword and lists the matches. initViews binds the views and attaches
 * listener objects that call back into this activity. searchForums sends a SEARCH_CATEGORY request
 * with the trimmed input, and the reply lands in updateViewForSuccess or updateViewForFailed. On
 * success each title gets the keyword wrapped in colour markup and the list is refilled; on
 * failure the flipper switches to the error page. Tapping a row goes through openForum, which also
 * records the forum as used and posts UPDATE_USED_FORUM.
 */
package com.tortatix.a9vg.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.SubjectActivity;
import com.tortatix.a9vg.adapter.SearchForumAdapter;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Forum;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {
    ClearEditText keyText;
    ListView searchList;
    List<Forum> forums;
    SearchForumAdapter forumAdapter;
    InputMethodManager inputMethodManager;
    TextView errorDetailText;
    private SwipeRefreshLayout swipeRefresh;
    ViewFlipper viewFlipper;
    private RelativeLayout searchTitleBar;
    private TextView cancelButton;

    private ImageView dividerLine;
    private LinearLayout mainLayout;
    /**
     * Null until the first search. updateViewForSuccess reads it, so a search must have set it
     * before a reply arrives.
     */
    private String keyword = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_layout);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        onModeChanged();
        // Pulling the list does nothing; the spinner is only started and stopped by the search
        // code.
        swipeRefresh.setEnabled(false);
    }

    private void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        dividerLine = (ImageView) findViewById(R.id.divider_line);
        searchTitleBar = (RelativeLayout) findViewById(R.id.search_title_bar);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        errorDetailText = (TextView) findViewById(R.id.tv_error_detail);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
                R.color.loading_color_3, R.color.loading_color_4);


        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        searchList = (ListView) findViewById(R.id.search_list);
        searchList.setOnItemClickListener(new SearchItemClickListener(this));

        keyText = (ClearEditText) findViewById(R.id.key_text);
        keyText.setOnKeyListener(new KeyTextKeyListener(this));
        keyText.setOnEditorActionListener(new KeyTextEditorActionListener(this));

        keyText.addTextChangedListener(new KeyTextWatcher(this));//输入框的改变
    }

    void openForum(Forum forum) {
        // The fid is passed as a string along with fixed arguments. The fid is then saved, and
        // UPDATE_USED_FORUM is posted on the default EventBus for any subscriber.
        startActivity(SubjectActivity.createIntent(this, String.valueOf(forum.getFid()), forum.getTitle(), "0", "1", "0"));
        ThemeManager.getInstance(this).saveUsedForum(forum.getFid());
        EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_USED_FORUM));
    }

    /**
     * The trimmed text is kept in keyword so the success handler can highlight it. It is also sent
     * as the category_name parameter and handed to addCommonParams.
     */
    final void searchForums() {
        keyword = keyText.getText().toString().trim();
        swipeRefresh.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("category_name", keyword);
        RequestManager.getInstance(this).addCommonParams(params, 3, new String[]{keyword});
        sendRequest(Parsing.SEARCH_CATEGORY, params, new SearchRequestListener(this), this);
    }


    @Override
    protected void updateViewForSuccess(Parsing parsing, Object response, String key) {

        // Child 0 is the result list and child 1 is the error page that the failure path fills in.
        viewFlipper.setDisplayedChild(0);

        swipeRefresh.setRefreshing(false);
        // The previous result list is emptied before the field is pointed at the new response.
        if (forums != null) {
            forums.clear();
        }
        forums = (List<Forum>) response;

        // Each title gets two passes: the keyword as typed, then its upper-case form. With keyword
        // "ps", the title "PS4 ps" gets both "ps" and "PS" wrapped. For a keyword with no letters,
        // such as "123", the upper-case form matches the text already inside the first wrap, so it
        // is wrapped a second time, one tag inside another.
        for (Forum forum : forums) {
            forum.setTitle(forum.getTitle().replace(keyword, "<font color=\"#e7326b\">" + keyword + "</font>"));
            forum.setTitle(forum.getTitle().replace(keyword.toUpperCase(), "<font color=\"#e7326b\">" + keyword.toUpperCase() + "</font>"));
        }
        // The adapter is created on the first non-empty result; later results replace its data and
        // refresh it. An empty result leaves the adapter as it was.
        if (forums != null && !forums.isEmpty() && forums.size() > 0) {
            if (forumAdapter == null) {
                forumAdapter = new SearchForumAdapter(this, forums);
                searchList.setAdapter(forumAdapter);
            } else {
                forumAdapter.clearData();
                forumAdapter.addData(forums);
                forumAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        // A failed search shows the error page with the nothing-found text, stops the spinner and
        // also shows a toast.
        viewFlipper.setDisplayedChild(1);
        errorDetailText.setText(getString(R.string.search_nothing));
        swipeRefresh.setRefreshing(false);
        ToastUtil.getInstance(this).show("关键字搜索版块不存在");
    }

    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            searchTitleBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
        } else {
            searchTitleBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        ActionType type = event.getType();
        switch (type) {
            case MODE_CHANGE:
                // the adapter only exists after the first successful search
                if (forumAdapter != null) {
                    // Refreshed so the existing rows are redrawn under the new mode before the
                    // screen colours change.
                    forumAdapter.notifyDataSetChanged();
                }
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
