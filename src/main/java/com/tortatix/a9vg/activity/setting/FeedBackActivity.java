/*
 * Sends user feedback. The send button calls submitFeedback, which posts the typed text and the
 * version name as a FEEDBACK request and disables itself while the request is pending. On success
 * a toast confirms the send and the screen closes. On failure the button is re-enabled and the
 * server's error text is shown, so the user can retry.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

import java.util.HashMap;

@ViewInject(id = R.layout.feedback_layout)
public class FeedBackActivity extends BaseActivity {
    public static final String TAG = "FeedBackActivity";
    Context context;

    // 标题栏
    @ViewInject(id = R.id.go_back_btn)
    private TextView goBackBtn;
    @ViewInject(id = R.id.top_title)
    private TextView topTitle;
    @ViewInject(id = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(id = R.id.divider_line)
    private ImageView dividerLine;
    @ViewInject(id = R.id.feed_back_content_layout)
    private RelativeLayout contentLayout;
    @ViewInject(id = R.id.top_right_menu)
    private TextView topRightMenu;
    @ViewInject(id = R.id.feed_back_content)
    EditText feedbackContent;
    @ViewInject(id = R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ViewInjector.inject(this, this);
        initViews();
        onModeChanged();
    }

    private void initViews() {
        // The pull gesture is off; the spinner only runs while a request is pending.
        swipeRefresh.setEnabled(false);

        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
                R.color.loading_color_3, R.color.loading_color_4);
        goBackBtn.setOnClickListener(new FeedBackBackClickListener(this));
        topTitle.setText(getString(R.string.feed_back));
        topRightMenu.setText(getString(R.string.send));
        topRightMenu.setOnClickListener(new SendFeedbackClickListener(this));
    }

    /**
     * The button is disabled before sending so a second tap cannot submit the same feedback twice.
     * Empty content is not checked here and is sent as it is.
     */
    final void submitFeedback() {
        topRightMenu.setEnabled(false);
        swipeRefresh.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("content", feedbackContent.getText().toString());
        // The version_code parameter carries the version_name string resource, not a numeric code.
        params.put("version_code", getString(R.string.version_name));
        // The content is read again here and handed to addCommonParams along with the parameter
        // map.
        RequestManager.getInstance(context).addCommonParams(params, 3, new String[]{feedbackContent.getText().toString()});
        // 请求协议
        sendRequest(Parsing.FEEDBACK, params, new FeedbackRequestListener(this), this);

    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object response, String key) {
        // The button is restored before finish, matching the failure path.
        swipeRefresh.setRefreshing(false);
        topRightMenu.setEnabled(true);
        ToastUtil.getInstance(context).show(getString(R.string.feedback_success));
        finish();
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        swipeRefresh.setRefreshing(false);
        topRightMenu.setEnabled(true);
        // The error string from the request layer is shown as it is.
        ToastUtil.getInstance(context).show(error);
    }

    @Override
    public void onModeChanged() {
        // Night mode also recolours the input text so it stays readable on the dark content
        // background.
        if (ThemeManager.getInstance(this).isNightMode()) {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            swipeRefresh.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
            feedbackContent.setTextColor(getResources().getColor(R.color.night_size_color));

        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
            swipeRefresh.setBackgroundColor(getResources().getColor(R.color.main_color));
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);
            feedbackContent.setTextColor(getResources().getColor(R.color.size_color));
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        ActionType type = event.getType();
        switch (type) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
