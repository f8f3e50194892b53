/*
 * Lets the user search for users by keyword and shows the results in a fragment inside the
 * fr_search_user frame. A fragment already attached under the "userlist" tag is reused. Otherwise
 * the first search creates one with the keyword in its arguments, and later searches hand the
 * keyword to that fragment. Searching is driven only by the keyboard's search action on the text
 * field, which then hides the soft keyboard.
 */
package com.tortatix.a9vg.search.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.search.fragments.SearchUserFramgemnt;

public class SearchUserActivity extends BaseActivity {

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.fr_search_user)
    FrameLayout frSearchUser;
    @BindView(R.id.v_actionbar_common_bottom_line)
    LinearLayout vActionbarCommonBottomLine;

    private InputMethodManager inputMethodManager;
    private SearchUserFramgemnt userFragment;

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftText(R.string.activity_cancel, getResources().getColor(R.color.c_838688));
        setActionbarTitle("选择@的人");
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_user_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tag must match the one showUserList adds under, so a fragment still held by the
        // fragment manager is reused rather than a second one being stacked in the frame.
        userFragment = (SearchUserFramgemnt) getSupportFragmentManager().findFragmentByTag("userlist");
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed before the check, so whitespace-only input counts as
                    // empty. Returning true consumes the action, so no search runs and the
                    // keyboard stays up.
                    if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
                        ToastUtils.showToast("搜索内容不能为空");
                        return true;
                    }

                    // Only the first search adds the fragment. After that, userFragment is
                    // non-null and each new keyword goes to the existing fragment.
                    if (userFragment == null)
                        showUserList(edSearch.getText().toString().trim());
                    else
                        userFragment.searchKeyword(edSearch.getText().toString().trim());
                    hideKeyboard();
                }
                // Any action other than search, and a search that went through, return false, so
                // the editor's default handling still runs.
                return false;
            }
        });
    }

    private void showUserList(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        userFragment = SearchUserFramgemnt.newInstance(bundle);
        addFragment(R.id.fr_search_user, userFragment, "userlist");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SearchUserActivity_ViewBinding. Those fields are null
        // until this call returns.
        ButterKnife.bind(this);
    }

    /**
     * The InputMethodManager is fetched from the system on the first call and cached in the field
     * for later calls.
     */
    private void hideKeyboard() {
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
        } else {
            inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
        }
    }

}
