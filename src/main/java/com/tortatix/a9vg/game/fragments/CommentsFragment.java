/*
 * Shows the game rating form: a star bar, a text box and a share check box. The entered score,
 * text and share choice are exposed through getters to whoever hosts the fragment. Views are bound
 * with ButterKnife in onCreateView and released in onDestroyView. initData sets the hint from the
 * bundle's type, resets the stars and wires listeners that keep rating and shareToPyq current.
 */
package com.tortatix.a9vg.game.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.game.views.RatingBar;

/**
 * 评价游戏界面
 */

public class CommentsFragment extends BaseFragment {

    @BindView(R.id.rb_progres)
    RatingBar rbProgres;
    @BindView(R.id.ll_share_layout)
    LinearLayout llShareLayout;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rl_evaluate_layout)
    RelativeLayout rlEvaluateLayout;
    @BindView(R.id.rl_bar_layout)
    LinearLayout rlBarLayout;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.cb_share_pyq)
    CheckBox cbSharePyq;
    Unbinder unbinder;
    @BindView(R.id.tv_edit_inputmax)
    TextView tvEditInputmax;


    /**
     * Score on a doubled scale. It stays 0 until the user touches the bar.
     */
    private int rating;
    private boolean shareToPyq;

    public static CommentsFragment newInstance(Bundle bundle) {
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        // With no arguments, neither hint is set and the evaluate section keeps the visibility it
        // has in the layout.
        if (bundle != null) {
            String type = bundle.getString("type");
            // Only the exact string yes shows the evaluate section and the played-it hint. A null
            // or any other value gets the want-to-play hint.
            if (TextUtils.equals("yes", type)) {
                rlEvaluateLayout.setVisibility(View.VISIBLE);
                etComments.setHint("请在玩过游戏之后写几句评价吧!");
            } else {
                etComments.setHint("想玩游戏，写点什么吧");
            }
        }
        showLayoutStatus(1);
        rbProgres.setClickable(true);
        rbProgres.setStar(0f);
        rbProgres.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float ratingCount) {
                // Stars become a truncated, doubled integer: 3.5 stars gives 7, and 4.3 gives 8,
                // from 8.6.
                rating = (int) (ratingCount * 2);
                tvCommentNum.setText(rating + "");
            }
        });
        cbSharePyq.setOnCheckedChangeListener((buttonView, isChecked) -> shareToPyq = isChecked);
        etComments.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //接近3000字上限时显示剩余可输入字数
                if (s.length() > 2950) {
                    tvEditInputmax.setVisibility(View.VISIBLE);
                    // The remaining count is 3000 minus the length, so 2960 characters shows 40.
                    // At 2950 characters or fewer the counter is hidden.
                    tvEditInputmax.setText("剩余可输入:" + (3000 - s.length()));
                } else {
                    tvEditInputmax.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields stay null until this bind runs on the inflated view, and the unbind in
        // onDestroyView nulls them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_comments;
    }

    /**
     * Reads the EditText directly, so call it only while the view exists. After onDestroyView,
     * etComments is null and this throws.
     */
    public String getCommentText() {
        return etComments.getText().toString();
    }

    /**
     * A plain field, so the last score stays readable after the view is gone.
     */
    public int getRating() {
        return rating;
    }

    public boolean isShareToPyq() {
        return shareToPyq;
    }
}
