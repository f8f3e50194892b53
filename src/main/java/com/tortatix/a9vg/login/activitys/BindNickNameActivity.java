/*
 * Collects a nickname for a user whose login response had none, and passes it to a
 * BindNickNamePresenter built with this activity as its BindNickNameView. Tapping next records the
 * entered text and asks the presenter to bind it. onBindSuccess then binds the push alias, marks
 * the session logged in, stores the recorded nickname and returns RESULT_OK. The login screen
 * waits for that result before closing.
 */
package com.tortatix.a9vg.login.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obvadex.base.utils.UiUtils;
import com.igexin.sdk.PushManager;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.presenters.BindNickNamePresenter;
import com.tortatix.a9vg.login.presenters.BindNickNameView;

public class BindNickNameActivity extends BaseActivity implements BindNickNameView {


    @BindView(R.id.et_bind_nick_name_activity_name)
    EditText etBindNickNameActivityName;

    /**
     * A snapshot taken at the tap, so edits made while the request runs do not change what gets
     * stored. It stays null until next is tapped.
     */
    private String submittedNickName;


    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_nick_name;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createBindNickNamePresenter();
    }

    /**
     * Sets up the toolbar here rather than in initToobarData; no data is loaded.
     */
    @Override
    public void initData(Bundle bundle) {
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_bind_nick_name_title);
        setActionbarBottomLineVisible(true);
    }

    @OnTextChanged(R.id.et_bind_nick_name_activity_name)
    public void onTextChanged() {
        String nickName = UiUtils.instance().getText(etBindNickNameActivityName);
        etBindNickNameActivityName.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(nickName) ? R.drawable.icon_register_input_name_unchecked : R.drawable.icon_register_input_name, 0, 0, 0);
    }

    protected BindNickNamePresenter createBindNickNamePresenter() {
        return new BindNickNamePresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }


    @OnClick(R.id.tv_bind_nick_name_activity_bind_nick_name_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_nick_name_activity_bind_nick_name_next:
                submittedNickName = getNickName();
                ((BindNickNamePresenter)getPresenter()).bindNickName();
                break;
        }
    }

    @Override
    public String getNickName() {
        return UiUtils.instance().getText(etBindNickNameActivityName);
    }

    /**
     * Finishing with RESULT_OK lets A9LoginActivity.onActivityResult close the login screen as
     * well.
     */
    @Override
    public void onBindSuccess() {
        PushManager.getInstance().bindAlias(this, UserManager.getInstance().getAlias(), PushManager.getInstance().getClientid(this));
        UserManager.getInstance().setLoggedIn(true);
        // Stores the text taken when next was tapped, not a value from the server.
        UserManager.getInstance().setNickName(submittedNickName);
        setResult(RESULT_OK);
        finish();

    }
}
