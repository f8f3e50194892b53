/*
 * Runs card search in one screen by swapping two fragments in a single container, chosen by how
 * the screen was launched. newIntent puts the search type and, when it is non-empty, a PSN id into
 * the extras. onCreate reads them back, wires the title bar, shows the first fragment and applies
 * the day or night colours. Public getters and setters expose shared state: search type, PSN id,
 * search-mode flag and trophy card. setRefreshing switches the pull-to-refresh indicator, which is
 * otherwise kept disabled. MODE_CHANGE events repaint the title bar, background and divider.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.TrophyCard;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.CustomDialog;

@ViewInject(id = R.layout.activity_game_card)
public class SearchGameCardActivity extends BaseActivity {

    private static final String TAG = "SearchGameCardActivity";
    @ViewInject(id = R.id.login_main_layout)
    private LinearLayout mainLayout;
    @ViewInject(id = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(id = R.id.divider_line)
    private ImageView dividerLine;

    @ViewInject(id = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    // 标题栏
    @ViewInject(id = R.id.go_back_btn)
    private TextView goBackBtn;
    @ViewInject(id = R.id.top_title)
    private TextView topTitle;
    @ViewInject(id = R.id.top_right_menu)
    private TextView topRightMenu;

    /**
     * TYPE_DEFAULT opens the game card fragment; TYPE_BY_PSN_ID opens the result fragment and puts
     * psnId in its title.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_BY_PSN_ID = 1;

    private CardResultFragment cardResultFragment;
    private GameCardFragment gameCardFragment;

    private int searchType = TYPE_DEFAULT;
    /**
     * Stays empty unless onCreate reads the psn_id extra, which it does only for TYPE_BY_PSN_ID.
     */
    private String psnId = "";
    private TrophyCard trophyCard;
    /**
     * Starts true, and showInitialFragment sets it true again on the PSN-id path. The default path
     * leaves it alone, so only setPsnSearchMode can make it false.
     */
    boolean psnSearchMode = true;

    /**
     * The psn_id extra is left out when the id is empty. Launching with TYPE_BY_PSN_ID and an
     * empty id therefore gives a null psnId, because getStringExtra returns null for a missing
     * key.
     */
    public static Intent newIntent(Context context, int searchType, String psnId) {
        Intent intent = new Intent(context, SearchGameCardActivity.class);
        intent.putExtra("type", searchType);
        // 搜索查第三方psnid数据
        if (!StringUtils.isEmpty(psnId)) {
            intent.putExtra("psn_id", psnId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);

        // A missing type extra falls back to TYPE_DEFAULT.
        searchType = getIntent().getIntExtra("type", TYPE_DEFAULT);
        if (TYPE_BY_PSN_ID == searchType) {
            psnId = getIntent().getStringExtra("psn_id");
        }

        // Despite its name, onDataChanged here only installs the title bar listeners and the
        // refresh colours. It reloads no data.
        onDataChanged();

        showInitialFragment();

        onModeChanged();
        // Disabled so a pull gesture does nothing; setRefreshing turns it back on only while
        // something is loading.
        swipeRefresh.setEnabled(false);
    }

    private void showInitialFragment() {
        if (TYPE_BY_PSN_ID == searchType) {
            psnSearchMode = true;
            showCardResultFragment();

        } else {
            showGameCardFragment();
        }

    }

    @Override
    public void onDataChanged() {

        topRightMenu.setText(getString(R.string.my_card_text));
        topRightMenu.setOnClickListener(new MyCardClickListener(this));


        goBackBtn.setOnClickListener(new GoBackClickListener(this));

        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
                R.color.loading_color_3, R.color.loading_color_4);
    }

    /**
     * Two-button prompt; each button's listener receives this activity so it can act on the
     * answer.
     */
    final void showBindPsnDialog() {
        new CustomDialog.Builder(this).setTitle("提示").setMessage("您尚未绑定PSNid,是否绑定").
                setPositiveButton("是", new BindPsnConfirmListener(this))
                .setNegativeButton("否", new BindPsnCancelListener(this)).create().show();
    }

    /**
     * The layout is enabled together with the spinner and disabled when it stops. This keeps the
     * user from starting a pull-refresh between loads.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setEnabled(refreshing);
        swipeRefresh.setRefreshing(refreshing);
    }

    public void setTopTitle(String topTitleString) {
        topTitle.setText(topTitleString);
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getPsnId() {
        return psnId;
    }

    public boolean isPsnSearchMode() {
        return psnSearchMode;
    }

    public void setPsnSearchMode(boolean psnSearchMode) {
        this.psnSearchMode = psnSearchMode;
    }

    public void setPsnId(String psnId) {
        this.psnId = psnId;
    }

    public TrophyCard getTrophyCard() {
        return trophyCard;
    }

    public void setTrophyCard(TrophyCard trophyCard) {
        this.trophyCard = trophyCard;
    }

    public void closeActivity() {
        finish();
    }

    /**
     * The fragment is created once and reused. If it is already attached it is only shown;
     * otherwise it replaces whatever occupies fragment_layout. commitAllowingStateLoss avoids an
     * exception when called after the state is saved, but the change can then be lost if the
     * screen is restored.
     */
    public void showCardResultFragment() {
        topTitle.setText(psnId + "的" + getString(R.string.card_search));
        if (cardResultFragment == null) {
            cardResultFragment = CardResultFragment.newInstance();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Because replace detaches the other fragment, switching from game cards to results and
        // back finds gameCardFragment not added. The second switch therefore goes through replace
        // again rather than show.
        if (cardResultFragment.isAdded()) {
            fragmentTransaction.show(cardResultFragment);

        } else {
            fragmentTransaction.replace(R.id.fragment_layout, cardResultFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as showCardResultFragment, but the title has no PSN id prefix.
     */
    public void showGameCardFragment() {
        topTitle.setText(getString(R.string.card_search));
        if (gameCardFragment == null) {
            gameCardFragment = GameCardFragment.newInstance();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (gameCardFragment.isAdded()) {
            fragmentTransaction.show(gameCardFragment);
        } else {
            fragmentTransaction.replace(R.id.fragment_layout, gameCardFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onModeChanged() {
        // The night-mode flag is read afresh on each call, so this is safe to rerun whenever a
        // MODE_CHANGE event arrives.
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
        ActionType type = event.getType();
        // Only MODE_CHANGE is handled; every other action type is ignored.
        switch (type) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }

}
