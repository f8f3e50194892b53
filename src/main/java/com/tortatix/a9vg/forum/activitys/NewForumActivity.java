/*
 * Compose screen for a new thread, or for a reply when the "type" extra is 1. Two text fields
 * drive the send colour and the send checks, and a send goes to the presenter's publishForum or
 * sendReply. On success onSendSuccess returns the new comment bean and finishes. A bottom panel
 * holds face-picker pages and an image page, created on first use and switched by hiding and
 * showing. Face clicks write into the content field, and the image page reports list changes
 * through onImagesChanged. A global layout listener closes the panel whenever the keyboard comes
 * up.
 */
package com.tortatix.a9vg.forum.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.A9vgApplication;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.FaceBeans;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import com.tortatix.a9vg.forum.utils.FaceManager;
import com.tortatix.a9vg.forum.fragments.NewForumFaceFragment;
import com.tortatix.a9vg.forum.fragments.NewForumTextFaceFragment;
import com.tortatix.a9vg.forum.fragments.NewForumUploadImgFragment;
import com.tortatix.a9vg.forum.presenter.NewForumPresenter;
import com.tortatix.a9vg.forum.presenter.NewForumView;
import com.tortatix.a9vg.login.activitys.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建论坛
 */

public class NewForumActivity extends BaseActivity implements NewForumView, NewForumFaceFragment.FaceClickListener, NewForumUploadImgFragment.ImageSelectionListener {

    @BindView(R.id.et_activity_new_forum_title)
    EditText etActivityNewForumTitle;
    @BindView(R.id.ll_activity_new_forum_line)
    View llActivityNewForumLine;
    @BindView(R.id.v_divice_line)
    View vDiviceLine;
    @BindView(R.id.et_activity_new_forum_content)
    EditText etActivityNewForumContent;
    @BindView(R.id.cl_activity_new_forum)
    ConstraintLayout clActivityNewForum;
    @BindView(R.id.tv_activity_new_forum_face_emoji)
    TextView tvActivityNewForumFaceEmoji;
    @BindView(R.id.tv_activity_new_forum_face_cat)
    TextView tvActivityNewForumFaceCat;
    @BindView(R.id.tv_activity_new_forum_face_fat_penguin)
    TextView tvActivityNewForumFaceFatPenguin;
    @BindView(R.id.tv_activity_new_forum_face_bird)
    TextView tvActivityNewForumFaceBird;
    @BindView(R.id.tv_activity_new_forum_face_text)
    TextView tvActivityNewForumFaceText;
    @BindView(R.id.fl_activity_face)
    FrameLayout flActivityFace;
    @BindView(R.id.ll_activity_new_forum_face)
    LinearLayout llActivityNewForumFace;
    @BindView(R.id.fl_activity_img)
    FrameLayout flActivityImg;
    @BindView(R.id.cl_activity_new_forum_bottom)
    ConstraintLayout clActivityNewForumBottom;
    @BindView(R.id.ll_activity_new_forum_bottom)
    LinearLayout llActivityNewForumBottom;

    /**
     * Each face fragment is created once, on first use, and added to fl_activity_face under its
     * own tag; after recreation initData finds it by that tag. hideAllFragments keeps only one of
     * them visible.
     */
    private NewForumFaceFragment emojiFaceFragment, catFaceFragment, penguinFaceFragment, birdFaceFragment;
    private NewForumTextFaceFragment textFaceFragment;
    private NewForumUploadImgFragment imageFragment;
    /**
     * forumId comes from "Id" (the board id when opened from the board screen), and replyId comes
     * from "replayid".
     */
    private String forumId, replyId;//参数
    /**
     * Stays null until the first onImagesChanged, so getImageList can return null when no image
     * was picked.
     */
    private List<String> imageList;//图片集合
    /**
     * 1 selects reply mode. Every other value, including the default 0, is a new thread.
     */
    private int replyType;//类型 评论、回复

    @Override
    protected BasePresenter createPresenter() {
        return createNewForumPresenter();
    }

