/*
 * Takes a PSN id typed by the user and looks up that player's trophy card in two chained requests,
 * handing the results to the host SearchGameCardActivity. A tap on the next button calls
 * searchCard, whose SEARCH_CARD reply stores the card on the activity and starts fetchUserInfo.
 * The PSN_USER_INFO reply then attaches the player profile to that same stored card, takes the
 * activity out of search mode and shows the result fragment. The activity therefore holds the
 * shared state between the two replies, and the second step depends on the first having stored a
 * card. EventBus registration lasts from onCreateView to onDestroy, so MODE_CHANGE events restyle
 * the views in day or night colours.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.PsnUser;
import com.tortatix.a9vg.model.PsnUserRankingList;
import com.tortatix.a9vg.model.TrophyCard;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class GameCardFragment extends BaseFragment {
    private static final String TAG = "CountryFragment";
    private View rootView;
    private String psnId;
    private Button nextButton;
    /**
     * Host activity, captured by cast in onCreateView; it keeps the trophy card between the
     * SEARCH_CARD and PSN_USER_INFO replies.
     */
    private SearchGameCardActivity activity;
    private RelativeLayout upLayout;
    /**
     * Read again at each step, so the profile request uses whatever text is in the box when the
     * first reply arrives, not a saved copy.
     */
    EditText searchEditText;

    public static GameCardFragment newInstance() {
        return new GameCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_card_fragment, null);
        // The cast ties this fragment to SearchGameCardActivity; any other host fails here with a
        // ClassCastException.
        activity = (SearchGameCardActivity) getActivity();
        initViews();
        // Registration comes after initViews because a MODE_CHANGE event calls onModeChanged,
        // which needs the views found there.
        EventBus.getDefault().register(this);
        onModeChanged();
        return rootView;
    }


    private void initViews() {
        upLayout = (RelativeLayout) rootView.findViewById(R.id.up_layout);
        searchEditText = (EditText) rootView.findViewById(R.id.search_card_et);
        nextButton = (Button) rootView.findViewById(R.id.next_bt);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty id sends a request; an empty box shows a toast and nothing is
                // sent.
                if (!StringUtils.isEmpty(searchEditText.getText().toString())) {
                   searchCard();
                } else {
                    ToastUtil.getInstance(getActivity()).show(getString(R.string.psn_id_is_null));
                }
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
        super.onDestroy();
    }


    public void searchCard() {
        ((SearchGameCardActivity) getActivity()).setRefreshing(true);
        activity.setPsnId(searchEditText.getText().toString());
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", searchEditText.getText().toString());
        // The signature is built over the id alone, matching the single psn_id entry in the map.
        RequestManager.getInstance(getActivity()).addSign(params, new String[]{searchEditText.getText().toString()});
        // The reply comes back tagged SEARCH_CARD and is handled by type in updateViewForSuccess
        // or updateViewForFailed.
        sendRequest(Parsing.SEARCH_CARD, params, new GameCardSearchHandler(this), this);
    }

    private void fetchUserInfo(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", searchEditText.getText().toString());
        // This second request carries the base parameters instead of a signature over the id.
        RequestManager.getInstance(getActivity()).addBaseParams(params);
        sendRequest(Parsing.PSN_USER_INFO, params, new GameCardUserInfoHandler(this), this);

    }


    @Override
    protected void updateViewForSuccess(Parsing nParsingType, Object data, String key) {
        LogUtils.d(TAG, "updateViewForSuccess() [" + nParsingType + "]");
        ((SearchGameCardActivity) getActivity()).setRefreshing(false);
        switch (nParsingType) {
            case SEARCH_CARD:
                TrophyCard nCard = (TrophyCard) data;
                activity.setTrophyCard(nCard);
                // Chains the profile lookup; the result screen opens only after this second reply.
                fetchUserInfo();
                break;
            case PSN_USER_INFO:
                PsnUserRankingList result = (PsnUserRankingList) data;
                PsnUser userInfo = result.getUserinfo();
                // If the reply has no profile, the search screen stays as it is and no message is
                // shown.
                if (null != userInfo) {
                    // The card stored on the activity by the SEARCH_CARD step; the profile is
                    // added to it and stored again before the result screen is shown.
                    TrophyCard tr = activity.getTrophyCard();
                    tr.setmUserInf(userInfo);
                    activity.setTrophyCard(tr);
                    activity.setPsnSearchMode(false);
                    activity.showCardResultFragment();
                }
                break;
        }
    }


    @Override
    protected void updateViewForFailed(Parsing nParsingType, String nFailCause) {
        // A failure at either step stops the chain and shows the server's cause; a card stored by
        // an earlier step stays on the activity.
        LogUtils.d(TAG, "updateViewForFailed() [nParsingType][" + nParsingType + "]");
        ((SearchGameCardActivity) getActivity()).setRefreshing(false);
        ToastUtil.getInstance(getActivity()).show(nFailCause);
    }


    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            upLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            searchEditText.setBackgroundResource(R.drawable.complete_bg_night);
            searchEditText.setHintTextColor(getResources().getColor(R.color.night_size_color));
            nextButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        } else {
            nextButton.setBackgroundColor(getResources().getColor(R.color.white));
            upLayout.setBackgroundColor(getResources().getColor(R.color.white));
            searchEditText.setHintTextColor(getResources().getColor(R.color.size_color));
            searchEditText.setBackgroundResource(R.drawable.complete_bg);
        }
    }

    @Override
    //将action事件放在主线程中执行
    public void onEventMainThread(ActionEvent nActionEvent) {
        switch (nActionEvent.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }

}
