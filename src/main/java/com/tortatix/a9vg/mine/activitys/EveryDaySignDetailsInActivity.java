/*
 * Shows the user's daily sign-in summary: an animated three-digit day counter, total experience,
 * and an optional featured game card that opens GameDetailsActivity when tapped. initData and
 * onRefreshViewData both ask SignDetailsPresenter to load. The presenter answers through
 * onSignInfoLoaded and the layout-status and login callbacks. onSignInfoLoaded resets the tickers
 * to 0, fills them from the digits of the day count, then either hides the game section or fills
 * its title, cover, release date, language, genres and platforms. The game id stored there is what
 * the click handler passes on.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.beans.GenresBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.game.beans.PlatformBeans;
import com.tortatix.a9vg.game.views.PlatformView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.mvp.SignDetailsPresenter;
import com.tortatix.a9vg.mine.mvp.SignDetailsView;
import com.tortatix.a9vg.mine.beans.SignInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EveryDaySignDetailsInActivity extends BaseActivity implements SignDetailsView {

	@BindView(R.id.tv_activity_every_day_sign_in_day_first)
	TickerView tvActivityEveryDaySignInDayFirst;
	@BindView(R.id.tv_activity_every_day_sign_in_day_second)
	TickerView tvActivityEveryDaySignInDaySecond;
	@BindView(R.id.tv_activity_every_day_sign_in_day_third)
	TickerView tvActivityEveryDaySignInDayThird;
	@BindView(R.id.tv_activity_every_day_sign_in_experience)
	TextView tvActivityEveryDaySignInExperience;
	@BindView(R.id.tv_activity_every_day_sign_in_sale_form_main_title)
	TextView tvActivityEveryDaySignInSaleFormMainTitle;
	@BindView(R.id.iv_activity_every_day_sign_in_sale_form_banner)
	ImageView ivActivityEveryDaySignInSaleFormBanner;
	@BindView(R.id.tv_activity_every_day_sign_in_sale_form_title)
	TextView tvActivityEveryDaySignInSaleFormTitle;
	@BindView(R.id.tv_activity_every_day_sign_in_sale_form_first_time)
	TextView tvActivityEveryDaySignInSaleFormFirstTime;
	@BindView(R.id.tv_activity_every_day_sign_in_sale_form_language)
	TextView tvActivityEveryDaySignInSaleFormLanguage;
	@BindView(R.id.tv_activity_every_day_sign_in_sale_form_game_type)
	TextView tvActivityEveryDaySignInSaleFormGameType;
	@BindView(R.id.tv_activity_every_day_sign_in_sale_form_game_platform)
	TextView tvActivityEveryDaySignInSaleFormGamePlatform;
	@BindView(R.id.pv_activity_every_day_sign_in_sale_form_game_platform)
	PlatformView pvActivityEveryDaySignInSaleFormGamePlatform;
	@BindView(R.id.ll_activity_every_day_sign_in_sale_form)
	LinearLayout llActivityEveryDaySignInSaleForm;

	/**
	 * Filled in onSignInfoLoaded when a game is present, and null until then.
	 */
	private String gameId;

	@Override
	protected BasePresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_every_day_sign_in;
	}

	@Override
	public void initToobarData() {
		super.initToobarData();
		setActionbarLeftIcon(R.drawable.icon_left_back);
		setActionbarTitleRes(R.string.activity_every_day_sign_in_title);
	}

	@Override
	protected void onLeftClick() {
		super.onLeftClick();
		onBackPressed();
	}

	protected SignDetailsPresenter buildPresenter() {
		return new SignDetailsPresenter(this, this, initTag());
	}

	@Override
	public void initData(Bundle bundle) {
		((SignDetailsPresenter) getPresenter()).loadSignInfo();
	}

	@OnClick(R.id.ll_activity_every_day_sign_in_sale_form)
	public void onViewClicked(View view) {
		if (view.getId() == R.id.ll_activity_every_day_sign_in_sale_form) {
			Bundle bundle = new Bundle();
			bundle.putString("Id", gameId);
			intent2Activity(GameDetailsActivity.class, bundle);
		}
	}

	@Override
	public void onLayoutStatusChanged(int status) {
		// Passes the presenter's status to BaseActivity's showLayoutStatus.
		showLayoutStatus(status);
	}

	@Override
	public void onNeedLogin() {
		intent2Activity(LoginActivity.class);
		overridePendingTransition(R.anim.bottom_in, 0);
	}

	@Override
	public boolean fragmentState() {
		return true;
	}

	@Override
	public void onRefreshViewData() {
		super.onRefreshViewData();
		((SignDetailsPresenter) getPresenter()).loadSignInfo();
	}

	@Override
	public void onSignInfoLoaded(SignInfoBean.DataBean data) {
		// The digits of total_day fill the three tickers right-aligned: 7 shows 0 0 7, and 42
		// shows 0 4 2. A count of four or more digits matches no branch and leaves 0 0 0.
		String totalDay = String.valueOf(data.total_day);

		tvActivityEveryDaySignInDayFirst.setCharacterLists(TickerUtils.provideNumberList());
		// With 1000, 1250 and 1500 ms, the three digits finish animating one after another from
		// left to right.
		tvActivityEveryDaySignInDayFirst.setAnimationDuration(1000L);

		tvActivityEveryDaySignInDaySecond.setCharacterLists(TickerUtils.provideNumberList());
		tvActivityEveryDaySignInDaySecond.setAnimationDuration(1250L);

		tvActivityEveryDaySignInDayThird.setCharacterLists(TickerUtils.provideNumberList());
		tvActivityEveryDaySignInDayThird.setAnimationDuration(1500L);

		// Resetting all three to 0 first means any digit the branches below do not set shows 0.
		tvActivityEveryDaySignInDayFirst.setText(String.valueOf(0));
		tvActivityEveryDaySignInDaySecond.setText(String.valueOf(0));
		tvActivityEveryDaySignInDayThird.setText(String.valueOf(0));

		// split("") may or may not yield a leading empty element, depending on the runtime
		if (totalDay.length() == 1) {
			tvActivityEveryDaySignInDayThird.setText(totalDay);
		} else if(totalDay.length() == 2) {
			// For "42" the result is either ["", "4", "2"] (length 3, indexes 1 and 2) or ["4",
			// "2"] (indexes 0 and 1). The length check picks the right pair.
			String[] tempArray = totalDay.split("");
			if (tempArray.length == 3) {
				tvActivityEveryDaySignInDaySecond.setText(tempArray[1]);
				tvActivityEveryDaySignInDayThird.setText(tempArray[2]);
			} else {
				tvActivityEveryDaySignInDaySecond.setText(tempArray[0]);
				tvActivityEveryDaySignInDayThird.setText(tempArray[1]);
			}
		} else if (totalDay.length() == 3) {
			// For "123" the result is ["1", "2", "3"] (length 3, indexes 0 to 2) or ["", "1", "2",
			// "3"] (length 4, indexes 1 to 3).
			String[] tempArray = totalDay.split("");
			if (tempArray.length == 3) {
				tvActivityEveryDaySignInDayFirst.setText(tempArray[0]);
				tvActivityEveryDaySignInDaySecond.setText(tempArray[1]);
				tvActivityEveryDaySignInDayThird.setText(tempArray[2]);
			} else {
				tvActivityEveryDaySignInDayFirst.setText(tempArray[1]);
				tvActivityEveryDaySignInDaySecond.setText(tempArray[2]);
				tvActivityEveryDaySignInDayThird.setText(tempArray[3]);
			}
		}

		tvActivityEveryDaySignInExperience.setText("总经验值：" + String.valueOf(data.experience));

		// With no game, the section heading and the tappable card are hidden, and gameId keeps
		// whatever value it had before.
		if (data.game == null) {
			tvActivityEveryDaySignInSaleFormMainTitle.setVisibility(View.GONE);
			llActivityEveryDaySignInSaleForm.setVisibility(View.GONE);
		} else {
			tvActivityEveryDaySignInSaleFormMainTitle.setVisibility(View.VISIBLE);
			llActivityEveryDaySignInSaleForm.setVisibility(View.VISIBLE);

			// The title is cleared first, so a game without names shows no title instead of an
			// earlier one. zh is preferred, with en passed through formartEmptyString as the
			// fallback.
			tvActivityEveryDaySignInSaleFormTitle.setText("");
			if (data.game.names != null) {
                tvActivityEveryDaySignInSaleFormTitle.setText(
						TextUtils.isEmpty(data.game.names.zh) ?
								StringUtils.instance().formartEmptyString(data.game.names.en) :
								data.game.names.zh);
			}
			String url = "";
			if (data.game.covers != null && !TextUtils.isEmpty(data.game.covers.img_path) && !TextUtils.isEmpty(data.game.covers.img_host)) {
				// Host H and path /a.jpg give H/img_3-4_medium/a.jpg. If either part is empty, the
				// URL stays empty and the placeholder and error drawables apply.
				url = data.game.covers.img_host + "/img_3-4_medium" + data.game.covers.img_path;
			}
			ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivActivityEveryDaySignInSaleFormBanner, url)
					.error(R.drawable.bg_default_290_386)
					.placeholder(R.drawable.bg_default_290_386)
					.override(145, 193)
					.build();
			ImageLoaderManager.instance().showImage(this, options);

			long time = data.game.first_release_date;
			// a timestamp of at most 10 digits is in seconds
			if (String.valueOf(time).length() <= 10) {
				time = time * 1000;
			}

			tvActivityEveryDaySignInSaleFormFirstTime.setText("首发时期：" + DateUtils.instance().getStringDate(time, "yyyy-MM-dd"));

			// Visibility is set back to VISIBLE before the check, so a view hidden by an earlier
			// load reappears. The text is still set while the view is hidden.
			tvActivityEveryDaySignInSaleFormLanguage.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(data.game.language)) {
				tvActivityEveryDaySignInSaleFormLanguage.setVisibility(View.GONE);
			}
			tvActivityEveryDaySignInSaleFormLanguage.setText(StringUtils.instance().formartFrontTextColor(this, "游戏语言：", StringUtils.instance().formartEmptyString(data.game.language), R.color.c_A2A2A2));

			String genresName = joinGenreNames(data.game.genres);
			tvActivityEveryDaySignInSaleFormGameType.setVisibility(View.VISIBLE);
			// The genre row is hidden only when the joined names are empty.
			if (TextUtils.isEmpty(genresName)) {
				tvActivityEveryDaySignInSaleFormGameType.setVisibility(View.GONE);
			}
			tvActivityEveryDaySignInSaleFormGameType.setText(StringUtils.instance().formartFrontTextColor(this, "游戏类型：", genresName, R.color.c_A2A2A2));

			// Entries with no names object, or with both zh and en empty, are skipped. Each kept
			// entry gets platforms_id and its zh name, falling back to en. A null or empty list
			// leaves both platform views as they were.
			if (!ListUtils.isEmpty(data.game.platforms)) {
				List<PlatformBeans> pbs = new ArrayList<>();
				for (GenresBean genresBean : data.game.platforms) {
					if (genresBean.names == null || (TextUtils.isEmpty(genresBean.names.en) && TextUtils.isEmpty(genresBean.names.zh))) {
						continue;
					}
					PlatformBeans platformBeans = new PlatformBeans();
					platformBeans.id = genresBean.platforms_id;
					platformBeans.Name = TextUtils.isEmpty(genresBean.names.zh) ? genresBean.names.en : genresBean.names.zh;
					pbs.add(platformBeans);
				}

				// The platform view shows only when at least one entry was kept, yet setTextList
				// still receives the list when it is empty.
				pvActivityEveryDaySignInSaleFormGamePlatform.setVisibility(View.GONE);
				if (!ListUtils.isEmpty(pbs)) {
					tvActivityEveryDaySignInSaleFormGamePlatform.setText("对应平台：");
					pvActivityEveryDaySignInSaleFormGamePlatform.setVisibility(View.VISIBLE);
				}
				pvActivityEveryDaySignInSaleFormGamePlatform.setTextList(pbs, 0);
			}

			// Kept for onViewClicked, which sends it as "Id".
			gameId = String.valueOf(data.game.game_id);
		}
	}

	/**
	 * Joins each genre's zh name, or en when zh is empty, with a space after each, so genres A and
	 * B give "A B ". Null entries and null names are skipped, and a null or empty list gives "".
	 */
	private String joinGenreNames(List<GenresBean> list) {
		StringBuilder sb = new StringBuilder();
		if (ListUtils.isEmpty(list)) {
			return sb.toString();
		}
		for (GenresBean genresBean : list) {
			if (genresBean == null || genresBean.names == null) {
				continue;
			}
			sb.append(TextUtils.isEmpty(genresBean.names.zh) ? genresBean.names.en : genresBean.names.zh);
			sb.append(" ");
		}
		return sb.toString();
	}
}
