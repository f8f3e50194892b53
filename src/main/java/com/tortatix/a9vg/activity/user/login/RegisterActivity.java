package com.tortatix.a9vg.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * Phone registration or phone binding: first CountryFragment (dial code and number, a code is
 * sent), then RegisterFragment or BindPhoneFragment. The number, the country and the kind of code
 * (its category) are kept here for the steps.
 */
public class RegisterActivity extends BaseActivity {
	public static final int START_REGISTER = 0;
	public static final int START_BIND_PHONE = 1;
	/** The category the server sends a verification code for. */
	private static final String CATEGORY_REGISTER = "register";
	private static final String CATEGORY_BIND_PHONE = "bind_phone";

	private LinearLayout mainLayout;
	private RelativeLayout titleBarLayout;
	private ImageView dividerLine;
	private TextView titleText;
	private SwipeRefreshLayout swipeRefresh;
	private CountryFragment countryFragment;
	private int startFragment;
	private String phone;
	private String areaCode;

	/** start: START_REGISTER or START_BIND_PHONE. */
	public static Intent createIntent(Context context, int start) {
		Intent intent = new Intent(context, RegisterActivity.class);
		intent.putExtra("start_fragment", start);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psn_bind_activity);
		startFragment = getIntent().getIntExtra("start_fragment", START_REGISTER);
		mainLayout = (LinearLayout) findViewById(R.id.login_main_layout);
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
		dividerLine = (ImageView) findViewById(R.id.divider_line);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getString(startFragment == START_BIND_PHONE ? R.string.old_bind_phone : R.string.old_register));
		findViewById(R.id.go_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
		swipeRefresh.setEnabled(false);
		if (savedInstanceState == null) {
			countryFragment = CountryFragment.newInstance();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, countryFragment, "country").commit();
		} else {
			countryFragment = (CountryFragment) getSupportFragmentManager().findFragmentByTag("country");
			phone = savedInstanceState.getString("phone");
			areaCode = savedInstanceState.getString("area_code");
		}
		onModeChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("phone", phone);
		outState.putString("area_code", areaCode);
	}

	public int getStartFragment() {
		return startFragment;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	/** A phone number is digits only, 5 to 15 of them; else a toast says so. */
	public boolean checkPhone(String phone) {
		if (phone != null && phone.matches("[0-9]{5,15}")) {
			return true;
		}
		ToastUtil.getInstance(this).show(getString(R.string.old_phone_error));
		return false;
	}

	/** The dial code picked in the first step ("+86" until another country is picked). */
	public String getVerificationCode() {
		return countryFragment == null ? null : countryFragment.dialCode;
	}

	/** The full name of the country picked in the first step. */
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/** The category of the verification code: registration or phone binding. */
	public String getPassword() {
		return startFragment == START_BIND_PHONE ? CATEGORY_BIND_PHONE : CATEGORY_REGISTER;
	}

	/** Enabled and refreshing change together: the spinner shows only while a request runs. */
	public void setLoading(boolean isLoading) {
		swipeRefresh.setEnabled(isLoading);
		swipeRefresh.setRefreshing(isLoading);
	}

	public void showRegisterFragment() {
		showStep(RegisterFragment.newInstance());
	}

	public void showBindPhoneFragment() {
		showStep(BindPhoneFragment.newInstance());
	}

	/** The step replaces the first one; back returns to it. */
	private void showStep(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_layout, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void close() {
		finish();
	}

	@Override
	public void onModeChanged() {
		if (ThemeManager.getInstance(this).isNightMode()) {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
			dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
		} else {
			titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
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
