/*
 * Runs a compose screen for a news comment, a reply or a forum reply, with optional photos and
 * @-mentions, and submits it through CommentPresenter. initData reads the launch bundle to pick
 * the mode, the visible editor, the hint and the photo cap, then wires the photo strip adapter and
 * the text watchers. Typing "@" opens user search, and onActivityResult merges picked photos or
 * the chosen user back into shared state. The send button builds the payload in onRightClick.
 * Presenter callbacks either return the created bean and finish, or call resetSubmitState so the
 * user can submit again. Cancel and the back key both open a discard popup.
 */
package com.tortatix.a9vg.news.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.T;
import com.google.gson.Gson;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.UserInfoView;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.presenters.CommentPresenter;
import com.tortatix.a9vg.news.presenters.CommentView;
import com.tortatix.a9vg.news.adapters.CommentAndReplayAdapter;
import com.tortatix.a9vg.news.beans.CommenUploadPicBean;
import com.tortatix.a9vg.news.beans.CommentListBean;
import com.tortatix.a9vg.news.beans.CommitUser;
import com.tortatix.a9vg.news.views.CommentPopupWindow;
import com.tortatix.a9vg.news.views.ShowBigImgs;
import com.tortatix.a9vg.search.activitys.MentionEditText;
import com.tortatix.a9vg.search.activitys.SearchUserActivity;
import com.tortatix.a9vg.search.beans.SearchUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the comment presenter and user-info callbacks, and as the click
 * listener of its own discard popup.
 */