    protected NewForumPresenter createNewForumPresenter() {
        return new NewForumPresenter(this, this, initTag());
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        // Reply mode has no title: it hides the title field and its divider, and shows a grey text
        // cancel button in place of the back arrow.
        if (replyType == 1) {
            setActionbarLeftText(R.string.activity_cancel, getResources().getColor(R.color.c_838688));
            setActionbarTitleRes(R.string.activity_chat_reply);
            vDiviceLine.setVisibility(View.GONE);
            etActivityNewForumTitle.setVisibility(View.GONE);
        } else {
            setActionbarLeftIcon(R.drawable.icon_left_back);
            setActionbarTitleRes(R.string.activity_new_forum_title);
        }
        // The send text always starts grey, and the text watchers turn it blue once the required
        // fields are filled.
        setActionbarRightText(R.string.activity_new_forum_right_text, getResources().getColor(R.color.c_838688));
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // An empty required field makes send do nothing. This is the same rule that greys the send
        // text in onContentTextChanged.
        if (replyType == 1) {//回复
            if (TextUtils.isEmpty(getContentText())) {
                return;
            }
            ((NewForumPresenter) getPresenter()).sendReply(forumId, replyId);
        } else {
            if (TextUtils.isEmpty(getContentText()) || TextUtils.isEmpty(getTitleText())) {
                return;
            }
            ((NewForumPresenter) getPresenter()).publishForum(forumId);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            forumId = bundle.getString("Id", "");
            replyId = bundle.getString("replayid", "");
            replyType = bundle.getInt("type", 0);
            // The hint is set whenever a bundle exists, in either mode. Example: ethint "abc"
            // gives "回复abc:", and a missing ethint gives "回复:".
            String hintStr = "回复" + bundle.getString("ethint", "") + ":";
            etActivityNewForumContent.setHint(hintStr);
        }
        // After recreation the panel's fragments are restored already. They are reused and get
        // this screen as their listener again, so no second emoji page is added over the first.
        emojiFaceFragment = (NewForumFaceFragment) getSupportFragmentManager().findFragmentByTag("NewForumFaceFragment01");
        catFaceFragment = (NewForumFaceFragment) getSupportFragmentManager().findFragmentByTag("newForumFaceFragment02");
        penguinFaceFragment = (NewForumFaceFragment) getSupportFragmentManager().findFragmentByTag("newForumFaceFragment03");
        birdFaceFragment = (NewForumFaceFragment) getSupportFragmentManager().findFragmentByTag("newForumFaceFragment04");
        textFaceFragment = (NewForumTextFaceFragment) getSupportFragmentManager().findFragmentByTag("newForumTextFaceFragment");
        imageFragment = (NewForumUploadImgFragment) getSupportFragmentManager().findFragmentByTag("newForumUploadImgFragment");
        for (NewForumFaceFragment face : new NewForumFaceFragment[]{emojiFaceFragment, catFaceFragment, penguinFaceFragment, birdFaceFragment}) {
            if (face != null) {
                face.setFaceClickListener(this);
            }
        }
        if (textFaceFragment != null) {
            textFaceFragment.setFaceListener(this);
        }
        if (imageFragment != null) {
            imageFragment.setListener(this);
        }
        // The emoji page is always the face page shown on open. It is created here only if none
        // was restored.
        showEmojiFragment();
        // Registered on the root layout, so it runs after every layout pass of the screen.
        clActivityNewForum.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_new_forum;
    }

    @Override
    public void onItemSelected(int i) {

    }

