/*
 * Collects the phone number for a password reset and chains two requests before moving to the next
 * step. checkAccount validates the number, stores it on PassWordActivity and sends VERI_ACCOUNT.
 * That request's success triggers sendVerifyCode, and the code request's success ends loading and
 * calls showEditPassword. Because the phone is kept on the activity, this fragment refills the
 * field from it when its view is built. A failure of either request ends loading and shows the
 * message.
 */
package com.tortatix.a9vg.activity.user.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * First step of recovering a password: the account's phone is checked (VERI_ACCOUNT), a code is
 * sent to it (VERIFY_CODE), then the new password is set on EditPassWordFragment.
 */
public class BackPassWordFragment extends BaseFragment {
	/**
	 * Sent as the category of the VERIFY_CODE request in this flow.
	 */
	private static final String CATEGORY_BACK_PASSWORD = "back_password";
	private EditText phoneEdit;

	public static BackPassWordFragment newInstance() {
		return new BackPassWordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.back_password_fragment, container, false);
		phoneEdit = (EditText) rootView.findViewById(R.id.phone_number);
		String phone = ((PassWordActivity) getActivity()).getPhone();
		// A null phone leaves the field empty.
		if (phone != null) {
			phoneEdit.setText(phone);
		}
		rootView.findViewById(R.id.next_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkAccount();
			}
		});
		return rootView;
	}

	void checkAccount() {
		PassWordActivity activity = (PassWordActivity) getActivity();
		String phone = phoneEdit.getText().toString().trim();
		// After trimming, only 5 to 15 digits pass: "12345678" passes, while "1234" (four digits)
		// and "12-345678" fail.
		if (!phone.matches("[0-9]{5,15}")) {
			ToastUtil.getInstance(activity).show(getString(R.string.old_phone_error));
			return;
		}
		// Stored before the request, because sendVerifyCode and EditPassWordFragment read it back
		// from the activity.
		activity.setPhone(phone);
		// Loading stays on across both requests and is turned off only by the VERIFY_CODE success
		// or by a failure.
		activity.setLoading(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone_num", phone);
		RequestManager.getInstance(activity).prepareParams(params, 3, new String[]{phone});
		sendRequest(Parsing.VERI_ACCOUNT, params, new TypeToken<Object>() { }, this);
	}

	private void sendVerifyCode() {
		PassWordActivity activity = (PassWordActivity) getActivity();
		Map<String, String> params = new HashMap<String, String>();
		params.put("category", CATEGORY_BACK_PASSWORD);
		params.put("phone_num", activity.getPhone());
		// An empty extra-values array, unlike VERI_ACCOUNT, which passes the phone.
		RequestManager.getInstance(activity).prepareParams(params, 3, new String[]{});
		sendRequest(Parsing.VERIFY_CODE, params, new TypeToken<Object>() { }, this);
	}

	@Override
	protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
		PassWordActivity activity = (PassWordActivity) getActivity();
		switch (parsing) {
			case VERI_ACCOUNT:
				// The account check's result is not read; its success alone moves on to sending
				// the code.
				sendVerifyCode();
				break;
			case VERIFY_CODE:
				activity.setLoading(false);
				ToastUtil.getInstance(activity).show(getString(R.string.verify_send_success));
				activity.showEditPassword();
				break;
			default:
				break;
		}
	}

	@Override
	protected void updateViewForFailed(Parsing parsing, String message) {
		((PassWordActivity) getActivity()).setLoading(false);
		ToastUtil.getInstance(getActivity()).show(message);
	}
}
