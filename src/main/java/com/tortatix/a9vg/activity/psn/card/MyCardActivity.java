/*
 * Shows the signed-in user's trophy card image and offers actions on it: toggle the sign flag,
 * share, remake, delete and view full screen. onCreate shows the loading page and either skips
 * straight to VIEW_CARD when the user has no PSN id or calls searchCard. The SEARCH_CARD reply
 * fills the shared card field, starts the image load, sets the sign button text and only then
 * binds the action listeners. Sign, share and full-image all read that card field, and a failed
 * sign request undoes the local flag flip. ActionEvents restyle the screen, reload the card or
 * close the activity.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.androidplus.net.NetworkUtil;
import com.androidplus.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.TrophyCard;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.share.ShareHelper;
import com.tortatix.a9vg.util.Constants;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.CustomDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class annotation names the layout and each field annotation names a view id;
 * ViewInjector.inject in onCreate fills them.
 */
@ViewInject(value = R.layout.activity_my_game_card)
public class MyCardActivity extends BaseActivity {
    @ViewInject(value = R.id.go_back_btn)
    private TextView goBackButton;
    @ViewInject(value = R.id.top_title)
    private TextView titleText;
    @ViewInject(value = R.id.login_main_layout)
    private LinearLayout mainLayout;
    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(value = R.id.divider_line)
    private ImageView dividerLine;
    @ViewInject(value = R.id.my_card_img)
    private ImageView myCardImage;
    @ViewInject(value = R.id.show_sign)
    private Button showSignButton;
    @ViewInject(value = R.id.share)
    private Button shareButton;
    @ViewInject(value = R.id.remake)
    private Button remakeButton;
    @ViewInject(value = R.id.del)
    private Button deleteButton;
    @ViewInject(value = R.id.make_card)
    private Button makeCardButton;


    private UserManager sessionManager;
    /**
     * Null until the first SEARCH_CARD reply, and replaced by each later reply, including a null
     * result.
     */
    TrophyCard card;
    Context context;
    PopupWindow sharePopup;
    ShareHelper shareHelper;
    /**
     * Created on the first saveBitmap call and kept, so later calls write to that first file
     * whatever name they pass.
     */
    private File cardFile;

    private static final String TAG = "MyCardActivity";

    @ViewInject(value = R.id.viewFlipper)
    protected ViewFlipper viewFlipper;

