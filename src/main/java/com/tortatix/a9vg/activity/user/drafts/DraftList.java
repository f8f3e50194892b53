/*
 * Lists the drafts stored in the local database, each with its attachments, and lets the user
 * delete one, clear them all or send one. Sending starts in onActivityResult: for request code 6
 * with RESULT_OK, the "drafts" extra becomes currentDraft and is saved. sendDraft then picks a
 * sender by its action type, and each sender builds the form fields, caches the request and sends
 * it. On a successful reply the draft is deleted by id and the list is reloaded; on failure the
 * draft is saved again. currentDraft is the only link between a send and its reply, so a second
 * send started before the first reply replaces it.
 */
package com.tortatix.a9vg.activity.user.drafts;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.db.DbManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ViewInject(value = R.layout.activity_drafts)
public class DraftList extends BaseActivity  implements View.OnClickListener {
	@ViewInject(value=R.id.main_layout)
	private RelativeLayout mainLayout;
	@ViewInject(value=R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	/** 返回按钮 */
	@ViewInject(value=R.id.go_back_btn)
	private TextView goBackButton;
	/** 标题 */
	@ViewInject(value=R.id.top_title)
	private TextView topTitle;
	/** 分割线 */
	@ViewInject(value=R.id.divider_line)
	private ImageView dividerLine;
	/** 菜单显示 */
	@ViewInject(value=R.id.top_right_menu)
	private TextView topRightMenu ;

	@ViewInject(value=R.id.drafts_list)
	private PullToRefreshListView draftsList;
	@ViewInject(value=R.id.viewFlipper)
	private ViewFlipper viewFlipper;
	@ViewInject(value=R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@ViewInject(value=R.id.tv_error_detail)
	private TextView errorDetailText;
	/** 列表 */
	private ListView draftListView;
	private DraftsAdapter draftsAdapter;

	/**
	 * Not private, so classes in this package can read it; DraftsAdapter is built on this list,
	 * and reloadDrafts refills it in place rather than replacing it.
	 */
	List<Drafts> drafts = new ArrayList<Drafts>();
	/**
	 * Set in onActivityResult and read by the senders and by both reply handlers.
	 */
	private Drafts currentDraft;
	private int firstIndex;
	private int lastIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs before bindListeners, so the back-button listener and the DISABLED pull
		// mode set in bindListeners replace the BackClickListener and the BOTH mode set in
		// initViews.
		ViewInjector.inject(this,this);
		initViews();
		bindListeners();
		reloadDrafts();
		onModeChanged();
	}
	final void reloadDrafts(){
		drafts.clear();
		drafts.addAll(DbManager.getInstance(this).getDrafts());
		for(Drafts draft : drafts){
			// Attachments are appended to the list that each draft object already holds, with one
			// database query per draft.
			draft.getAttaches().addAll(DbManager.getInstance(this).getAttaches(draft.getDraftId()));
		}
        // With no drafts the empty page is shown and the method returns early, so on this path the
        // adapter is not notified and the swipe spinner is not stopped.
        if (drafts.size() == 0 ){
            viewFlipper.setDisplayedChild(1);
			errorDetailText.setVisibility(View.VISIBLE);
			errorDetailText.setText(getString(R.string.draft_no_any_record));
			return ;
        }else {
            viewFlipper.setDisplayedChild(0);
        }
		refreshAdapter();
		swipeRefresh.setRefreshing(false);
	}
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		// 绑定返回按钮监听器
		goBackButton.setOnClickListener(this);
		topRightMenu.setOnClickListener(this);
		//设置刷新时动画的颜色，可以设置4个
		swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
		// Fetched here as well as in initViews; the item click and long-click listeners go on this
		// inner ListView.
		draftListView = draftsList.getRefreshableView();
		swipeRefresh.setOnRefreshListener(new RefreshListener(this));
		draftsList.setMode(PullToRefreshBase.Mode.DISABLED);
		draftsList.setOnRefreshListener(new PullRefreshListener(this));
		draftsList.setOnScrollListener(new ScrollListener(this));
		draftListView.setOnItemClickListener(new ItemClickListener(this));
		draftListView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}
	/**
	 * 初始化页面
	 */
	private void initViews() {
		// 加载标题和清空按钮文字

		topTitle.setText(getResources().getString(R.string.drafts_title));
		topRightMenu.setText(getResources().getString(R.string.clear));
		// 返回按钮点击事件
		goBackButton.setOnClickListener(new BackClickListener(this));
		draftListView = draftsList.getRefreshableView();
		draftsList.setMode(PullToRefreshBase.Mode.BOTH);


	}