    @OnFocusChange(R.id.et_activity_new_forum_title)
    public void onFocusChange(boolean hasFocus) {
        if (hasFocus) {
            llActivityNewForumBottom.setVisibility(View.GONE);
        } else {
            llActivityNewForumBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.et_activity_new_forum_title)
    public void onTextChanged() {
        String titleStr = UiUtils.instance().getText(etActivityNewForumTitle);
        String contentStr = UiUtils.instance().getText(etActivityNewForumContent);
        if (TextUtils.isEmpty(titleStr) || TextUtils.isEmpty(contentStr)) {
            setActionbarRightText(R.string.activity_new_forum_right_text, getResources().getColor(R.color.c_838688));
        } else {
            setActionbarRightText(R.string.activity_new_forum_right_text, getResources().getColor(R.color.c_0098EE));
        }
    }

    @OnTextChanged(R.id.et_activity_new_forum_content)
    public void onContentTextChanged() {
        String titleStr = UiUtils.instance().getText(etActivityNewForumTitle);
        String contentStr = UiUtils.instance().getText(etActivityNewForumContent);
        // A reply turns the send text blue as soon as the content is non-empty, because its title
        // field is hidden.
        if (replyType == 1) {//回复
            if (!TextUtils.isEmpty(contentStr)) {
                setActionbarRightText(R.string.activity_new_forum_right_text, getResources().getColor(R.color.c_0098EE));
            } else {
                setActionbarRightText(R.string.activity_new_forum_right_text, getResources().getColor(R.color.c_838688));
            }
        } else {
            if (TextUtils.isEmpty(titleStr) || TextUtils.isEmpty(contentStr)) {
                setActionbarRightText(R.string.activity_new_forum_right_text, getResources().getColor(R.color.c_838688));
            } else {
                setActionbarRightText(R.string.activity_new_forum_right_text, getResources().getColor(R.color.c_0098EE));
            }
        }
    }

    @OnClick({R.id.tv_activity_new_forum_face_emoji, R.id.tv_activity_new_forum_face_cat, R.id.tv_activity_new_forum_face_fat_penguin,
            R.id.tv_activity_new_forum_face_bird, R.id.tv_activity_new_forum_face_text, R.id.iv_activity_new_forum_emoji, R.id.iv_activity_new_forum_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_new_forum_face_emoji://emoji
                showEmojiFragment();
                break;
            case R.id.tv_activity_new_forum_face_cat://cat
                showCatFragment();
                break;
            case R.id.tv_activity_new_forum_face_fat_penguin://penguin
                showPenguinFragment();
                break;
            case R.id.tv_activity_new_forum_face_bird://bird
                showBirdFragment();
                break;
            case R.id.tv_activity_new_forum_face_text://text
                showTextFragment();
                break;
            case R.id.iv_activity_new_forum_emoji://emoji
                // The keyboard is hidden first and the panel toggle runs 100 ms later. If it ran
                // while the keyboard was still up, globalLayoutListener would close the panel
                // again on the next layout.
                hideSoftInput();
                new Handler().postDelayed(() -> {
                    // The toggle checks panel visibility, not which page is showing. Example: with
                    // the photo page open, tapping emoji closes the panel but switches the frame
                    // to faces, so a second tap opens it on emoji.
                    if (clActivityNewForumBottom.getVisibility() == View.GONE) {
                        clActivityNewForumBottom.setVisibility(View.VISIBLE);
                    } else {
                        clActivityNewForumBottom.setVisibility(View.GONE);
                    }
                    flActivityImg.setVisibility(View.GONE);
                    flActivityFace.setVisibility(View.VISIBLE);
                    showEmojiFragment();
                }, 100);
                break;
            case R.id.iv_activity_new_forum_photo://photo
                hideSoftInput();
                new Handler().postDelayed(() -> {
                    if (clActivityNewForumBottom.getVisibility() == View.GONE) {
                        clActivityNewForumBottom.setVisibility(View.VISIBLE);
                    } else {
                        clActivityNewForumBottom.setVisibility(View.GONE);
                    }
                    flActivityFace.setVisibility(View.GONE);
                    flActivityImg.setVisibility(View.VISIBLE);
                    showImageFragment();
                }, 100);
                break;
        }
    }

    @Override
    public void navigateToLogin() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void showEmojiFragment() {
        // Created once and reused afterwards. "Type" 1 to 4 picks the face set, and the tag must
        // match the one looked up in initData for reuse after recreation.
        if (emojiFaceFragment == null) {
            Bundle b = new Bundle();
            b.putInt("Type", 1);
            emojiFaceFragment = NewForumFaceFragment.newInstance(b);
            addFragment(R.id.fl_activity_face, emojiFaceFragment, "NewForumFaceFragment01");
            emojiFaceFragment.setFaceClickListener(this);
        }
        // Hiding every face page and then showing one leaves exactly one face page visible.
        hideAllFragments();
        showFragment(emojiFaceFragment);
    }

    @Override
    public void showCatFragment() {
        if (catFaceFragment == null) {
            Bundle b = new Bundle();
            b.putInt("Type", 2);
            catFaceFragment = NewForumFaceFragment.newInstance(b);
            addFragment(R.id.fl_activity_face, catFaceFragment, "newForumFaceFragment02");
            catFaceFragment.setFaceClickListener(this);
        }
        hideAllFragments();
        showFragment(catFaceFragment);
    }

    @Override
    public void showPenguinFragment() {
        if (penguinFaceFragment == null) {
            Bundle b = new Bundle();
            b.putInt("Type", 3);
            penguinFaceFragment = NewForumFaceFragment.newInstance(b);
            addFragment(R.id.fl_activity_face, penguinFaceFragment, "newForumFaceFragment03");
            penguinFaceFragment.setFaceClickListener(this);
        }
        hideAllFragments();
        showFragment(penguinFaceFragment);
    }

    @Override
    public void showBirdFragment() {
        if (birdFaceFragment == null) {
            Bundle b = new Bundle();
            b.putInt("Type", 4);
            birdFaceFragment = NewForumFaceFragment.newInstance(b);
            addFragment(R.id.fl_activity_face, birdFaceFragment, "newForumFaceFragment04");
            birdFaceFragment.setFaceClickListener(this);
        }
        hideAllFragments();
        showFragment(birdFaceFragment);
    }

    @Override
    public void showTextFragment() {
        if (textFaceFragment == null) {
            textFaceFragment = NewForumTextFaceFragment.newInstance(new Bundle());
            addFragment(R.id.fl_activity_face, textFaceFragment, "newForumTextFaceFragment");
            textFaceFragment.setFaceListener(this);
        }
        hideAllFragments();
        showFragment(textFaceFragment);
    }

    @Override
    public void showImageFragment() {
        if (imageFragment == null) {
            imageFragment = NewForumUploadImgFragment.newInstance(new Bundle());
            addFragment(R.id.fl_activity_img, imageFragment, "newForumUploadImgFragment");
            imageFragment.setListener(this);
        }
        // hideAllFragments makes the divider and face-tab row visible, so they must be hidden
        // after that call for the image page to stand alone.
        hideAllFragments();
        llActivityNewForumLine.setVisibility(View.GONE);
        llActivityNewForumFace.setVisibility(View.GONE);
        showFragment(imageFragment);
    }

    @Override
    public void hideAllFragments() {
        llActivityNewForumLine.setVisibility(View.VISIBLE);
        llActivityNewForumFace.setVisibility(View.VISIBLE);
        if (emojiFaceFragment != null) {
            hideFragment(emojiFaceFragment);
        }
        if (catFaceFragment != null) {
            hideFragment(catFaceFragment);
        }
        if (penguinFaceFragment != null) {
            hideFragment(penguinFaceFragment);
        }
        if (birdFaceFragment != null) {
            hideFragment(birdFaceFragment);
        }
        if (textFaceFragment != null) {
            hideFragment(textFaceFragment);
        }
    }

    @Override
    public String getContentText() {
        return UiUtils.instance().getText(etActivityNewForumContent);
    }

    @Override
    public String getTitleText() {
        return UiUtils.instance().getText(etActivityNewForumTitle);
    }

    @Override
    public List<String> getImageList() {
        return imageList;
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void onSendSuccess(ForumCommentBean bean) {
        ToastUtils.showToast("发送成功");
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    // a gap below the visible frame (minus the navigation bar, if any) means the soft keyboard is up
    private boolean isKeyboardShown() {
        int height = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        if (hasSoftNavigationKeys()) {
            // Worked example: decor height 2000, visible bottom 1880, nav bar 120 gives 0, so no
            // keyboard. With the keyboard up the bottom is 1100, giving 780, so it is shown. A
            // window with no bar below it (visible bottom 2000) gives -120: no keyboard either.
            return height - r.bottom - getNavigationBarHeight() > 0;
        }
        // Without soft keys any difference counts, in either direction.
        return height - r.bottom != 0;
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This does nothing without an active input method or a focused view with a window token.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open on screen.
        if (imm != null && imm.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onFaceClick(FaceBeans beans, int tab, int scroll) {
        // The face's code is added at the end of the content, not at the cursor.
        etActivityNewForumContent.append(beans.smile);
        // When scroll is 0 the whole content is re-parsed by FaceManager and set again, which
        // resets the cursor. That is why the selection is then moved to the end.
        if (scroll == 0) {
            etActivityNewForumContent.setText(FaceManager.parseFaceText(this, etActivityNewForumContent.getText()));
        }
        etActivityNewForumContent.setSelection(getContentText().length());
    }

    @Override
    public void onImagesChanged(List<String> imageList, int deleteIndex, int type) {
        if (this.imageList == null) {
            this.imageList = new ArrayList<>();
        }
        if (type == 2) {
            this.imageList.remove(deleteIndex);
        } else if (type == 0) {
            this.imageList.addAll(imageList);
        }
    }

    private static boolean hasSoftNavigationKeys() {
        // Returns true unless the device reports both a hardware back key and a hardware home key.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        if (hasBackKey && hasHomeKey) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Looks up the platform's navigation_bar_height dimen through the application's resources. It
     * returns 0 on devices with both hardware keys, or when the dimen is not found.
     */
    public static int getNavigationBarHeight() {
        if (hasSoftNavigationKeys()) {
            Resources resources = A9vgApplication.getInstance().getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // This listener only closes the panel. Only the emoji and photo buttons open it again.
            if (isKeyboardShown()) {
                clActivityNewForumBottom.setVisibility(View.GONE);
            }
        }
    };
}
