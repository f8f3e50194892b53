/*
 * Shows one trophy card for a PSN id, working against its host SearchGameCardActivity, which holds
 * the PSN id, the search type and the current TrophyCard. With search type 1 the card is first
 * fetched with SEARCH_CARD; otherwise the host's card is bound at once. A card with an image path
 * is shown as that image, and tapping it opens a full-screen view. Without a path, the default
 * layout is filled from the card's PsnUser, which after a search is fetched with PSN_USER_INFO.
 * When the card's uid is not 0, a USER_INFO request fills a row that opens UsedGameListActivity.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidplus.net.NetworkUtil;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.psn.UsedGameListActivity;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.PsnUser;
import com.tortatix.a9vg.model.PsnUserRankingList;
import com.tortatix.a9vg.model.TrophyCard;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.AutoResizeTextView;
import com.tortatix.a9vg.view.CircleImageView;
import com.tortatix.a9vg.view.CustomDialog;
import com.tortatix.a9vg.view.colorPicker.ColorPickerPanelView;
import com.tortatix.a9vg.view.colorPicker.RoundColorPickerPanelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏展示
 */
public class CardResultFragment extends BaseFragment {
    private static final String logTag = "CountryFragment";

    @ViewInject(value = R.id.rank)
    private TextView serverRankText;
    @ViewInject(value = R.id.total_rank)
    private TextView totalRankText;
    @ViewInject(value = R.id.edit_tv)
    private TextView editText;

    /**
     * Host activity, set in onViewCreated; requests read the PSN id from it, and search results
     * are written back to its card.
     */
    SearchGameCardActivity activity;

    /**
     * The card being shown; bindCard needs it non-null, and its default layout also needs
     * getmUserInf() non-null.
     */
    TrophyCard card;

    @ViewInject(value = R.id.top_color_panel)
    private ColorPickerPanelView topColorPanel;

    @ViewInject(value = R.id.foot_color_panel)
    private ColorPickerPanelView footColorPanel;

    @ViewInject(value = R.id.demon_color_panel)
    private RoundColorPickerPanelView demonColorPanel;

    @ViewInject(value = R.id.gold_color_panel)
    private RoundColorPickerPanelView goldColorPanel;

    @ViewInject(value = R.id.silver_color_panel)
    private RoundColorPickerPanelView silverColorPanel;

    @ViewInject(value = R.id.copper_color_panel)
    private RoundColorPickerPanelView copperColorPanel;

    @ViewInject(value = R.id.demon_count)
    private TextView demonCount;

    @ViewInject(value = R.id.gold_count)
    private TextView goldCount;

    @ViewInject(value = R.id.silver_count)
    private TextView silverCount;

    @ViewInject(value = R.id.copper_count)
    private TextView copperCount;

    @ViewInject(value = R.id.card_layout)
    protected RelativeLayout cardLayout;

    @ViewInject(value = R.id.game_card_img)
    protected ImageView gameCardImage;

    @ViewInject(value = R.id.default_card_model)
    protected RelativeLayout defaultCardLayout;

    @ViewInject(value = R.id.goto_a9vg_personl)
    protected RelativeLayout personalLayout;

    @ViewInject(value = R.id.avatar)
    protected ImageView avatarImage;

    @ViewInject(value = R.id.icon_frame)
    protected FrameLayout iconFrame;

    @ViewInject(value = R.id.user_name)
    protected TextView userNameText;

    @ViewInject(value = R.id.group)
    protected TextView groupText;

    @ViewInject(value = R.id.ad_img)
    private ImageView adImage;

    @ViewInject(value = R.id.psn_avatar)
    private CircleImageView psnAvatar;

    @ViewInject(value = R.id.psn_name)
    private AutoResizeTextView psnName;

    @ViewInject(value = R.id.game_ct)
    private TextView gameCountText;

    @ViewInject(value = R.id.compl_ct)
    private TextView complCountText;

    @ViewInject(value = R.id.trophy_ct)
    private TextView trophyCountText;

    @ViewInject(value = R.id.lv)
    private TextView levelText;

    @ViewInject(value = R.id.foot_color_panel)
    private ColorPickerPanelView footPanelAlt;

    @ViewInject(value = R.id.top_color_panel)
    private ColorPickerPanelView topPanelAlt;

    @ViewInject(value = R.id.server)
    private ImageView serverImage;

    @ViewInject(value = R.id.vip)
    private TextView vipText;

    /**
     * The single color applyPanelColors gives all six panels.
     */
    private int defaultColor = 0xbf000000;

    boolean loaded = false;