	/**
	 * 刷新适配器
	 */
	private void refreshAdapter() {
		if (null == draftsAdapter) {
			draftsAdapter = new DraftsAdapter(this, drafts);
			draftsList.setAdapter(draftsAdapter);
		}
		draftsAdapter.notifyDataSetChanged();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.go_back_btn:
				finish();
				break;

			case R.id.top_right_menu :
				// Clearing asks for confirmation only when there is something to clear; with an
				// empty list the tap does nothing.
				if (drafts.size() > 0){
					confirmClearDrafts();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads first whatever the result, so changes made by the launched screen show up even
		// when it was cancelled.
		reloadDrafts();
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
				case 6:
					// Only request code 6 is handled; any other code gets just the reload above.
					currentDraft = (Drafts)data.getSerializableExtra("drafts");
					if (currentDraft != null) {
						// Stored before the request goes out; updateViewForSuccess deletes it by
						// id once the server accepts.
						DbManager.getInstance(this).saveDraft(currentDraft);
					}
					// Reloads again so the newly saved draft appears before its send finishes.
					reloadDrafts();
					sendDraft();


					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	private void sendDraft(){
		// A null action type throws here; a type that is none of the four strings sends nothing
		// and leaves currentDraft set.
		if (currentDraft.getActionType().equals("post_new")){
			sendNewThread();
		}else if (currentDraft.getActionType().equals("post_reply")){
			sendReply();
		}else if (currentDraft.getActionType().equals("post_edit")){
			sendEdit();
		}
		else if (currentDraft.getActionType().equals("post_quote")){
			sendQuote();
		}
	}
	/**
	 * 发送新主题
	 */
	private void sendNewThread() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fid", currentDraft.getFid());
		params.put("title", currentDraft.getTitle());
		params.put("content", currentDraft.getContent());
		String attachJson = buildAttachesJson(currentDraft);
		// The attach field is sent only when buildAttachesJson returns a non-empty string; the
		// other three senders apply the same rule.
		if(!StringUtils.isEmpty(attachJson)){
			params.put("attach", attachJson);
		}

		RequestManager.getInstance(this).cacheRequest(params,
				3,
				currentDraft.getFid(),
				currentDraft.getTitle(),
				currentDraft.getContent());
		// 发送请求
		sendRequest(Parsing.POST_NEW, params,
				new PostNewCallback(this), this);

	}
	/**
	 * 发送回复主题
	 */
	private void sendReply() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tid", String.valueOf(currentDraft.getTid()));
		params.put("content", currentDraft.getContent());
		String attachJson = buildAttachesJson(currentDraft);
		if(!StringUtils.isEmpty(attachJson)){
			params.put("attach", attachJson);
		}

		// The reply and quote senders cache the tid and content after the params; the new-thread
		// sender caches fid, title and content, and the edit sender adds pid.
		RequestManager.getInstance(this).cacheRequest(params,
				3,
				String.valueOf(currentDraft.getTid()),
				currentDraft.getContent());

		// 回复帖子
		sendRequest(Parsing.POST_REPLY, params,
				new PostReplyCallback(this),this);

	}
	private void sendQuote() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tid", String.valueOf(currentDraft.getTid()));
		params.put("content", currentDraft.getContent());
		String attachJson = buildAttachesJson(currentDraft);
		if(!StringUtils.isEmpty(attachJson)){
			params.put("attach", attachJson);
		}
		// A quote goes out as POST_REPLY plus reply_pid and is_quote set to "1", so on success it
		// is recorded under reply_post.
		params.put("reply_pid",currentDraft.getReply_pid());
		params.put("is_quote","1");

		RequestManager.getInstance(this).cacheRequest(params,
				3,
				String.valueOf(currentDraft.getTid()),
				currentDraft.getContent());

