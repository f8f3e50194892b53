/*
 * First step of PSN binding: the user types a PSN id and presses next, which sends a PSN_ID_BIND
 * request signed over that id. If the response carries a non-empty code, the id and code are
 * stored in the host PsnBindActivity and the host switches to AuthPsnFragment. An empty code or a
 * failed request only shows a toast. The host's spinner runs from the moment the request is sent
 * until either callback fires. Like the auth step, the fragment registers with the EventBus in
 * onCreateView, unregisters in onDestroy and re-themes on MODE_CHANGE.
 */
package com.tortatix.a9vg.activity.user.psnbind;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.PsnBindBean;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定psn
 */
public class EnterPsnIdFragment extends BaseFragment {
    private static final String TAG = "CountryFragment";
    private View rootView;
    private PsnBindActivity activity;
    private LinearLayout upLayout;
    EditText psnIdEdit;
    private Button nextButton;
    /**
     * The id as typed when the request was sent. It is stored in the host on success, so text
     * edited while the request is in flight does not change what is bound.
     */
    private String requestedPsnId;

    public static EnterPsnIdFragment newInstance() {
        return new EnterPsnIdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.enter_psnid_to_bind_fragment, null);
        // Assigned before initViews and kept for the success path, which writes the id and code
        // into the host.
        activity = (PsnBindActivity) getActivity();
        initViews();
        EventBus.getDefault().register(this);
        // Applies the current theme to the views that initViews has just found.
        onModeChanged();
        return rootView;
    }

    private void initViews() {
        upLayout = (LinearLayout) rootView.findViewById(R.id.up_layout);
        psnIdEdit = (EditText) rootView.findViewById(R.id.psn_bind_enter);
        nextButton = (Button) rootView.findViewById(R.id.next_bt);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBindPsnId();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears any pending message whose what is 0 before the fragment is destroyed.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        super.onDestroy();
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * No client-side check is made, so an empty field sends an empty psn_id. The same text is also
     * passed to addSignParams as the only value in its array, together with the map.
     */
    public void requestBindPsnId() {
        ((PsnBindActivity) getActivity()).setLoading(true);
        Map<String, String> params = new HashMap<String, String>();
        requestedPsnId = psnIdEdit.getText().toString();
        params.put("psn_id", psnIdEdit.getText().toString());
        RequestManager.getInstance(getActivity()).addSignParams(params, new String[]{psnIdEdit.getText().toString()});
        sendRequest(Parsing.PSN_ID_BIND, params, new OnRequstCallBackListener<PsnBindBean>() {
            @Override
            public void callBackSucceed(Parsing parsingType, Object result, String msg) {
                updateViewForSuccess(parsingType, result, msg);
            }

            @Override
            public void callBackFail(Parsing parsingType, String error) {
                updateViewForFailed(parsingType, error);
            }
        }, this);
    }

    @Override
    protected void updateViewForSuccess(Parsing nParsingType, Object result, String key) {
        LogUtils.d(TAG, "updateViewForSuccess() [" + nParsingType + "]");
        ((PsnBindActivity) getActivity()).setLoading(false);
        switch (nParsingType) {
            case PSN_ID_BIND:
                PsnBindBean bindBean = (PsnBindBean) result;
                // When StringUtils.isEmpty reports the code as empty, nothing is stored and the
                // flow stays on this step so the user can try again.
                if (StringUtils.isEmpty(bindBean.getCode())) {
                    ToastUtil.getInstance(this.getActivity()).show("获取认证码失败，请重试！");
                } else {
                    // The id and code must be set before showAuthFragment, because the auth
                    // fragment reads the code when it builds its view and the id when it sends its
                    // request.
                    activity.setPsnId(requestedPsnId);
                    activity.setCode(bindBean.getCode());
                    activity.showAuthFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateViewForFailed(Parsing nParsingType, String error) {
        LogUtils.d(TAG, "updateViewForFailed() [nParsingType][" + nParsingType + "]");
        ((PsnBindActivity) getActivity()).setLoading(false);
        ToastUtil.getInstance(this.getActivity()).show(error);
    }

    @Override
    public void onModeChanged() {
        // Night mode swaps the panel, the input background and the button to night resources. Day
        // mode uses white and the day input background.
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            upLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            psnIdEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg_night));
            nextButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        } else {
            nextButton.setBackgroundColor(getResources().getColor(R.color.white));
            upLayout.setBackgroundColor(getResources().getColor(R.color.white));
            psnIdEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg));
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
