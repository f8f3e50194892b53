/*
 * Collects the verification code and a new password entered twice, checks them locally, and sends
 * RESET_PASSWORD with the phone kept on PassWordActivity. On success it ends loading, shows a
 * toast and closes the activity. On failure it ends loading and shows the message so the user can
 * try again. The phone must already be set on the activity when this view is built, because the
 * sent-to line reads it.
 */
package com.tortatix.a9vg.activity.user.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password with the code sent to the phone (RESET_PASSWORD): after the profile's
 * password row, or after the account was found when recovering the password.
 */
public class EditPassWordFragment extends BaseFragment {
	private EditText verifyEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;

	public static EditPassWordFragment newInstance() {
		return new EditPassWordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.edit_password_fragment, container, false);
		PassWordActivity activity = (PassWordActivity) getActivity();
		((TextView) rootView.findViewById(R.id.phone_number_text))
				.setText(getString(R.string.old_code_sent_to, activity.getPhone()));
		verifyEdit = (EditText) rootView.findViewById(R.id.verify_et);
		passwordEdit = (EditText) rootView.findViewById(R.id.new_password);
		confirmEdit = (EditText) rootView.findViewById(R.id.confirm_password);
		rootView.findViewById(R.id.submit_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetPassword();
			}
		});
		return rootView;
	}

	void resetPassword() {
		PassWordActivity activity = (PassWordActivity) getActivity();
		// The code is trimmed but the password is not, so spaces at either end become part of the
		// new password.
		String code = verifyEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (StringUtils.isEmpty(code) || StringUtils.isEmpty(password)) {
			ToastUtil.getInstance(activity).show(getString(R.string.old_password_empty));
			return;
		}
		// The comparison is exact, so "abc" and "abc " do not match.
		if (!password.equals(confirmEdit.getText().toString())) {
			ToastUtil.getInstance(activity).show(getString(R.string.old_password_mismatch));
			return;
		}
		// Stored on the activity and read back for the request, so both hold the same value.
		activity.setPassword(password);
		activity.setLoading(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone_num", activity.getPhone());
		params.put("veri_code", code);
		params.put("password", activity.getPassword());
		// The phone and code are passed as extra values; the password is not.
		RequestManager.getInstance(activity).prepareParams(params, 3, new String[]{activity.getPhone(), code});
		sendRequest(Parsing.RESET_PASSWORD, params, new TypeToken<Object>() { }, this);
	}

	@Override
	protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
		PassWordActivity activity = (PassWordActivity) getActivity();
		activity.setLoading(false);
		ToastUtil.getInstance(activity).show(getString(R.string.edit_successful));
		activity.close();
	}

	@Override
	protected void updateViewForFailed(Parsing parsing, String message) {
		((PassWordActivity) getActivity()).setLoading(false);
		ToastUtil.getInstance(getActivity()).show(message);
	}
}
