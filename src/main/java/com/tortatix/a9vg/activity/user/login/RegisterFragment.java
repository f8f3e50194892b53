/*
 * Reads the code, name and password and sends REGIST with the phone number that RegisterActivity
 * stored in the earlier step. The activity's spinner runs while the request is out. A successful
 * reply's User is saved and marked signed in, events go out and the activity closes. A failure
 * stops the spinner and toasts the message.
 */
package com.tortatix.a9vg.activity.user.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step of registration: the code sent to the phone, a user name and a password (REGIST).
 * Registered, the new user is signed in (LOGIN and UPDATE_UI are posted) and the screen closes.
 */
public class RegisterFragment extends BaseFragment {
	/**
	 * These fields are set in onCreateView and read by register, so register must run after the
	 * view exists.
	 */
	private EditText verifyEdit;
	private EditText nameEdit;
	private EditText passwordEdit;

	public static RegisterFragment newInstance() {
		return new RegisterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.register_fragment, container, false);
		verifyEdit = (EditText) rootView.findViewById(R.id.verify_et);
		nameEdit = (EditText) rootView.findViewById(R.id.old_login_name);
		passwordEdit = (EditText) rootView.findViewById(R.id.old_login_password);
		rootView.findViewById(R.id.regist_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
		return rootView;
	}

	void register() {
		RegisterActivity activity = (RegisterActivity) getActivity();
		String code = verifyEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		// Code and name are trimmed before the check, but the password is sent as typed, so a
		// password of only spaces passes.
		if (StringUtils.isEmpty(code) || StringUtils.isEmpty(name) || StringUtils.isEmpty(password)) {
			ToastUtil.getInstance(activity).show(getString(R.string.old_register_empty));
			return;
		}
		// Both result handlers turn it off again; the empty-field return above never turns it on.
		activity.setLoading(true);
		Map<String, String> params = new HashMap<String, String>();
		// The phone number the activity kept from the earlier step.
		params.put("phone_num", activity.getPhone());
		params.put("veri_code", code);
		params.put("username", name);
		params.put("password", password);
		// RequestManager prepares the parameters with the phone number and the code before the
		// request is sent.
		RequestManager.getInstance(activity).prepareParams(params, 3, new String[]{activity.getPhone(), code});
		// The listener only forwards to this fragment's handlers, passing no key.
		sendRequest(Parsing.REGIST, params, new ResponseListener<User>() {
			@Override
			public void onSuccess(Object data) {
				updateViewForSuccess(Parsing.REGIST, data, null);
			}

			@Override
			public void onFail(String message) {
				updateViewForFailed(Parsing.REGIST, message);
			}
		}, this);
	}

	@Override
	protected void updateViewForSuccess(Parsing parsing, Object result, String key) {
		RegisterActivity activity = (RegisterActivity) getActivity();
		activity.setLoading(false);
		// The user is saved and marked signed in before the events are posted, so LOGIN listeners
		// see the new account.
		UserManager.getInstance(activity).saveUser((User) result);
		UserManager.getInstance(activity).setLogin(true);
		EventBus.getDefault().post(new ActionEvent<>(ActionType.LOGIN));
		EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_UI));
		activity.close();
	}

	@Override
	protected void updateViewForFailed(Parsing parsing, String message) {
		((RegisterActivity) getActivity()).setLoading(false);
		ToastUtil.getInstance(getActivity()).show(message);
	}
}
