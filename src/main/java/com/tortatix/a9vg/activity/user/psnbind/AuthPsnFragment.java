/*
 * Second step of PSN binding: it shows the verification code that the host PsnBindActivity
 * received in the previous step and, when the button is pressed, asks the server to authenticate
 * the stored PSN id. Three instruction strings each get a chosen phrase wrapped in a red font tag
 * and are rendered with Html.fromHtml. The request turns on the host's spinner. On success it
 * shows a toast, finishes the host and posts BIND_SUCCESS on the EventBus; on failure it shows the
 * server error as a toast. The fragment registers with the EventBus when its view is created,
 * unregisters in onDestroy and re-themes on MODE_CHANGE.
 */
package com.tortatix.a9vg.activity.user.psnbind;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AuthPsnFragment extends BaseFragment {
    private static final String TAG = "CountryFragment";
    /**
     * Opening and closing HTML tags placed around a phrase so that Html.fromHtml renders it in
     * red; the two are always used as a pair.
     */
    public static final String FONT_RED_START = "<font color=\"#ff0000\">";
    public static final String FONT_END = "</font>";
    private LinearLayout upLayout;
    private TextView authTitleText;
    /**
     * The title colors as inflated, kept so that day mode can restore them after night mode has
     * overridden them.
     */
    private ColorStateList authTitleDefaultColors;
    private TextView authWarning1Text;
    private TextView authWarning2Text;
    private TextView codeText;
    /**
     * Cached host. The cast in onCreateView throws ClassCastException if the fragment is attached
     * to any other activity.
     */
    private PsnBindActivity activity;
    private Button authButton;
    private View rootView;

    public static AuthPsnFragment newInstance() {
        return new AuthPsnFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.psn_authentication_fragment, null);
        // Must be assigned before initViews, which reads the code from the host.
        activity = (PsnBindActivity) getActivity();
        initViews();
        EventBus.getDefault().register(this);
        // Runs after initViews because it styles the views just found and uses the saved title
        // colors.
        onModeChanged();
        return rootView;
    }

    private void initViews(){
        upLayout = (LinearLayout) rootView.findViewById(R.id.up_layout);
        authTitleText = (TextView) rootView.findViewById(R.id.auth_title_tx);
        // Captured right after lookup, before onModeChanged can change the color.
        authTitleDefaultColors = authTitleText.getTextColors();
        authWarning1Text = (TextView) rootView.findViewById(R.id.auth_warning1_tx);
        authWarning2Text = (TextView) rootView.findViewById(R.id.auth_warning2_tx);
        String authenTitle = getString(R.string.psn_authen_tx);
        // String.replace swaps every occurrence of the literal phrase. If the resource text lacks
        // the phrase, the string is left unchanged and no red highlight appears.
        authenTitle = authenTitle.replace("PSN自我介绍", FONT_RED_START + "PSN自我介绍 " + FONT_END);
        String authenWarn = getString(R.string.psn_authen_warn_tx);
        authenWarn = authenWarn.replace("｢半角｣", FONT_RED_START + "｢半角｣" + FONT_END);
        authWarning1Text.setText(Html.fromHtml(authenWarn));
        String authenWarn1 = getString(R.string.psn_authen_warn1_tx);
        authenWarn1 = authenWarn1.replace("｢所有人可见｣", FONT_RED_START + "｢所有人可见｣" + FONT_END);
        authWarning2Text.setText(Html.fromHtml(authenWarn1));
        authTitleText.setText(Html.fromHtml(authenTitle));
        codeText = (TextView) rootView.findViewById(R.id.code_text);
        // Fake bold draws the code thicker without needing a bold typeface.
        codeText.getPaint().setFakeBoldText(true);
        // A null code means the previous step stored none, so a fixed fallback message is shown in
        // its place.
        codeText.setText(activity.getCode() == null ? "错误返回，重新绑定" : activity.getCode());
        authButton = (Button) rootView.findViewById(R.id.auth_bt);
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthentication();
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
        // Clears any pending message whose what is 0, so that it is not delivered after the
        // fragment is destroyed.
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
     * Sends only the psn_id saved in the host, plus whatever RequestManager.addCommonParams adds
     * to the map. Both callbacks hand off to the overrides below, and each of those stops the
     * spinner.
     */
    public void requestAuthentication() {
        ((PsnBindActivity) getActivity()).setLoading(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", activity.getPsnId());
        RequestManager.getInstance(getActivity()).addCommonParams(params);
        sendRequest(Parsing.AUTHENTICATION, params, new OnRequstCallBackListener<Object>() {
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
        // Only an AUTHENTICATION result acts here; any other parse type just stops the spinner.
        switch (nParsingType) {
            case AUTHENTICATION:
                ToastUtil.getInstance(this.getActivity()).show(getString(R.string.psn_authen_success));
                // The toast is shown first, then the host is finished, and then BIND_SUCCESS is
                // posted to the EventBus subscribers.
                activity.close();
                EventBus.getDefault().post(new ActionEvent<String>(ActionType.BIND_SUCCESS));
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
        // Night mode applies night colors to the panel, button and title. Day mode restores white
        // and the title colors saved in initViews.
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            upLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            authButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            authTitleText.setTextColor(getResources().getColor(R.color.night_size_color));
        } else {
            authButton.setBackgroundColor(getResources().getColor(R.color.white));
            upLayout.setBackgroundColor(getResources().getColor(R.color.white));
            authTitleText.setTextColor(authTitleDefaultColors);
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
