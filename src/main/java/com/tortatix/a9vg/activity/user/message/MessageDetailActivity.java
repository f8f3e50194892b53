/*
 * Shows one conversation and lets the user answer it, with the list and the refresh spinner driven
 * by the base class's request callbacks. onCreate reads the dialog extra and binds the adapter to
 * the messages list. It fetches history only when the dialog already has a positive did. send uses
 * MSG_REPLY for an existing conversation and MSG_SEND to the dialog's from-user otherwise. A
 * successful send appends the returned message and posts MSG_SEND_SUCCESSFUL on the default
 * EventBus.
 */
package com.tortatix.a9vg.activity.user.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.model.Message;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One private conversation (extra "dialog"): its messages (PRIVATE_MSG_DETAIL) and a box to answer
 * (MSG_REPLY). A conversation that has no id yet, opened for a friend, starts with MSG_SEND to
 * that user. "private_msg" is 1 when the dialog's sender is the other user, whose name then titles
 * the screen.
 */
@ViewInject(value = R.layout.message_detail_layout)
public class MessageDetailActivity extends BaseActivity {
	@ViewInject(value = R.id.main_layout)
	private LinearLayout mainLayout;
	@ViewInject(value = R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	@ViewInject(value = R.id.divider_line)
	private ImageView dividerLine;
	@ViewInject(value = R.id.go_back_btn)
	private TextView backButton;
	@ViewInject(value = R.id.top_title)
	private TextView titleView;
	@ViewInject(value = R.id.swipe_refresh)
	private SwipeRefreshLayout swipeRefresh;
	@ViewInject(value = R.id.message_list)
	private ListView messageList;
	@ViewInject(value = R.id.reply_content)
	private EditText replyContent;
	@ViewInject(value = R.id.send_btn)
	private Button sendButton;

	/**
	 * Read from the intent in onCreate and used there without a null check, so callers must always
	 * pass it.
	 */
	private Dialog dialog;
	/**
	 * Shared by reference with messageAdapter, so it is only changed in place and never replaced.
	 */
	private final List<Message> messages = new ArrayList<Message>();
	private MessageAdapter messageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		dialog = (Dialog) getIntent().getSerializableExtra("dialog");
		// A missing extra defaults to 1, so the title uses the sender's name unless another value
		// is passed or the name is empty.
		int privateMsg = getIntent().getIntExtra("private_msg", 1);
		titleView.setText(privateMsg == 1 && !StringUtils.isEmpty(dialog.getFromName())
				? dialog.getFromName() : getString(R.string.message_private));
		backButton.setOnClickListener(new GoBackClickListener(this));
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		messageAdapter = new MessageAdapter(this, messages, Parsing.PRIVATE_MSG_DETAIL);
		messageList.setAdapter(messageAdapter);
		swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
		// Pull-to-refresh is off; the spinner only shows when code starts it while a request is in
		// flight.
		swipeRefresh.setEnabled(false);
		onModeChanged();
		// A did of zero or less means no conversation exists yet, so there is no history to load
		// and the first send goes through MSG_SEND.
		if (dialog.getDid() > 0) {
			loadDetail();
		}
	}

	private void loadDetail() {
		swipeRefresh.setRefreshing(true);
		String did = String.valueOf(dialog.getDid());
		Map<String, String> params = new HashMap<String, String>();
		params.put("did", did);
		// The did string is also handed to addParams together with the params map before the
		// request goes out.
		RequestManager.getInstance(this).addParams(params, 3, did);
		sendRequest(Parsing.PRIVATE_MSG_DETAIL, params, new TypeToken<List<Message>>() { }, this);
	}

	void send() {
		String content = replyContent.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			ToastUtil.getInstance(this).show(getString(R.string.old_content_empty));
			return;
		}
		// Disabled before the request so a second tap cannot send the same text again; both
		// callbacks re-enable it.
		sendButton.setEnabled(false);
		swipeRefresh.setRefreshing(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		if (dialog.getDid() > 0) {
			String did = String.valueOf(dialog.getDid());
			params.put("did", did);
			RequestManager.getInstance(this).addParams(params, 3, did, content);
			sendRequest(Parsing.MSG_REPLY, params, new TypeToken<Message>() { }, this);
		} else {
			// For a new conversation this is the friend chosen in MessageListActivity, who becomes
			// the recipient.
			params.put("user_id", dialog.getFromUser());
			RequestManager.getInstance(this).addParams(params, 3, dialog.getFromUser(), content);
			sendRequest(Parsing.MSG_SEND, params, new TypeToken<Message>() { }, this);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
		// Both a load and a send start the spinner, so every success stops it first.
		swipeRefresh.setRefreshing(false);
		switch (parsing) {
			case PRIVATE_MSG_DETAIL:
				// Replaces the whole list instead of merging, so a reload shows exactly the
				// returned messages.
				messages.clear();
				if (result != null) {
					messages.addAll((List<Message>) result);
				}
				messageAdapter.notifyDataSetChanged();
				// Scrolls to the last row after the list is rebuilt.
				messageList.setSelection(messages.size() - 1);
				break;
			case MSG_REPLY:
			case MSG_SEND:
				sendButton.setEnabled(true);
				replyContent.setText("");
				// A null result still counts as sent: the box is cleared and the toast and event
				// still fire, but no row is added.
				if (result != null) {
					messages.add((Message) result);
					messageAdapter.notifyDataSetChanged();
					messageList.setSelection(messages.size() - 1);
				}
				ToastUtil.getInstance(this).show(getString(R.string.message_send_success));
				EventBus.getDefault().post(new ActionEvent<>(ActionType.MSG_SEND_SUCCESSFUL));
				break;
			default:
				break;
		}
	}

	@Override
	protected void updateViewForFailed(Parsing parsing, String error) {
		// A failed load and a failed send both land here, so the button is re-enabled in either
		// case.
		swipeRefresh.setRefreshing(false);
		sendButton.setEnabled(true);
		ToastUtil.getInstance(this).show(error);
	}

	@Override
	public void onModeChanged() {
		// Runs from onCreate and again on each MODE_CHANGE event, so the colours follow the theme
		// without recreating the screen.
		if (ThemeManager.getInstance(this).isNightMode()) {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
			dividerLine.setBackgroundResource(R.drawable.divider_h_night);
		} else {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
			dividerLine.setBackgroundResource(R.drawable.divider_h);
		}
	}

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
