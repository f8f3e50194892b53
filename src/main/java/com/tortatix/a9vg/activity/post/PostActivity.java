/*
 * Runs the compose screen for a new thread, a reply or quote, or an edit of an existing post,
 * selected by the "action" value. onCreate sets up either from a saved Drafts extra or from the
 * intent, then applies theme colours and binds listeners. Photos come back through
 * onActivityResult, pass through PhotoPicker.getImagePath and are uploaded one by one by
 * UploadTask; each success becomes an Attach handed to PhotoPicker. Going back with non-empty
 * content offers to save a draft, which fillDraft or fillPost builds into the shared draft field.
 */
package com.tortatix.a9vg.activity.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidplus.net.NetworkUtil;
import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.BitmapUtils;
import com.tortatix.a9vg.util.ContentUtil;
import com.tortatix.a9vg.util.EmojiUtils;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.TimerUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.model.Attach;
import com.tortatix.a9vg.model.CommonDataBean;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.model.Item;
import com.tortatix.a9vg.model.Post;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.server.net.ResponseParser;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.view.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout and every annotated field are filled by ViewInjector.inject in onCreate, so no
 * annotated view may be touched before that call.
 */
@ViewInject(value = R.layout.activity_post)
public class PostActivity extends BaseActivity implements PostCallback, ThemeAware {
	
	/**
	 * What-codes for PostHandler: MSG_FINISH is sent 200 ms after an empty-content back press, and
	 * MSG_UPLOAD_ERROR carries a text in obj, built as the image path followed by a failure
	 * message.
	 */
	private static final int MSG_FINISH = 1;
	private static final int MSG_UPLOAD_ERROR = 2;

	
	@ViewInject(value = R.id.top_right_menu)
	private TextView sendButton;
	
	@ViewInject(value = R.id.post_content)
	EditText contentEdit;//内容输入框
	
	@ViewInject(value = R.id.layout_bottom)
	private ViewGroup bottomLayout;
	
	@ViewInject(value = R.id.diver_line)
	private ImageView dividerLine;
	
	@ViewInject(value = R.id.divider_line)
	private ImageView dividerLine2;
	
	private PhotoPicker photoPicker;

	@ViewInject(value = R.id.swipe_refresh)
	private SwipeRefreshLayout swipeRefresh;
	
	InputMethodManager inputMethodManager;

	private static final String TAG = "PostActivity";
	
	/**
	 * "post_new", "post_reply" and "post_quote" get their own handling; any other value is treated
	 * as an edit of post.
	 */
	String actionType;
	
	private String fid;
	private String categoryName;
	
	@ViewInject(value = R.id.layout_parent)
	private RelativeLayout rootLayout;
	
	@ViewInject(value = R.id.content_layout)
	private LinearLayout contentLayout;
	
	@ViewInject(value = R.id.title_bar_layout)
	private RelativeLayout titleBarLayout;
	
	@ViewInject(value = R.id.go_back_btn)
	private TextView goBackButton;
	
	@ViewInject(value = R.id.top_title)
	private TextView titleView;
	
	@ViewInject(value = R.id.post_subject)
	EditText subjectEdit;//标题输入框
	
	
	Handler postHandler = new PostHandler(this);
	

	private boolean isUploading = false;
	
	/**
	 * Stays null for "post_new"; every other action reads it in initFromIntent and fillPost.
	 */
	Post post = null;
	
	/**
	 * UploadTask checks cancellation through this field rather than through itself, so it must
	 * hold the running task.
	 */
	private UploadTask uploadTask = null;
	
	/**
	 * draft is the output built by fillDraft and fillPost, while drafts is the saved draft
	 * received as an intent extra.
	 */
	Drafts draft = new Drafts();
	Drafts drafts=null;
	boolean isFromDraft=false;
	
	private String replyPid="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that views inflated afterwards use it.
		if(ThemeManager.getInstance(this).isNightMode()) {
			this.setTheme(R.style.night);
		} else {
			this.setTheme(R.style.normal);
		}