    @ViewInject(value = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @ViewInject(value = R.id.error_layout)
    private View errorLayout;
    @ViewInject(value = R.id.tv_error_detail)
    private TextView errorDetailText;

    /**
     * Child indices of viewFlipper; they must follow the order of its children in the layout.
     */
    public static final int VIEW_LOADING = 0;
    public static final int VIEW_ERROR = 1;
    public static final int VIEW_CARD = 2;
    private String pageTitle = "";
    boolean isActive = false;
    /**
     * Both option sets wait 1000 ms before loading and cache in memory and on disk; day and night
     * differ only in the loading and failure placeholder drawables.
     */
    private DisplayImageOptions dayDisplayOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnFail(R.drawable.card_error).showImageOnLoading(R.drawable.card_loading).build();
    private DisplayImageOptions nightDisplayOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false).delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).showImageOnFail(R.drawable.card_error_night).showImageOnLoading(R.drawable.card_loading_night).build();

    private static final String CARD_URL = "http://www.gamebox.example/201501/9124131835.html";
    private static final String SHARE_TEXT = "我的奖杯卡 [来自@GameBox] " + CARD_URL;
    private static final String SHARE_TITLE = "GameBox奖杯卡";
    /**
     * Default storage folder; onCreate may replace it depending on external storage state.
     */
    String cardDir = Constants.CARD_DIR;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyCardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);

        context = this;
        viewFlipper.setDisplayedChild(VIEW_LOADING);
        sessionManager = UserManager.getInstance(this);

        // Called directly so the title, back button and make-card button work before any reply,
        // even for a user with no card.
        onDataChanged();
        // With no PSN id there is nothing to look up, so no request is sent and the card page is
        // shown at once.
        if (StringUtils.isEmpty(sessionManager.getUser().getPsn_id())) {
            viewFlipper.setDisplayedChild(VIEW_CARD);
        } else {
            searchCard();
        }

        onModeChanged();
        // 取消下拉刷新
        swipeRefresh.setEnabled(false);
        // Uses Constants.CARD_DIR when external storage is mounted and a fixed path otherwise,
        // then creates the folder if it does not exist.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cardDir = Constants.CARD_DIR;
        } else {
            cardDir = "/sdcard/gamebox/card/";
        }
        File dir = new File(cardDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Called on every SEARCH_CARD success; setOnClickListener replaces the old listener, so
     * repeated searches do not stack handlers.
     */
    private void bindClickListeners() {
        myCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullImage();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        remakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.getInstance(MyCardActivity.this).isNetworkOK()) {
                    ToastUtil.getInstance(MyCardActivity.this).show(getString(R.string.net_disconnect));
                } else {
                    startActivity(MakeCardActivity.createIntent(MyCardActivity.this));
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkUtil.getInstance(MyCardActivity.this).isNetworkOK()) {
                    ToastUtil.getInstance(MyCardActivity.this).show(getString(R.string.net_disconnect));
                } else if (StringUtils.isEmpty(card.getCardPath())) {
                    ToastUtil.getInstance(MyCardActivity.this).show(getString(R.string.no_my_card_data));
                } else {
                    // The popup is built only once, so its share content keeps the card path from
                    // the first build.
                    if (null == sharePopup) {
                        setupSharePopup();
                    }
                    showSharePopup();
                }

            }
        });
    }

    @Override
    public void onDataChanged() {
        titleText.setText(getString(R.string.my_card_text));
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        makeCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkUtil.getInstance(MyCardActivity.this).isNetworkOK()) {
                    ToastUtil.getInstance(MyCardActivity.this).show(getString(R.string.net_disconnect));
                } else {
                    startActivity(MakeCardActivity.createIntent(MyCardActivity.this));
                }
            }
        });

        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
                R.color.loading_color_3, R.color.loading_color_4);
    }

    /**
     * Enables the layout only while refreshing, so the indicator shows during a request without
     * letting the user pull it at other times.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setEnabled(refreshing);
        swipeRefresh.setRefreshing(refreshing);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }


    public void searchCard() {
        setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", sessionManager.getUser().getPsn_id());
        RequestManager.getInstance(this).addSign(params, new String[]{sessionManager.getUser().getPsn_id()});
        sendRequest(Parsing.SEARCH_CARD, params, new MyCardSearchHandler(this), this);
    }

    /**
     * Flips the flag locally before sending, and signs over the id and the new value. For example,
     * 0 becomes 1 and "1" is sent; any non-zero value becomes 0. A failed reply makes
     * updateViewForFailed flip it back.
     */
    public void toggleSign() {
        setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", sessionManager.getUser().getPsn_id());
        if (card.getmIsSign() == 0) {
            card.setmIsSign(1);
        } else {
            card.setmIsSign(0);
        }
        params.put("is_sign", String.valueOf(card.getmIsSign()));
        RequestManager.getInstance(this).addSign(params, new String[]{sessionManager.getUser().getPsn_id(),
                String.valueOf(card.getmIsSign())});
        sendRequest(Parsing.TROPHY_CARD_SIGN, params, new CardSignHandler(this), this);
    }

    final void showDeleteDialog() {
        final String content = getString(R.string.del_game_card_title);
        // The confirm listener receives this activity so it can act on the card; cancel only
        // closes the dialog.
        CustomDialog deleteDialog = new CustomDialog.Builder(this).setTitle(content).
                setMessage(getString(R.string.del_game_card_msg)).
                setPositiveButton(getString(R.string.ensure), new DeleteConfirmListener(this)).
                setNegativeButton(getString(R.string.cancel), new DeleteCancelListener(this)).create();

        deleteDialog.show();
    }

    final void showSharePopup() {
        // Shown at the bottom of mainLayout with no offset.
        sharePopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
    }

    final void setupSharePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        shareHelper = ShareHelper.getInstance(this);
        shareHelper.setShareContent(SHARE_TITLE, SHARE_TEXT, CARD_URL, null, card.getCardPath(), true);

        RelativeLayout sinaLayout = (RelativeLayout) view.findViewById(R.id.sina_ly);
        RelativeLayout weiXinFriendLayout = (RelativeLayout) view.findViewById(R.id.weixin_friend_ly);
        RelativeLayout weiXinCircleLayout = (RelativeLayout) view.findViewById(R.id.weixin_circle_ly);
        RelativeLayout qqLayout = (RelativeLayout) view.findViewById(R.id.qq_ly);
        RelativeLayout copyLayout = (RelativeLayout) view.findViewById(R.id.copy_ly);

        sinaLayout.setOnClickListener(new SinaShareListener(this));
        weiXinFriendLayout.setOnClickListener(new WeixinFriendShareListener(this));
        weiXinCircleLayout.setOnClickListener(new WeixinCircleShareListener(this));
        qqLayout.setOnClickListener(new QqShareListener(this));
        copyLayout.setOnClickListener(new CopyLinkListener(this));


        Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new ShareCancelListener(this));
        if (ThemeManager.getInstance(this).isNightMode()) {
            cancelButton.setBackgroundResource(R.drawable.popup_bg_night);
        } else {
            cancelButton.setBackgroundResource(R.drawable.popup_bg);
        }
        // Fills the screen and takes focus, so touches go to the popup view; a tap on its
        // background is handled by SharePopupBackgroundListener.
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.setOnClickListener(new SharePopupBackgroundListener(this));

        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setOutsideTouchable(false);

    }

    /**
     * Sends the signed delete request for the user's id. On success updateViewForSuccess shows a
     * toast and switches to VIEW_CARD, leaving the card field as it was.
     */
    public void deleteCard() {
        setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", sessionManager.getUser().getPsn_id());
        RequestManager.getInstance(this).addSign(params, new String[]{sessionManager.getUser().getPsn_id()});
        sendRequest(Parsing.DEL_CARD, params, new DeleteCardHandler(this), this);
    }

    @Override
    protected void updateViewForSuccess(Parsing nParsingType, Object data, String key) {
        LogUtils.d(TAG, "updateViewForSuccess() [" + nParsingType + "]");
        setRefreshing(false);
        switch (nParsingType) {
            case SEARCH_CARD:
                card = (TrophyCard) data;
                // A null card or one without an image path shows the card page; otherwise the
                // image load starts and the flipper is not changed here.
                if (null == card || StringUtils.isEmpty(card.getCardPath())) {
                    viewFlipper.setDisplayedChild(VIEW_CARD);
                } else {
                    loadCardImage();
                }
                // The sign button text follows the flag: 1 shows the hide text, and any other
                // value shows the show text.
                if (null != card) {
                    if (card.getmIsSign() == 1) {
                        showSignButton.setText(getString(R.string.hide_sign_text));
                    } else {
                        showSignButton.setText(getString(R.string.show_sign_text));
                    }
                }
                // Action listeners are bound only after the first reply, so before it these
                // buttons do nothing.
                showSignButton.setOnClickListener(new ShowSignListener(this));
                bindClickListeners();
                break;
            case DEL_CARD:
                ToastUtil.getInstance(this).show(getString(R.string.del_game_card_success));
                viewFlipper.setDisplayedChild(VIEW_CARD);
                break;
            case TROPHY_CARD_SIGN:
                // The flag was already flipped in toggleSign, so success only updates the button
                // text to match it.
                if (card.getmIsSign() == 1) {
                    showSignButton.setText(getString(R.string.hide_sign_text));
                } else {
                    showSignButton.setText(getString(R.string.show_sign_text));
                }
                break;
        }
    }

    @Override
    protected void updateViewForFailed(Parsing nParsingType, String nFailCause) {
        LogUtils.d(TAG, "updateViewForFailed() [nParsingType][" + nParsingType + "]");
        setRefreshing(false);
        ToastUtil.getInstance(this).show(nFailCause);
        // Every failure shows a toast; only SEARCH_CARD changes the page, and only
        // TROPHY_CARD_SIGN undoes local state.
        switch (nParsingType) {
            case SEARCH_CARD:
                viewFlipper.setDisplayedChild(VIEW_ERROR);
                errorDetailText.setText(nFailCause);
                // Tapping the error page gives the user a way to retry.
                errorLayout.setOnClickListener(new ErrorRetryListener(this));
                break;
            case TROPHY_CARD_SIGN:
                // Reverses the flip in toggleSign. For example, 1 was flipped to 0 and sent; on
                // failure 0 becomes 1 again.
                card.setmIsSign(card.getmIsSign() == 0 ? 1 : 0);
                break;
        }
    }


    @Override
    public void onModeChanged() {
        // Night mode uses night colours throughout; day mode uses main_color for the title bar and
        // page and white backgrounds for the four action buttons.
        if (ThemeManager.getInstance(this).isNightMode()) {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            showSignButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            shareButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            remakeButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            deleteButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        } else {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            showSignButton.setBackgroundResource(R.color.white);
            shareButton.setBackgroundResource(R.color.white);
            remakeButton.setBackgroundResource(R.color.white);
            deleteButton.setBackgroundResource(R.color.white);

        }

    }

    @Override
    //将action事件放在主线程中执行
    public void onEventMainThread(ActionEvent actionEvent) {
        switch (actionEvent.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            // Reloads the card: with no PSN id it shows the card page, otherwise it returns to
            // loading and searches again.
            case UPDATE_CARD:
                if (StringUtils.isEmpty(sessionManager.getUser().getPsn_id())) {
                    viewFlipper.setDisplayedChild(VIEW_CARD);
                } else {
                    viewFlipper.setDisplayedChild(VIEW_LOADING);
                    searchCard();
                }
                break;
            case UPDATE_UI:
                // UPDATE_UI closes this screen.
                finish();
                break;
        }

    }

    /**
     * Checks the network and the card path before opening the full-screen viewer with a one-item
     * list holding the card image.
     */
    final void showFullImage() {
        if (!NetworkUtil.getInstance(context).isNetworkOK()) {
            ToastUtil.getInstance(context).show(getString(R.string.net_disconnect));
        } else if (StringUtils.isEmpty(card.getCardPath())) {
            ToastUtil.getInstance(context).show(getString(R.string.no_my_card_data));
        } else {
            List<String> picPaths = new ArrayList<String>();
            picPaths.add(card.getCardPath());
            startActivity(FullImageActivity.createIntent(context, card.getCardPath(), picPaths));
        }
    }

    /**
     * Options are picked by the theme at the moment of loading, so placeholders do not change if
     * the mode switches during a load. Any exception is printed and the current page stays as it
     * is.
     */
    final void loadCardImage() {
        try {
            DisplayImageOptions options;
            if (ThemeManager.getInstance(context).isNightMode()) {
                options = nightDisplayOptions;
            } else {
                options = dayDisplayOptions;
            }
            ImageLoader.getInstance().displayImage(card.getCardPath(), myCardImage, options,
                    new CardImageLoadingListener(this), new CardImageProgressListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100. If createNewFile fails, the error is printed and
     * the write is still tried; a null bitmap is only logged. The stream is closed in finally on
     * every path.
     */
    public void saveBitmap(Bitmap b, String strFileName) {
        if (b != null) {
            if (cardFile == null) {
                cardFile = new File(strFileName);
            }
            try {
                cardFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(cardFile));
                b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                Log.e(TAG, "save bitmap");
            } catch (FileNotFoundException e) {
                Log.e(TAG, "save bitmap FileNotFoundException");
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            Log.e(TAG, "save bitmap =null");
        }
    }

    /**
     * Removes the file only if it exists; a missing path does nothing.
     */
    final void deleteCardFile(String path) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            Log.e(TAG, "card map delete");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to shareHelper, which is set in setupSharePopup the first time the
        // share popup is built.
        shareHelper.onActivityResult(requestCode, resultCode, data);


    }
}
