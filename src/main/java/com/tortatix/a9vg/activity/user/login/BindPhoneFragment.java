/*
 * Second screen of phone binding, where the user enters the SMS code that was requested for the
 * number chosen earlier in RegisterActivity. onCreateView starts a one-second Handler countdown at
 * once, because CountryFragment only shows this fragment after a verify-code request. Sending the
 * code and resending it both go through BaseFragment's sendRequest, and their results come back to
 * updateViewForSuccess or updateViewForFailed. A successful bind posts BIND_SUCCESS on EventBus
 * and closes the activity. The fragment is registered on EventBus from onCreateView until
 * onDestroy so it can re-theme itself on MODE_CHANGE.
 */
package com.tortatix.a9vg.activity.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class BindPhoneFragment extends BaseFragment {
	private final static String TAG = "CountryFragment";
	private View rootView;
	private RegisterActivity registerActivity;
	private TextView phoneNumberText;
	EditText verifyEditText;
	Button verifyButton;
	private Button bindButton;
	private LinearLayout upLayout;
	private TextView hintText;
	/**
	 * Seconds left before a new code may be requested. It starts at 20 and is only changed on the
	 * main thread, by the handler ticks and the resend click.
	 */
	int countdown = 20;

	public static BindPhoneFragment newInstance() {
		return new BindPhoneFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are found from rootView, so initViews must run after this inflate, and
		// onModeChanged must run after initViews or the buttons it styles are still null.
		rootView = inflater.inflate(R.layout.binding_fragment, null);
		registerActivity = (RegisterActivity) getActivity();
		initViews();
		EventBus.getDefault().register(this);
		onModeChanged();
		// The first tick comes one second later. Starting from 20 the label counts 19 down to 0,
		// and at the 21st second the button is enabled with the re-request text.
		timerHandler.sendEmptyMessageDelayed(0, 1000);
		return rootView;
	}

	// Counts down once per second until the verify code may be requested again
	Handler timerHandler = new Handler() {

		// Each tick either decrements countdown and schedules the next tick, or stops at zero.
		// Because the chain ends there, any later countdown reset only takes effect once something
		// posts a new message.
		@Override
		public void handleMessage(Message msg) {

			if (countdown <= 0) {
				verifyButton.setEnabled(true);
				String buttonText = "获取新验证码";
				verifyButton.setText(buttonText);
			} else {
				countdown--;
				String buttonText = countdown + "秒后重新获取";
				verifyButton.setText(buttonText);
				sendEmptyMessageDelayed(0, 1000);
			}

		}

	};

	private void initViews() {
		upLayout = (LinearLayout) rootView.findViewById(R.id.up_layout);
		phoneNumberText = (TextView) rootView.findViewById(R.id.phone_number_text);
		// Shows the stored code joined to the phone with a dash, e.g. "+86" and the number become
		// "+86-" followed by the number. CountryFragment puts that same code value in its own code
		// field.
		phoneNumberText.setText(registerActivity.getVerificationCode()
				+ "-" + registerActivity.getPhone());
		verifyEditText = (EditText) rootView.findViewById(R.id.verify_et);
		verifyButton = (Button) rootView.findViewById(R.id.get_verify_code);
		verifyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The countdown is reset before the request, but the ticks only restart on
				// VERIFY_CODE success. A failed resend leaves the button showing whatever label it
				// had.
				countdown = 20;
				requestVerifyCode();

			}
		});
		bindButton = (Button) rootView.findViewById(R.id.bind_bt);
		bindButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bindPhone();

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
		// Dropping pending ticks stops handleMessage from touching verifyButton after the fragment
		// is destroyed.
		if (timerHandler.hasMessages(0)) {
			timerHandler.removeMessages(0);
		}
		super.onDestroy();
	}

	/**
	 * Both callbacks clear the loading state through updateViewForSuccess or
	 * updateViewForFailed.
	 */
	public void bindPhone() {
		((RegisterActivity) getActivity()).setLoading(true);
		// The server gets the phone, the typed code and a category value taken from
		// RegisterActivity.getPassword(), the same source requestVerifyCode uses.
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone_num", registerActivity.getPhone());
		params.put("veri_code", verifyEditText.getText().toString());
		params.put("category", registerActivity.getPassword());
		// Unlike requestVerifyCode, the phone and typed code are also passed to prepareParams as
		// its extra string array.
		RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[]{registerActivity.getPhone(), verifyEditText.getText().toString()});
		sendRequest(Parsing.BIND_PHONE, params, new ResponseListener<Object>() {

			@Override
			public void onSuccess(Object data) {
				updateViewForSuccess(Parsing.BIND_PHONE, data, null);

			}

			@Override
			public void onFail(String message) {
				updateViewForFailed(Parsing.BIND_PHONE, message);

			}
		}, this);
	}

	/**
	 * Resends the code for the stored phone. The loading state set here is cleared by whichever
	 * update method the callback reaches.
	 */
	public void requestVerifyCode() {
		((RegisterActivity) getActivity()).setLoading(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("category", registerActivity.getPassword());
		params.put("phone_num", registerActivity.getPhone());
		RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[]{});
		sendRequest(Parsing.VERIFY_CODE, params, new ResponseListener<Object>() {

			@Override
			public void onSuccess(Object data) {
				updateViewForSuccess(Parsing.VERIFY_CODE, data, null);

			}

			@Override
			public void onFail(String message) {
				updateViewForFailed(Parsing.VERIFY_CODE, message);

			}
		}, this);
	}

	@Override
	protected void updateViewForSuccess(Parsing nParsingType, Object result,
			String key) {
		LogUtils.d(TAG, "updateViewForSuccess() [" + nParsingType + "]");
		((RegisterActivity) getActivity()).setLoading(false);

		switch (nParsingType) {

		case VERIFY_CODE:
			// Removing first keeps a single tick chain. Without it a chain still running would
			// decrement countdown twice per second.
			timerHandler.removeMessages(0);
			timerHandler.sendEmptyMessageDelayed(0, 1000);
			ToastUtil.getInstance(getActivity()).show(getString(R.string.verify_send_success));
			break;
		case BIND_PHONE:
			ToastUtil.getInstance(getActivity()).show(getString(R.string.bind_success));
			EventBus.getDefault().post(new ActionEvent(ActionType.BIND_SUCCESS));
			// Runs after the event is posted, so subscribers learn of the bind before the activity
			// closes.
			registerActivity.close();
			
			break;
		}

	}

	@Override
	protected void updateViewForFailed(Parsing nParsingType, String sMessage) {
		LogUtils.d(TAG, "updateViewForFailed() [nParsingType][" + nParsingType
				+ "]");
		((RegisterActivity) getActivity()).setLoading(false);
		// Any failure only shows the server message. The countdown and fields are left as they are
		// so the user can retry.
		ToastUtil.getInstance(getActivity()).show(sMessage);

	}

	/**
	 * Runs from onCreateView and again on each MODE_CHANGE event, switching every styled view
	 * between its night and day resources.
	 */
	@Override
	public void onModeChanged() {
		if (ThemeManager.getInstance(getActivity()).isNightMode()) {
			verifyButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_bg_night_selector));
			verifyButton.setTextColor(getResources().getColor(
					R.color.night_size_color));
			upLayout.setBackgroundColor(getResources().getColor(
					R.color.night_item_bg_color));
			verifyEditText.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.complete_bg_night));
			verifyEditText.setHintTextColor(getResources().getColor(
					R.color.night_size_color));
			bindButton.setBackgroundColor(getResources().getColor(
					R.color.night_item_bg_color));
		} else {
			bindButton.setBackgroundColor(getResources().getColor(R.color.white));
			verifyButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.button_bg_selector));
			verifyButton.setTextColor(getResources().getColor(
					R.color.size_color));
			upLayout.setBackgroundColor(getResources().getColor(R.color.white));
			verifyEditText.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.complete_bg));
			verifyEditText.setHintTextColor(getResources().getColor(
					R.color.size_color));
		}
	}

	/**
	 * Only MODE_CHANGE is handled. Any other ActionEvent type is ignored here.
	 */
	@Override
	public void onEventMainThread(ActionEvent bean) {
		switch (bean.getType()) {
		case MODE_CHANGE:
			onModeChanged();
			break;
		default:
			break;
		}
	}
}