		super.onCreate(savedInstanceState);
		
		ViewInjector.inject(this,this);
		
		initBase(false);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The picker is created before the draft path runs, because initFromDrafts may call
		// onAttachesSelected, which adds to this picker.
		photoPicker = new PhotoPicker(this, this.subjectEdit,this.contentEdit, this.rootLayout);
		drafts=(Drafts) getIntent().getSerializableExtra("drafts");
		// The quoted post's pid, put as a String by the thread screen; "0" when the extra is
		// absent. The draft path overwrites it for replies and quotes.
		replyPid=getIntent().hasExtra("reply_pid") ? getIntent().getStringExtra("reply_pid") : "0";
		categoryName=getIntent().getStringExtra("category_name");
		// A drafts extra takes precedence, and the plain intent extras for the action and post are
		// then ignored.
		if(drafts!=null){
			initFromDrafts();
			isFromDraft=true;
		}else{
			initFromIntent();
		}
		swipeRefresh.setColorScheme(R.color.loading_color_1,
				R.color.loading_color_2, R.color.loading_color_3,
				R.color.loading_color_4);
		// The refresh layout is used only as a loading spinner through setRefreshing, so the pull
		// gesture is disabled.
		swipeRefresh.setEnabled(false);
		onModeChanged();
		bindListeners();
	}
	/**
	 * A new thread shows the subject field and reads fid from the intent. Replies and quotes hide
	 * the subject. An edit pre-fills the content, and also the subject when post.getLou() is 1.
	 */
	private void initFromIntent() {
		actionType=getIntent().getStringExtra("action");
		sendButton.setText(getString(R.string.send));
		if("post_new".equals(actionType)){
			dividerLine.setVisibility(View.VISIBLE);
			titleView.setText(getString(R.string.post_new));
			fid = getIntent().getStringExtra("fid");
		}else{
			post=(Post) getIntent().getSerializableExtra("post");
			fid = String.valueOf(post.getFid());
			if("post_reply".equals(actionType)||"post_quote".equals(actionType)){
				subjectEdit.setVisibility(View.GONE);
				titleView.setText(getString(R.string.post_reply));
			}else{
				if(post.getLou()==1){
					dividerLine.setVisibility(View.VISIBLE);
					subjectEdit.setText(post.getTitle());
					subjectEdit.setSelection(subjectEdit.getText().length());
				}else{
					subjectEdit.setVisibility(View.GONE);
				}
				titleView.setText(getString(R.string.post_edit));
				contentEdit.setText(post.getContent());
				// Places the cursor after the loaded content.
				contentEdit.setSelection(post.getContent().length());
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(photoPicker!=null){
			photoPicker.setPanelVisible(false);
		}
	}
	/**
	 * The subject field is hidden for every action except a new thread, and an edit re-shows it
	 * only when the draft has a non-empty title. In all cases the subject text, fid and formatted
	 * content are then restored from the draft.
	 */
	private void initFromDrafts() {
		actionType=drafts.getActionType();
		sendButton.setText(getString(R.string.send));
		if("post_new".equals(actionType)){
			dividerLine.setVisibility(View.VISIBLE);
			titleView.setText(getString(R.string.post_new));
		}else{
			subjectEdit.setVisibility(View.GONE);
			if("post_reply".equals(actionType)||"post_quote".equals(actionType)){
				titleView.setText(getString(R.string.post_reply));
				replyPid=drafts.getReply_pid();
			}else{
				titleView.setText(getString(R.string.post_edit));
				if(!StringUtils.isEmpty(drafts.getTitle())){
					subjectEdit.setVisibility(View.VISIBLE);
					subjectEdit.setText(drafts.getTitle());
					dividerLine.setVisibility(View.VISIBLE);
				}
			}
		}
		
		subjectEdit.setText(drafts.getTitle());
		subjectEdit.setSelection(subjectEdit.getText().length());
		fid=drafts.getFid();
		contentEdit.setText(ContentUtil.formatContent(drafts.getContent()));
		// Attachments stored with the draft go back into the picker, just like freshly uploaded
		// ones.
		if(drafts.getAttaches().size()>0){
			onAttachesSelected(drafts.getAttaches());
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera target path is saved so that, if the activity is recreated while the camera
		// is open, onRestoreInstanceState can give it back to the picker before the REQUEST_CAMERA
		// result reads it.
		if (photoPicker != null && photoPicker.getCameraFile() != null) {
			outState.putString("cameraFile", photoPicker.getCameraFile().getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String path = savedInstanceState.getString("cameraFile");
		if (path != null) {
			photoPicker.setCameraFile(new File(path));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			
			ArrayList<Item>files=new ArrayList<Item>();
			NetworkUtil networkUtil = NetworkUtil.getInstance(this);
			// Without a network the method returns here, after neither uploading nor calling
			// onPickCancelled.
			if(networkUtil.isNetworkOK()==false){
				ToastUtil.getInstance(this).show(getResources().getString(R.string.net_disconnect));
				return;
			}
			// The spinner started here is stopped by uploadImages when no usable path remains, or
			// by UploadTask when it finishes or is cancelled.
			swipeRefresh.setRefreshing(true);
			switch (requestCode) {
			case PhotoPicker.REQUEST_CAMERA://拍照
				Item item=new Item();
				item.setPhotoPath(photoPicker.getCameraFile().getAbsolutePath());
				files.add(item);
				break;
			case PhotoPicker.REQUEST_ALBUM://相册
				files.addAll(data.getParcelableArrayListExtra("fileNames"));
				break;
			}
			uploadImages(requestCode, files);

		}else{
			photoPicker.onPickCancelled();
		}
	}
	/**
	 * Each item's path is passed through the picker, and null results are dropped; three items
	 * with one unreadable give two uploads. Send stays disabled until UploadTask's onPostExecute
	 * runs without cancellation.
	 */
	private void uploadImages(int requestCode, ArrayList<Item> files) {
		
		ArrayList<String>paths=new ArrayList<String>();
		for(Item item:files){
			String path=photoPicker.getImagePath(requestCode, Uri.fromFile(new File(item.getPhotoPath())));
			if(path!=null){
				paths.add(path);
			}
		}
		if(paths.size()>0){
			uploadTask = new UploadTask(this, this, paths);
			uploadTask.execute();
			sendButton.setEnabled(false);
		}else{
			ToastUtil.getInstance(this).show(getString(R.string.bad_image));
			hideLoading();
		}
	}
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	final void showExitDialog() {
		// Only the trimmed content decides; a subject with empty content still closes without
		// asking.
		if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){//内容没填写
			hideKeyboard();
			postHandler.sendEmptyMessageDelayed(MSG_FINISH, 200);
		}else{
			new CustomDialog.Builder(PostActivity.this)
					.setTitle("提示")
					.setMessage("信息尚未发送，是否保存为草稿？")

					.setPositiveButton(R.string.draft_save,
							new SaveDraftListener(PostActivity.this))

					.setNegativeButton(R.string.draft_not_save,
							new DiscardDraftListener(PostActivity.this)).create()
					.show();
		}
	}

	private void bindListeners() {

		goBackButton.setOnClickListener(new BackClickListener(this));
		sendButton.setOnClickListener(new SendButtonListener(this));
		subjectEdit.addTextChangedListener(new SubjectTextWatcher(this));
	}

	/**
	 * The draft id always comes from the loaded drafts field, and the other ids from the argument.
	 * Picker attachments are appended to draft's list; with none, that list is replaced by an
	 * empty one.
	 */
	void fillDraft(Drafts drafts,String subject,String content) {
		draft.setDraftId(this.drafts.getDraftId());
		draft.setActionType(drafts.getActionType());
		draft.setTitle(subject);
		draft.setContent(content);
		draft.setFid(drafts.getFid());
		if ("post_new".equals(drafts.getActionType())) {
			draft.setFid(drafts.getFid());
		} else if ("post_reply".equals(drafts.getActionType())
				|| "post_quote".equals(drafts.getActionType())) {
			draft.setTid(drafts.getTid());
			draft.setReply_pid(replyPid);
		} else {
			draft.setTid(drafts.getTid());
			draft.setPid(drafts.getPid());
		}
		draft.setTime(String.valueOf(System.currentTimeMillis()));
		draft.setCategoryName(drafts.getCategoryName());
		if (photoPicker.getAttaches().size() > 0) {
			draft.getAttaches().addAll(photoPicker.getAttaches());
		}else{
			draft.setAttaches(new ArrayList<Attach>());
		}
	}

	/**
	 * Builds draft from the intent-derived state; fid is set again after the branches, so every
	 * action type carries it.
	 */
	void fillPost( String subject,
			String content) {

		draft.setActionType(actionType);
		draft.setTitle(subject);
		draft.setContent(content);
		if ("post_new".equals(actionType)) {
			draft.setFid(fid);
		} else if ("post_reply".equals(actionType)
				|| "post_quote".equals(actionType)) {
			draft.setTid(post.getTid());
			draft.setReply_pid(replyPid);
		} else {
			draft.setTid(post.getTid());
			draft.setPid(post.getPid());
		}
		draft.setFid(fid);
		draft.setTime(String.valueOf(System.currentTimeMillis()));
		draft.setCategoryName(categoryName);
		if (photoPicker.getAttaches().size() > 0) {
			draft.getAttaches().addAll(photoPicker.getAttaches());
		}
	}

	final void hideKeyboard() {

		inputMethodManager.hideSoftInputFromWindow(
				contentEdit.getWindowToken(), 0);
	}

	/**
	 * Runs FinishTask once after 500 ms.
	 */
	void scheduleFinish() {
		TimerUtils.runOnce(new FinishTask(PostActivity.this), 500);
	}

	@Override
	public void insertEmotion(int category, String emotionText, String drawableName) {
		SpannableString spannable;
		// A category of CATEGORY_TEXT inserts the emoji converted from drawableName. Other values
		// load emotionText as an asset image, scaled with 55 and drawn 100 by 86.
		if(category != EmojiUtils.CATEGORY_TEXT) {
			// The spannable's text is drawableName, and the image span covers all of it, so that
			// text stays in the editable content under the picture.
			spannable = new SpannableString(drawableName);
		    Drawable drawable = null;
			try {
				InputStream  in = this.getAssets().open(emotionText); 
			    Bitmap resBmp   = BitmapFactory.decodeStream(in);  
			    Bitmap bmp      = BitmapUtils.scaleBitmap(resBmp, 55);
			    resBmp.recycle();
			    drawable = new BitmapDrawable(bmp);
			    in.close();
			} catch (IOException e) {   
			    e.printStackTrace();  
			}  
			assert drawable != null;
			drawable.setBounds(0, 0, 100, 86);
			spannable.setSpan(new ImageSpan(drawable,ImageSpan.ALIGN_BOTTOM), 0,drawableName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			spannable = new SpannableString(EmojiUtils.toEmoji(drawableName));
		}
		// The emotion goes in at the content field's cursor only when that field has focus;
		// otherwise a toast is shown and nothing is inserted.
		if(contentEdit.isFocused()) {
			contentEdit.getText().insert(contentEdit.getSelectionStart(), spannable);
		} else {
			ToastUtil.getInstance(this).show(getString(R.string.no_emotion));
		}
	}

	@Override
	public int onAttachesSelected(List<Attach> attaches) {
		photoPicker.addAttaches(attaches);
		return 0;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Uploads the given paths in order on a background thread. Each success adds an Attach holding
	 * the returned aid and local path, and each failure posts MSG_UPLOAD_ERROR. The result is true
	 * when at least one image succeeded; for example, 3 paths with 1 failure gives true and 2
	 * attachments.
	 */
	public class UploadTask extends AsyncTask<String, Integer, Boolean> {
		private List<String> imagePaths;
		private Context context;
		private PostCallback listener;
		private List<Attach> attaches = new ArrayList<Attach>();

		public UploadTask(Context context, PostCallback listener, List<String>imagePaths) {
			this.context = context;
			this.listener = listener;
			this.imagePaths=imagePaths;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			hideLoading();
			super.onCancelled();
		}

		@Override
		protected void onCancelled(Boolean aBoolean) {
			hideLoading();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			hideLoading();
			// A cancelled task only hides the spinner, leaving send disabled and the attachments
			// undelivered.
			if(!uploadTask.isCancelled()){
				if (result != true) {// 上传失败
					ToastUtil
							.getInstance(context)
							.show(PostActivity.this.getResources()
									.getString(R.string.failed_to_upload_image));
				} else {
					// Only the successful uploads reach onAttachesSelected, which adds them to the
					// picker.
					listener.onAttachesSelected(attaches);
				}
				sendButton.setEnabled(true);
				super.onPostExecute(result);
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			for (String path : imagePaths) {
				// Cancellation is checked only between uploads, so an upload already started runs
				// to the end.
				if(uploadTask.isCancelled()){
					return false;
				}
				CommonDataBean common = ResponseParser.parse(RequestManager.getInstance(PostActivity.this)
						.upload(path, Parsing.UPLOAD_IMAGE,fid).response,new UploadProgressListener(this));
				// A code of 0 counts as success, and the result is then cast to the String used as
				// the attachment id.
				if(common!=null && common.getCode()==0){
					Attach attach=new Attach();
					attach.setAid((String)common.getResult());
					attach.setImagePath(path);
					attaches.add(attach);
				}else{
					Message msg = new Message();
					msg.what = MSG_UPLOAD_ERROR;
					// Falls back to the path plus a fixed failure text when there is no response
					// or its message is empty.
					if(common==null || StringUtils.isEmpty(common.getMsg())){
						msg.obj = path+"发送失败";
					}else{
						msg.obj = path+common.getMsg();
						LogUtils.e("suiyi", "img error msg:"+common.getMsg());
					}
					postHandler.sendMessage(msg);
				}
			}
			
			return attaches.size()!=0 ;

			
		}

	}

	void hideLoading(){
		swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onModeChanged() {
		if(rootLayout != null) {
			// The footer bar is a child looked up inside bottomLayout, and it is recoloured along
			// with the other views for the current mode.
			RelativeLayout bottomLayout1 = (RelativeLayout)bottomLayout.findViewById(R.id.post_footer_bottom);
			if(ThemeManager.getInstance(this).isNightMode()) {
				titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
				rootLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
				bottomLayout1.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
				
				dividerLine.setBackgroundResource(R.drawable.divider_h_night);
				dividerLine2.setBackgroundResource(R.drawable.divider_h_night);
				
		        contentLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
		        subjectEdit.setTextColor(getResources().getColor(R.color.night_size_color));
				contentEdit.setTextColor(getResources().getColor(R.color.night_size_color));
			} else {
				titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
				rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
				bottomLayout1.setBackgroundColor(getResources().getColor(R.color.white));
				
				dividerLine.setBackgroundResource(R.drawable.divider_h);
				dividerLine2.setBackgroundResource(R.drawable.divider_h);
				
		        contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
		        subjectEdit.setTextColor(getResources().getColor(R.color.size_color));
				contentEdit.setTextColor(getResources().getColor(R.color.size_color));
			}
		}
	}
	public void setPhotoSelectorVisible(boolean b) {
		photoPicker.setPhotoSelectorVisible(b);
	}
	/**
	 * The index is passed straight to the picker, which owns the image list.
	 */
	public void removeImage(int index) {
		LogUtils.e(TAG, "=================remove:" + index);
		photoPicker.removeImage(index);
	}

}