    /**
     * Card images wait 1000 ms before loading, are cached in memory and on disk, and show
     * placeholder drawables while loading and on failure.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(true)
            .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnFail(R.drawable.card_error).showImageOnLoading(R.drawable.card_loading).build();

    public static CardResultFragment newInstance() {
        return new CardResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_result_fragment, container, false);
    }

    /**
     * Picks the card image or the default layout by whether getCardPath() is empty. Either way it
     * then wires the ad image and may send a USER_INFO request, so each call can start one.
     */
    private void bindCard() {
        if (!StringUtils.isEmpty(card.getCardPath())) {
            gameCardImage.setVisibility(View.VISIBLE);
            defaultCardLayout.setVisibility(View.GONE);
            loadCardImage();
            gameCardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFullImage();
                }
            });
        } else {
            gameCardImage.setVisibility(View.GONE);
            defaultCardLayout.setVisibility(View.VISIBLE);

            PsnUser psnUser = card.getmUserInf();

            ImageLoaderManager.getInstance(getActivity()).getImageLoader().get(psnUser.getAvatar(), ImageLoaderManager.wrap(psnAvatar));
            psnName.setText(psnUser.getPsnid());

            gameCountText.setText(psnUser.getGameCount());
            // An empty complete level is shown as "0"; the other counts are shown as the strings
            // given.
            String completeLevel = !StringUtils.isEmpty(psnUser.getCompleteLevel()) ? psnUser.getCompleteLevel() : "0";
            complCountText.setText(completeLevel);
            trophyCountText.setText(psnUser.getTrophyCount());
            levelText.setText(psnUser.getLevel());

            // The server icon loader also receives the night-mode flag as it stands at bind time.
            ImageLoaderManager.getInstance(getActivity()).getImageLoader().get(psnUser.getServerImg(), ImageLoaderManager.wrap(serverImage, ThemeManager.getInstance(getActivity()).isNightMode()));
            serverRankText.setText(psnUser.getServerRank());
            totalRankText.setText(psnUser.getRank());

            editText.setText("gamecards.example");

            demonCount.setText(String.valueOf(psnUser.getDemon()));
            goldCount.setText(String.valueOf(psnUser.getGold()));
            silverCount.setText(String.valueOf(psnUser.getSilver()));
            copperCount.setText(String.valueOf(psnUser.getCopper()));

            // Only the exact string "0" hides the VIP label; any other value, including null,
            // shows it.
            if ("0".equals(psnUser.getVip())) {
                vipText.setVisibility(View.GONE);
            } else {
                vipText.setVisibility(View.VISIBLE);
            }
        }

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // getmUid() is parsed as an int: "0" skips the user lookup, while "25" sends USER_INFO
        // with user_id 25. A non-numeric value throws NumberFormatException here.
        if (Integer.valueOf(card.getmUid()) != 0) {
            loadUserInfo();
        }
    }

    /**
     * Called once from onViewCreated, after the card is bound or the search is started.
     */
    private void applyPanelColors() {
        topColorPanel.setColor(defaultColor);
        footColorPanel.setColor(defaultColor);
        demonColorPanel.setColor(defaultColor);
        goldColorPanel.setColor(defaultColor);
        silverColorPanel.setColor(defaultColor);
        copperColorPanel.setColor(defaultColor);
    }

    final void showUnbindDialog() {
        new CustomDialog.Builder(getActivity()).setCancelable(false).setMessage(getString(R.string.unbind_content))
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * The host's indicator started here is stopped by the SEARCH_CARD branch unless a PSN user
     * fetch follows, and otherwise by PSN_USER_INFO or updateViewForFailed.
     */
    public void searchCard() {
        ((SearchGameCardActivity) getActivity()).setRefreshing(true);

        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", activity.getPsnId());
        RequestManager.getInstance(getActivity()).prepareParams(params, new String[]{activity.getPsnId()});
        sendRequest(Parsing.SEARCH_CARD, params, new TypeToken<TrophyCard>() {
        }, this);
    }

    /**
     * Sent only from the SEARCH_CARD branch for a card without an image path; its result is
     * handled in the PSN_USER_INFO branch.
     */
    private void loadPsnUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", activity.getPsnId());
        RequestManager.getInstance(getActivity()).cancelRequest(params);
        sendRequest(Parsing.PSN_USER_INFO, params, new TypeToken<PsnUserRankingList>() {
        }, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be injected before bindCard or onModeChanged touch them. The cast fails with
        // ClassCastException under any host other than SearchGameCardActivity.
        ViewInjector.inject(this, getView(), true);
        activity = (SearchGameCardActivity) getActivity();

        // Search type 1 fetches the card from the server. Any other value binds the card the host
        // already holds, which must then be non-null.
        if (1 == activity.getSearchType()) {
            searchCard();
        } else {
            card = activity.getTrophyCard();
            bindCard();
        }
        applyPanelColors();
        // Registered after binding and unregistered in onDestroy, so mode events arrive only
        // within that span.
        EventBus.getDefault().register(this);
        onModeChanged();
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no mode event arrives during teardown; afterwards the host is
        // always left in PSN search mode.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (!activity.isPsnSearchMode()) {
            activity.setPsnSearchMode(true);
        }
    }

    /**
     * Reached only from bindCard when the card's uid is nonzero; the result fills the personal row
     * in the USER_INFO branch.
     */
    private void loadUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", card.getmUid());
        RequestManager.getInstance(getActivity()).prepareParams(params, 3, new String[0]);

        sendRequest(Parsing.USER_INFO, params, new TypeToken<User>() {
        }, this);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object object, String key) {
        switch (parsing) {
            case USER_INFO:
                User user = (User) object;

                ImageLoaderManager.getInstance(getActivity()).getImageLoader().get(user.getAvatar(), ImageLoaderManager.wrap(avatarImage));
                userNameText.setText(user.getUserName());
                groupText.setText(user.getGroup());
                personalLayout.setVisibility(View.VISIBLE);
                // The pressed color is set and restored within the same click, around starting the
                // activity. The restored colors match those onModeChanged sets for each mode.
                personalLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
                            personalLayout.setBackgroundColor(getResources().getColor(R.color.night_item_press_bg_color));
                        } else {
                            personalLayout.setBackgroundColor(getResources().getColor(R.color.bg_press_color));
                        }
                        // The PSN id comes from the card's PsnUser, so the card must carry one
                        // when the row is tapped.
                        startActivity(UsedGameListActivity.newIntent(getActivity(), card.getmUserInf().getPsnid()));
                        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
                            personalLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
                        } else {
                            personalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                    }
                });
                break;
            case SEARCH_CARD:
                card = (TrophyCard) object;
                // The card is stored on the host and read back, so the field holds whatever the
                // host returns.
                activity.setTrophyCard(card);
                card = activity.getTrophyCard();
                // Without an image path the default layout needs PSN user data, so binding waits
                // for that request. A null card stops the indicator and leaves the view unbound.
                if (null == card) {
                    ((SearchGameCardActivity) getActivity()).setRefreshing(false);
                } else if (StringUtils.isEmpty(card.getCardPath())) {
                    loadPsnUserInfo();
                } else {
                    ((SearchGameCardActivity) getActivity()).setRefreshing(false);
                    bindCard();
                }

                break;
            case PSN_USER_INFO:
                ((SearchGameCardActivity) getActivity()).setRefreshing(false);

                // A null user leaves the view unbound, though the indicator has already been
                // stopped.
                PsnUser psnUser = ((PsnUserRankingList) object).getUserinfo();
                if (psnUser != null) {
                    // The fetched user is attached to the host's card, and bindCard then renders
                    // it through the default layout.
                    TrophyCard trophyCard = activity.getTrophyCard();
                    trophyCard.setmUserInf(psnUser);
                    activity.setTrophyCard(trophyCard);
                    bindCard();
                }
                break;
        }
    }

    /**
     * Every request type fails the same way: the host indicator stops and the error text is
     * toasted, with no retry.
     */
    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        ((SearchGameCardActivity) getActivity()).setRefreshing(false);
        ToastUtil.getInstance(getActivity()).show(error);
    }

    @Override
    public void onModeChanged() {
        // Only the personal row, its icon frame and its text colors depend on the mode; the card
        // panels keep defaultColor.
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            personalLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            iconFrame.setBackgroundResource(R.drawable.headbox_night);
            userNameText.setTextColor(getResources().getColor(R.color.night_size_color));
            groupText.setTextColor(getResources().getColor(R.color.night_size_color));
        } else {
            personalLayout.setBackgroundColor(getResources().getColor(R.color.white));
            iconFrame.setBackgroundResource(R.drawable.headbox);
            userNameText.setTextColor(getResources().getColor(R.color.size_color));
            groupText.setTextColor(getResources().getColor(R.color.size_color));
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

    /**
     * Exceptions thrown while starting the load are printed and otherwise ignored.
     */
    final void loadCardImage() {
        try {
            ImageLoader.getInstance().displayImage(card.getCardPath(), gameCardImage, displayOptions, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            }, new ImageLoadingProgressListener() {

                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Handler handler = new CardHandler(this);

    final void openFullImage() {
        // Without a network the viewer isn't opened. Otherwise the card path is passed both as the
        // current image and as the only entry in the list.
        if (!NetworkUtil.getInstance(getActivity()).isNetworkOK()) {
            ToastUtil.getInstance(getActivity()).show(getString(R.string.net_disconnect));
        } else {
            List<String> imageUrls = new ArrayList<String>();
            imageUrls.add(card.getCardPath());
            startActivity(FullImageActivity.createIntent(getActivity(), card.getCardPath(), imageUrls));
        }
    }
}