public class CommentAndReplyActivity extends BaseActivity
        implements UserInfoView, CommentView,
        CommentPopupWindow.OnItemClickListener {

    /**
     * Request codes let onActivityResult tell photo-album results from user-search results.
     */
    private static final int REQUEST_CODE_PHOTO_ALBUM = 201;
    private static final int REQUEST_CODE_SEARCH_USER = 202;

    @BindView(R.id.et_comment)
    MentionEditText etComment;
    @BindView(R.id.et_forum_comment)
    EditText etForumComment;
    @BindView(R.id.rcv_photo)
    RecyclerView rcvPhoto;
    @BindView(R.id.rl_start_photo)
    RelativeLayout rlStartPhoto;
    @BindView(R.id.hs_pic_layout)
    HorizontalScrollView hsPicLayout;
    @BindView(R.id.tv_edit_inputmax)
    TextView tvEditInputmax;


    private String targetId;
    private String replyId;
    private String parentId;
    private String pageType;
    private String baseId;
    private String replyHint;

    private List<ShowPopupBean> popupItems;
    /**
     * Local paths of the chosen photos. Several parts share this list: the adapter's delete
     * callback replaces its contents, onActivityResult appends to it, and removePhoto and
     * getSelectedPhotos expose it.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private CommentAndReplayAdapter adapter;
    private CommentPopupWindow popupWindow;
    private InputMethodManager inputMethodManager;
    /**
     * Holds "comment", "reply" or "forum". Any other value keeps the default editor, title and
     * photo cap.
     */
    private String commentType;
    private ArrayList<CommenUploadPicBean> uploadPics = new ArrayList<>();
    /**
     * Cleared when a request is sent. Only resetSubmitState sets it back, and a successful send
     * finishes the activity.
     */
    private boolean canSubmit = true;
    /**
     * Caps the photo picker: 3 by default, 6 in forum mode.
     */
    private int maxPhotoCount = 3;

    /**
     * Users picked from search, appended on each result. onRightClick matches them by nickname to
     * fill in ids.
     */
    private List<SearchUserBean.DataBean.ResultBean> mentionedUsers = new ArrayList<>();
    private List<CommitUser> commitUsers = new ArrayList<>();
    private String commitUsersJson;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // With no bundle this returns before the adapter and watchers are set up. The adapter
        // stays null, so the photo branch of onActivityResult does nothing.
        if (bundle == null) {
            return;
        }
        commentType = bundle.getString("type");
        if (TextUtils.equals(commentType, "comment")) {
            setActionbarTitle("评论");
        } else if (TextUtils.equals(commentType, "reply")) {
            setActionbarTitle("回复");
            hsPicLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals(commentType, "forum")) {
            setActionbarTitle("回复");
            hsPicLayout.setVisibility(View.GONE);
            // Forum mode doubles the photo cap and swaps the mention editor for the plain one.
            maxPhotoCount = 6;
            etForumComment.setVisibility(View.VISIBLE);
            etComment.setVisibility(View.GONE);
        }
        replyHint = bundle.getString("ethint","");
        // An empty hint shows the photo strip again, even after the reply or forum branch hid it.
        if(TextUtils.isEmpty(replyHint)){
            hsPicLayout.setVisibility(View.VISIBLE);
        }else {
            etForumComment.setHorizontallyScrolling(false);
            etForumComment.setSingleLine(false);
            // For ethint "Ann" this builds "回复Ann:", which becomes the hint of both editors.
            replyHint = "回复"+replyHint+":";
            etForumComment.setHint(replyHint);
            etComment.setHint(replyHint);
        }
        // Both editors are made multi-line whatever the hint path did.
        etForumComment.setHorizontallyScrolling(false);
        etForumComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);
        etComment.setSingleLine(false);
        targetId = bundle.getString("Id", "");
        replyId = bundle.getString("replayid", "");
        // parentId and baseId default to "0" when missing, while the other ids default to "".
        parentId = bundle.getString("parentId", "0");
        baseId = bundle.getString("baseId", "0");

        pageType = bundle.getString("pagetype", "");// 评论时的pagetype值

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapter = new CommentAndReplayAdapter(this);
        adapter.setOnPicActionListener(new CommentAndReplayAdapter.OnPicActionListener() {
            @Override
            public void onImageDeleted(ArrayList<String> imgList) {
                rlStartPhoto.setVisibility(View.VISIBLE);
                selectedPhotos.clear();
                selectedPhotos.addAll(imgList);
            }

            @Override
            public void onImageClick(ArrayList<String> imgList, int position) {
                ShowBigImgs.showBigImgs(CommentAndReplyActivity.this, true, imgList, position, 0, 0);
            }
        });
        rcvPhoto.setLayoutManager(manager);
        rcvPhoto.setAdapter(adapter);
        popupItems = new ArrayList<>();
        popupItems.add(new ShowPopupBean("放弃编辑", getResources().getColor(R.color.c_FE4B83)));
        etComment.setMentionTextColor(getResources().getColor(R.color.c_0098EE));
        // The filter caps etComment at 1000 characters.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        // Mentions are "@" followed by CJK characters, word characters or hyphens, so "@abc-1"
        // matches but the space after a nickname ends it.
        etComment.setPattern("comment", "@[\\u4e00-\\u9fa5\\w\\-]+");

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Fires only when the text from the change start to the end is exactly "@". Typing
                // "@" after "hi" gives start 2 and substring "@", which opens search. Pasting "@x"
                // gives "@x" and does not.
                if (!TextUtils.isEmpty(str) && TextUtils.equals(str.substring(start, str.length()), "@")) {
                    intent2Activity(SearchUserActivity.class,
                            new Bundle(), REQUEST_CODE_SEARCH_USER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter appears above 950 characters and counts down to the 1000 limit. At
                // length 980 it shows 20.
                if(s.length()>950){
                    tvEditInputmax.setVisibility(View.VISIBLE);
                    tvEditInputmax.setText("剩余可输入:"+ (1000-s.length()));
                }else {
                    tvEditInputmax.setVisibility(View.GONE);
                }
                // The send label turns blue while there is text and grey when the editor is empty.
                if(s.length()>0){
                    setActionbarRightText(R.string.activity_send, getResources().getColor(R.color.c_0098EE));
                }else {
                    setActionbarRightText(R.string.activity_send, getResources().getColor(R.color.c_838688));
                }
            }
        });

        etForumComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter and send-colour logic as the mention editor, without the "@" search
                // trigger.
                if(s.length()>950){
                    tvEditInputmax.setVisibility(View.VISIBLE);
                    tvEditInputmax.setText("剩余可输入:"+ (1000-s.length()));
                }else {
                    tvEditInputmax.setVisibility(View.GONE);
                }
                if(s.length()>0){

                    setActionbarRightText(R.string.activity_send, getResources().getColor(R.color.c_0098EE));
                }else {
                    setActionbarRightText(R.string.activity_send, getResources().getColor(R.color.c_838688));
                }

            }
        });
    }
    @Override
    public void initToobarData() {
        super.initToobarData();
        // Both toolbar labels start grey. The text watchers recolour the send label later.
        setActionbarLeftText(R.string.activity_cancel, getResources().getColor(R.color.c_838688));
        setActionbarRightText(R.string.activity_send, getResources().getColor(R.color.c_838688));
    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter(this, this, initTag());
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Blocked only when both editors are blank after trimming. The hidden editor is normally
        // empty, so this checks the visible one.
        if (TextUtils.isEmpty(etComment.getText().toString().trim()) && TextUtils.isEmpty(etForumComment.getText().toString().trim())) {
            T.show("评论内容不能为空");
            return;
        }
        // The flag stops a second tap from sending a duplicate request while one is in flight.
        if (canSubmit) {
            canSubmit = false;
            // The forum path sends the raw text, replyId and the photo list, with no mention data.
            if (TextUtils.equals(commentType, "forum")) {
                ((CommentPresenter) getPresenter()).sendForumComment(targetId,
                        etForumComment.getText().toString(),
                        replyId, selectedPhotos);
            } else {
                // Each mentioned name starts as a CommitUser with an empty id.
                List<String> list = etComment.getMentionedNames(true);
                commitUsers.clear();
                commitUsersJson = null;
                for (int i = 0; i < list.size(); i++) {
                    commitUsers.add(new CommitUser("", list.get(i)));
                }
                // match each mentioned name to the user picked from search to fill in its id
                for (int i = 0; i < commitUsers.size(); i++) {
                    for (int j = 0; j < mentionedUsers.size(); j++) {
                        // A name with no matching picked user keeps the empty id. If the same
                        // nickname was picked twice, the last match wins.
                        if (TextUtils.equals(mentionedUsers.get(j).nickname, commitUsers.get(i).name)) {
                            commitUsers.get(i).id = mentionedUsers.get(j).user_id;
                        }
                    }
                }
                // commitUsersJson stays null when there are no mentions.
                if (!ListUtils.isEmpty(commitUsers)) {
                    commitUsersJson = new Gson().toJson(commitUsers);
                }

                // Without photos the text goes straight to sendComment. Otherwise
                // sendCommentWithImages starts at index 0, and the photo list is not passed here
                // but is exposed through getSelectedPhotos.
                if (ListUtils.isEmpty(selectedPhotos)) {
                    ((CommentPresenter) getPresenter()).sendComment(targetId,
                            etComment.getText().toString(),
                            pageType, baseId, "",
                            parentId, commitUsersJson);
                } else {
                    ((CommentPresenter) getPresenter()).sendCommentWithImages(0,
                            targetId,
                            etComment.getText().toString(),
                            pageType, baseId,
                            parentId, commitUsersJson);
                }
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The popup is created lazily once and shared with the back-key handler.
        if (popupWindow == null) {
            popupWindow = new CommentPopupWindow(this, popupItems);
            popupWindow.setOnItemClickListener(this);
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(getContentLayout());
            applyDimming();
        }
        // The input manager is fetched on first use and kept. The keyboard is hidden for both
        // editors because either may hold focus.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etForumComment.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        } else {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etForumComment.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not reach super.onKeyDown. It only opens the discard popup, and leaving goes
        // through the popup's onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow == null) {
                popupWindow = new CommentPopupWindow(this, popupItems);
                popupWindow.setOnItemClickListener(this);
            }
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(getContentLayout());
                applyDimming();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_start_photo, R.id.ll_cpmment_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start_photo:
                ArrayList<String> tempList;
                // For 3 max and 1 photo already chosen, the album is told it may return 2 more.
                if (ListUtils.isEmpty(selectedPhotos)) {
                    tempList = new ArrayList<>();
                } else {
                    tempList = selectedPhotos;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("MAX_COUNT", maxPhotoCount - tempList.size());
                intent2Activity(PhotoAlbumListActivity.class,
                        bundle, REQUEST_CODE_PHOTO_ALBUM);
                break;
            case R.id.ll_cpmment_layout:
                // Both editors request focus, and the one requested last ends up focused if
                // visible. toggleSoftInput then shows or hides the keyboard.
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
                etForumComment.setFocusable(true);
                etForumComment.setFocusableInTouchMode(true);
                etForumComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
                // New paths go to both selectedPhotos and the adapter so the strip and the submit
                // list stay in step.
                ArrayList<String> imgList = data.getStringArrayListExtra("IMG_LIST");
                if (!ListUtils.isEmpty(imgList)) {
                    if (adapter != null) {
                        selectedPhotos.addAll(imgList);
                        adapter.appendImages(imgList);
                        // The add-photo tile is hidden once maxPhotoCount or more photos are selected.
                        if (selectedPhotos.size() >= maxPhotoCount) {
                            rlStartPhoto.setVisibility(View.GONE);
                        } else {
                            rlStartPhoto.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_SEARCH_USER) {
                SearchUserBean.DataBean.ResultBean userResultBean = (SearchUserBean.DataBean.ResultBean) data.getSerializableExtra("userbean");
                if (userResultBean != null) {
                    mentionedUsers.add(userResultBean);
                    // setText replaces the whole content. "hi @" becomes "hi @Ann ", and the
                    // trailing space ends the mention pattern match.
                    etComment.setText(etComment.getText().toString() + userResultBean.nickname + " ");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(int position) {
        // The popup's only item is the discard action, so any position leaves the screen and then
        // removes the dimming.
        onBackPressed();
        clearDimming();
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void onLayoutStatusChanged(int layoutStatus) {
        showLayoutStatus(layoutStatus);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onUserInfoLoaded(UserInfoBean infoBean) {

    }

    @Override
    public void onUriReceived(Uri uri) {

    }

    @Override
    public void navigateToLogin() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void onCommentSent(CommentListBean.DataBean dataBean) {
        // The created comment is returned under "bean" with RESULT_OK, and the activity closes.
        ToastUtils.show("发送成功");
        Intent intent = new Intent();
        intent.putExtra("bean", dataBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void resetSubmitState() {
        // Called by the presenter so the send button works again after a request that did not
        // finish the screen.
        canSubmit = true;
    }

    @Override
    public void onForumCommentSent(ForumCommentBean bean) {
        ToastUtils.show("发送成功");
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public List<String> getSelectedPhotos() {
        // Returns the live list, so changes made through it affect what gets submitted.
        return selectedPhotos;
    }


    @Override
    public void removePhoto(int position) {
        // get(position) throws for an index out of range. Replacing the entry at position keeps
        // the list size and the positions of later entries.
        if (!ListUtils.isEmpty(selectedPhotos) && selectedPhotos.get(position) != null) {
            selectedPhotos.remove(position);
            selectedPhotos.add(position, "http");
        }
    }

}