		// 回复帖子
		sendRequest(Parsing.POST_REPLY, params,
				new PostQuoteCallback(this),this);

	}
	/**
	 * 编辑主题
	 */
	private void sendEdit() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("tid", String.valueOf(currentDraft.getTid()));
		params.put("pid", String.valueOf(currentDraft.getPid()));
		params.put("content", currentDraft.getContent());
		// The subject is sent only when the draft has a non-empty title, so an edit without one
		// omits the subject field.
		if (!StringUtils.isEmpty(currentDraft.getTitle())){
			params.put("subject", currentDraft.getTitle());
		}
		String attachJson = buildAttachesJson(currentDraft);
		if(!StringUtils.isEmpty(attachJson)){
			params.put("attach", attachJson);
		}

		RequestManager.getInstance(this).cacheRequest(params,
				3,
				String.valueOf(currentDraft.getTid()),
				String.valueOf(currentDraft.getPid()),
				currentDraft.getContent());

		// 编辑帖子
		sendRequest(Parsing.POST_EDIT, params,
				new PostEditCallback(this),this);
	}

	/**
	 * Shows a confirm dialog for one draft; the positive choice goes to DeleteConfirmListener with
	 * that draft, and the negative choice goes to DeleteCancelListener.
	 */
	final void confirmDeleteDraft(final Drafts drafts) {
		// 构建对话框
		CustomDialog.Builder builder = new CustomDialog.Builder(this)
			.setTitle(getString(R.string.draft_not_save))
			.setMessage(getString(R.string.draft_item_delete))

			.setPositiveButton(getString(R.string.draft_not_save),
					new DeleteConfirmListener(this,drafts))
			.setNegativeButton(getString(R.string.cancel),
					new DeleteCancelListener(this));

		// 创建对话框
		CustomDialog dialog = builder.create();
		// 显示对话框
		dialog.show();
	}
	private void confirmClearDrafts() {
		// 构建对话框
		CustomDialog.Builder builder = new CustomDialog.Builder(this)
			.setTitle(getString(R.string.clear))
			.setMessage(getString(R.string.draft_clear_tip))

			.setPositiveButton(getString(R.string.clear),
					new ClearConfirmListener(this))
			.setNegativeButton(getString(R.string.cancel),
					new ClearCancelListener(this));

		// 创建对话框
		CustomDialog dialog = builder.create();
		// 显示对话框
		dialog.show();
	}

	@Override
	protected void updateViewForSuccess(Parsing cacheParsing, Object response, String cacheKey) {
		// On any successful reply the order is: super, then the toast, the action record, and the
		// deletion by currentDraft's id, followed by a reload so the sent draft leaves the list.
		super.updateViewForSuccess(cacheParsing, response, cacheKey);
		ToastUtil.getInstance(this).show(getString(R.string.message_send_success));
		switch (cacheParsing) {
			case POST_NEW:
				PageTracker.recordAction(this, "new_thread");
				break;
			case POST_REPLY:
				PageTracker.recordAction(this, "reply_post");
				break;
			case POST_EDIT:
				PageTracker.recordAction(this, "edit_post");
				break;
		}

		DbManager.getInstance(this).deleteDraft(currentDraft.getDraftId());
		reloadDrafts();


	}
	@Override
	protected void updateViewForFailed(Parsing cacheParsing, String errorMessage) {
		super.updateViewForFailed(cacheParsing, errorMessage);
		ToastUtil.getInstance(this).show(errorMessage+ getResources().getString(R.string.failed_to_new_post));
		// The draft is stored again on failure so it stays available; the list is not reloaded
		// here.
		DbManager.getInstance(this).saveDraft(currentDraft);
	}
	/**
	 * 应用黑夜模式
	 */
	private void applyNightTheme(){
		titleBarLayout.setBackgroundColor(getResources().getColor(
				R.color.night_footer_bar_color));
		dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
		mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
	}

	/**
	 * 应用日间模式
	 */
	private void applyDayTheme(){
		titleBarLayout.setBackgroundColor(getResources().getColor(
				R.color.main_color));
		dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
		mainLayout.setBackgroundColor(getResources()
				.getColor(R.color.main_color));
	}
	/**
	 * Chooses the night or day colours from ThemeManager; MODE_CHANGE events call this again, so
	 * the theme follows changes while the screen is open.
	 */
	@Override
	public void onModeChanged() {
		// 获取是否是日间/黑夜模式
		if (ThemeManager.getInstance(this).isNightMode()) {
			applyNightTheme();
		} else {
			applyDayTheme();
		}
	}

	@Override
	public void onEventMainThread(final ActionEvent event) {
		switch (event.getType()) {
			case MODE_CHANGE:
				onModeChanged();
				break;
		}
	}

}
