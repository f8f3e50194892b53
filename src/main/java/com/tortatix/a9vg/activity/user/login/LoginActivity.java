package com.tortatix.a9vg.activity.user.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseNoSwipeBackActivity;
import com.tortatix.a9vg.activity.user.password.PassWordActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The older version's sign-in, opened by the base screens when the server asks for it: user name
 * and password (LOGIN). Signed in, it keeps the user, posts LOGIN and UPDATE_UI and closes; going
 * back posts LOGIN_CANCEL, which closes the screens that asked. It leads to registering a phone
 * (RegisterActivity) and to setting a new password with a code sent to it (PassWordActivity).
 */
public class LoginActivity extends BaseNoSwipeBackActivity {
	private EditText nameEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_login);
		nameEdit = (EditText) findViewById(R.id.old_login_name);
		passwordEdit = (EditText) findViewById(R.id.old_login_password);
		findViewById(R.id.old_login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		findViewById(R.id.old_login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(RegisterActivity.createIntent(LoginActivity.this, RegisterActivity.START_REGISTER));
			}
		});
		findViewById(R.id.old_login_forget).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(PassWordActivity.createIntent(LoginActivity.this, null, PassWordActivity.TYPE_BACK_PASSWORD));
			}
		});
	}

	private void login() {
		String name = nameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(password)) {
			ToastUtil.getInstance(this).show(getString(R.string.old_login_empty));
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", name);
		params.put("password", password);
		showProgressDialog();
		sendRequest(Parsing.LOGIN, params, new TypeToken<User>() { }, this);
	}

	@Override
	protected void onSuccess(Parsing parsingType, Object nData, String loadingTag) {
		dismissProgressDialog();
		UserManager.getInstance(this).saveUser((User) nData);
		UserManager.getInstance(this).setLogin(true);
		EventBus.getDefault().post(new ActionEvent<>(ActionType.LOGIN));
		EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_UI));
		finish();
	}

	@Override
	protected void onFailure(Parsing parsingType, String errorMsg) {
		dismissProgressDialog();
		ToastUtil.getInstance(this).show(errorMsg);
	}

	/** Signed in another way (a new account), this screen is done too. */
	@Override
	public void onEventMainThread(ActionEvent event) {
		if (event.getType() == ActionType.LOGIN) {
			finish();
		} else {
			super.onEventMainThread(event);
		}
	}

	@Override
	public void onBackPressed() {
		EventBus.getDefault().post(new ActionEvent<>(ActionType.LOGIN_CANCEL));
	}
}
