/*
 * Screen where the user types feedback. Whether the text box holds text sets the color of the
 * toolbar's right-hand action, and tapping that action asks the presenter to submit. The activity
 * passes itself to FeedBackPresenter as its view, so the presenter can read the text through
 * getContent, send the user to login through toLogin and close the screen through closePage.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.FeedBackPresenter;
import com.tortatix.a9vg.mine.presenters.FeedBackView;

/**
 * 反馈意见
 */
public class FeedBackActivity extends BaseActivity implements FeedBackView {
  @BindView(R.id.et_activity_feed_back_content)
  EditText etActivityFeedBackContent;

  @Override
  public int getContentLayout() {
    return R.layout.activity_feed_back;
  }

  @Override
  protected BasePresenter createPresenter() {
    // Goes through the protected factory below so that a subclass can supply a different
    // presenter.
    return newFeedBackPresenter();
  }

  @Override
  public void initToobarData() {
    super.initToobarData();
    setActionbarLeftIcon(R.drawable.icon_left_back);
    setActionbarTitleRes(R.string.activity_feed_back_title);
    // The action starts in the grey color, and onTextChanged switches it once text is entered.
    setActionbarRightText(R.string.activity_feed_back_right_text, getResources().getColor(R.color.c_838688));
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public void onLayoutStatusChanged(int status) {

  }

  protected FeedBackPresenter newFeedBackPresenter() {
    return new FeedBackPresenter(this, this, initTag());
  }

  @Override
  protected void onLeftClick() {
    super.onLeftClick();
    onBackPressed();
  }

  @Override
  protected void onRightClick() {
    // Submission is left to the presenter. The cast assumes createPresenter has returned a
    // FeedBackPresenter.
    super.onRightClick();
    ((FeedBackPresenter) getPresenter()).submit();
  }

  @OnTextChanged(R.id.et_activity_feed_back_content)
  public void onTextChanged() {
    // Runs on every edit, so the action color follows the box: empty input gives the grey color,
    // any text gives the other color, and clearing the box turns it back to grey.
    if (TextUtils.isEmpty(getContent())) {
      setActionbarRightText(R.string.activity_feed_back_right_text, getResources().getColor(R.color.c_838688));
    } else {
      setActionbarRightText(R.string.activity_feed_back_right_text, getResources().getColor(R.color.c_0098EE));
    }
  }

  @Override
  public void toLogin() {
    intent2Activity(LoginActivity.class);
    // Login slides in from the bottom, with no exit animation for this screen.
    overridePendingTransition(R.anim.bottom_in, 0);
  }

  @Override
  public String getContent() {
    return UiUtils.instance().getText(etActivityFeedBackContent);
  }

  @Override
  public void closePage() {
    finish();
  }
}
