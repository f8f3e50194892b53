/*
 * First registration step: pick a country and type a phone number, then request a verification
 * code. The country list is loaded from the server when the view is created, and its "00" prefixes
 * become "+". It fills a wheel inside a full-screen popup, which the country label can open only
 * after a non-empty list has arrived. Choosing a country updates the labels, saves the full name
 * in RegisterActivity as the area code, and records the dial code. Next saves the trimmed phone
 * and, if RegisterActivity.checkPhone accepts it, requests a code; the result decides whether
 * RegisterActivity shows its register fragment or its bind fragment, based on getStartFragment().
 */
package com.tortatix.a9vg.activity.user.login;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.CountBean;
import com.tortatix.a9vg.model.CountListBean;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.view.wheel.OnWheelClickedListener;
import com.tortatix.a9vg.view.wheel.WheelView;
import com.tortatix.a9vg.view.wheel.adapters.ListWheelAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private static final String TAG = "CountryFragment";
	private View rootView;
	TextView selectCountry;
	/**
	 * Built only in showCountryDialog after the list loads. showPopup and the dismiss calls depend
	 * on it existing.
	 */
	PopupWindow countryPopup;
	EditText phoneNumber;
	/**
	 * Server-supplied countries with c_code already rewritten from "00" to "+". Indices from the
	 * wheel and the item-click callbacks index into this list.
	 */
	private List<CountBean> countryList;
	private CountryWheelAdapter wheelAdapter;
	private TextView countryCodeText;
	private ImageView divider;
	private LinearLayout upLayout, mainLayout;
	private Button nextButton;
	// 国家
	@ViewInject(R.id.country_list)
	private WheelView countryWheel;
	/**
	 * Defaults used until a country is picked; any pick replaces both with that entry's c_name and
	 * c_code.
	 */
	String countryName = "cn", dialCode = "+86";
	/**
	 * The phone text captured when a country is picked, not kept in sync with later typing.
	 */
	private String phoneText;
	/**
	 * Fetched in onCreateView and used to hide the keyboard before the country popup opens.
	 */
	InputMethodManager inputMethodManager;
	public static CountryFragment newInstance() {
		return new CountryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
      inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		rootView = inflater.inflate(R.layout.country_fragment, null);
		initViews();
		EventBus.getDefault().register(this);
		onModeChanged();
		// Loaded last because the success path uses selectCountry, phoneNumber and mainLayout,
		// which initViews sets.
		loadCountryList();
		return rootView;
	}

	private void initViews() {
		divider = (ImageView) rootView.findViewById(R.id.divider_v);
		phoneNumber = (EditText) rootView.findViewById(R.id.phone_number);
		upLayout = (LinearLayout) rootView.findViewById(R.id.up_layout);
		mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
		countryCodeText = (TextView) rootView.findViewById(R.id.country_id);
		selectCountry = (TextView) rootView.findViewById(R.id.select_country);
		nextButton=(Button)rootView.findViewById(R.id.next_bt);
		nextButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				String phone = phoneNumber.getText().toString().trim();
				((RegisterActivity)getActivity()).setPhone(phone);
				// The phone is stored in RegisterActivity even when checkPhone rejects it; the
				// code is only requested when the check passes.
				if(((RegisterActivity)getActivity()).checkPhone(phone))
				requestVerifyCode();
			}});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		// On return to this screen, the labels are restored from RegisterActivity. They stay at
		// their layout defaults while those values are null.
		if(((RegisterActivity)getActivity()).getVerificationCode() != null){
		countryCodeText.setText(((RegisterActivity)getActivity()).getVerificationCode());
		}
		if(((RegisterActivity)getActivity()).getAreaCode() != null){
			selectCountry.setText(((RegisterActivity)getActivity()).getAreaCode());
		}
		super.onResume();
	}
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void loadCountryList() {
		
		HashMap<String, String> params = new HashMap<String, String>();
		// The country list request sends no fields of its own; only prepareParams adds to the
		// empty map.
		RequestManager.getInstance(getActivity()).prepareParams(params, 3,new String[]{});
		sendRequest(Parsing.COUNTRY_LIST, params, new ResponseListener<CountListBean>() {

			@Override
			public void onSuccess(Object data) {
				updateViewForSuccess(Parsing.COUNTRY_LIST, data, null);

			}

			@Override
			public void onFail(String message) {
				updateViewForFailed(Parsing.COUNTRY_LIST, message);

			}
		}, CountryFragment.this);

	}

	public void requestVerifyCode() {
		((RegisterActivity) getActivity()).setLoading(true);
		Map<String, String> params = new HashMap<String, String>();
		// Same fields as the resend in BindPhoneFragment: category from getPassword() and the
		// phone saved by the Next click.
		params.put("category", ((RegisterActivity)getActivity()).getPassword());
		params.put("phone_num", ((RegisterActivity)getActivity()).getPhone());
		RequestManager.getInstance(getActivity()).prepareParams(params, 3,new String[]{});
		sendRequest(Parsing.VERIFY_CODE, params, new ResponseListener<Object>() {

			@Override
			public void onSuccess(Object data) {
				updateViewForSuccess(Parsing.VERIFY_CODE, data, null);

			}

			@Override
			public void onFail(String message) {
				updateViewForFailed(Parsing.VERIFY_CODE, message);

			}
		}, CountryFragment.this);
	}

	@Override
	protected void updateViewForSuccess(Parsing nParsingType, Object result,
			String key) {
		LogUtils.d(TAG, "updateViewForSuccess() [" + nParsingType + "]");
		((RegisterActivity) getActivity()).setLoading(false);

		switch (nParsingType) {

		case COUNTRY_LIST:
			// The result is cast to CountListBean even though the listener hands over an Object,
			// so COUNTRY_LIST must always yield that type.
			CountListBean cListBean = (CountListBean) result;
			countryList = cListBean.getCountry_list();
			// With a null or empty list only a toast is shown and selectCountry gets no click
			// listener, so the picker cannot be opened.
			if (countryList != null && countryList.size() > 0
					&& !countryList.isEmpty()) {
				// The server sends the "00" international prefix; show it as "+"
				for (CountBean cb : countryList) {
					// Only a leading "00" is replaced: "0086" becomes "+86", while "86" or "+86"
					// stay unchanged.
					cb.setC_code(cb.getC_code().replaceFirst("^00", "+"));
				}
				// The popup must be created here before the click listener below can call
				// showPopup.
				showCountryDialog();
				selectCountry.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						inputMethodManager.hideSoftInputFromWindow(phoneNumber.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
						showPopup();
					}
				});
			} else {
				ToastUtil.getInstance(getActivity()).show("获取城市列表失败");
			}

			break;
		case VERIFY_CODE:
			// Start value 0 leads to the register fragment, 1 to the bind fragment, and anything
			// else falls back to register.
			switch(((RegisterActivity) getActivity()).getStartFragment()){
			case 0:
				((RegisterActivity) getActivity()).showRegisterFragment();

			break;
			case 1:
				((RegisterActivity) getActivity()).showBindPhoneFragment();
			break;
			default:
				((RegisterActivity) getActivity()).showRegisterFragment();
			}
			break;

		}

	}

	@Override
	protected void updateViewForFailed(Parsing nParsingType, String sMessage) {
		LogUtils.d(TAG, "updateViewForFailed() [nParsingType][" + nParsingType
				+ "]");
		((RegisterActivity) getActivity()).setLoading(false);
		ToastUtil.getInstance(getActivity()).show(sMessage);
		// COUNTRY_LIST failures stop at the toast, which leaves the country label without a click
		// listener.
		switch (nParsingType) {
		case COUNTRY_LIST:
			break;
		case VERIFY_CODE:
			// Only a failure whose message exactly matches one of these two string resources still
			// moves on to the next fragment, routed as in the success case. Every other failure
			// keeps the user here.
			if (sMessage.equals(getString(R.string.send_verify_code_error))|| sMessage.equals(getString(R.string.send_verify_code_fail))) {
				switch(((RegisterActivity) getActivity()).getStartFragment()){
				case 0:
					((RegisterActivity) getActivity()).showRegisterFragment();

				break;
				case 1:
					((RegisterActivity) getActivity()).showBindPhoneFragment();
				break;
				default:
					((RegisterActivity) getActivity()).showRegisterFragment();
					break;
				}
			}
			break;

		}

	}

	/**
	 * The popup fills the window and is anchored through mainLayout's window at the bottom. It
	 * needs showCountryDialog to have run first.
	 */
	final void showPopup() {
		countryPopup.showAtLocation(mainLayout,
				Gravity.BOTTOM, 0, 0);
	}

	private void showCountryDialog() {
		View mainView = LayoutInflater.from(getActivity()).inflate(
				R.layout.country_dialog_layout, null);
		// Fills the @ViewInject fields, including countryWheel, from the popup layout, so it must
		// come before countryWheel is used on the next lines.
		ViewInjector.inject(CountryFragment.this, mainView);
		// 初始化国家列表封装List
		wheelAdapter = new CountryWheelAdapter(getActivity().getApplicationContext(),
				countryList , 0);
		countryWheel.setViewAdapter(wheelAdapter);
		countryWheel.setCurrentItem(0);
		// Tapping a wheel row selects that country. The row index maps straight into countryList,
		// and the popup closes.
		countryWheel.addClickingListener(new OnWheelClickedListener() {
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				selectCountry.setText(countryList.get(itemIndex).getFull_name());
				((RegisterActivity)getActivity()).setAreaCode(countryList.get(itemIndex).getFull_name());
				countryCodeText.setText(countryList.get(itemIndex).getC_code());
				countryPopup.dismiss();
                countryName=countryList.get(itemIndex).getC_name();
                dialCode=countryList.get(itemIndex).getC_code();
                phoneText=phoneNumber.getText().toString();

			}
		});
		Button cancel = (Button) mainView.findViewById(R.id.cancel_btn);
		// The cancel button's look is chosen once, when the popup is built, so a later mode change
		// does not restyle it.
		if (ThemeManager.getInstance(getActivity()).isNightMode()) {
			cancel.setBackgroundResource(R.drawable.night_country_bg);
		} else {
			cancel.setBackgroundResource(R.drawable.day_country_bg);
		}
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				countryPopup.dismiss();
			}
		});

		// The popup is focusable and full size. With outside touches off, it is closed by the
		// cancel button or by picking a country.
		countryPopup = new PopupWindow(mainView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		countryPopup.setBackgroundDrawable(new BitmapDrawable());
		countryPopup.setOutsideTouchable(false);
	}

	/**
	 * Performs the same selection steps as the wheel click, but dismisses the popup last.
	 */
	public void selectCountry(int position) {
		selectCountry.setText(countryList.get(position).getFull_name());
		((RegisterActivity)getActivity()).setAreaCode(countryList.get(position).getFull_name());
		countryCodeText.setText(countryList.get(position).getC_code());
		countryName=countryList.get(position).getC_name();
		dialCode=countryList.get(position).getC_code();
		phoneText=phoneNumber.getText().toString();
		countryPopup.dismiss();
	}

	/**
	 * Mirrors selectCountry(int) for AdapterView clicks, with the position read from countryList.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectCountry.setText(countryList.get(position).getFull_name());
		((RegisterActivity)getActivity()).setAreaCode(countryList.get(position).getFull_name());
		countryCodeText.setText(countryList.get(position).getC_code());
		countryName=countryList.get(position).getC_name();
		dialCode=countryList.get(position).getC_code();
		phoneText=phoneNumber.getText().toString();
		countryPopup.dismiss();

	}

	/**
	 * Adapts countryList for the wheel. Drawing is left to ListWheelAdapter, and getView only
	 * notes the last index it was asked for.
	 */
	class CountryWheelAdapter extends ListWheelAdapter<CountBean> {
		private int position;
		private int initialIndex;

		public CountryWheelAdapter(Context context, List<CountBean> items,
				int initialIndex) {
			super(context, items);
			this.initialIndex = initialIndex;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			this.position = position;

			return super.getView(position, convertView, parent);
		}

	}

	/**
	 * Called from onCreateView after initViews and again on MODE_CHANGE. Night mode uses the night
	 * drawables and colours for each styled view, and day mode uses white backgrounds.
	 */
	@Override
	public void onModeChanged() {
		if (ThemeManager.getInstance(getActivity()).isNightMode()) {
			upLayout.setBackgroundColor(getResources().getColor(
					R.color.night_item_bg_color));
			nextButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
			selectCountry.setBackgroundResource(R.drawable.complete_bg_night);
			countryCodeText.setBackgroundResource(R.drawable.left_bg_night);
			phoneNumber.setBackgroundResource(R.drawable.right_bg_night);
			divider.setBackgroundResource(R.drawable.divider_h_night);
			phoneNumber.setHintTextColor(getResources().getColor(R.color.night_size_color));
		} else {
			upLayout.setBackgroundColor(getResources().getColor(R.color.white));
			selectCountry.setBackgroundResource(R.drawable.complete_bg);
			countryCodeText.setBackgroundResource(R.drawable.left_bg);
			phoneNumber.setBackgroundResource(R.drawable.right_bg);
			phoneNumber.setHintTextColor(getResources().getColor(R.color.size_color));
			nextButton.setBackgroundColor(getResources().getColor(R.color.white));
			divider.setBackgroundResource(R.drawable.divider_v);
		}
	}

	/**
	 * Only MODE_CHANGE triggers a re-theme. Any other ActionEvent type is ignored.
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
