/*
 * Lets the signed-in user compose a profile card over a chosen background, then saves that
 * background as a JPEG and uploads it. onCreate injects the views, builds two popups, wires the
 * tab bar and the icon-mode row, and requests the user's info; onSuccess then fills the card's
 * stats, images and icon slider. Images come from the camera (request 7) or the album picker
 * (request 8). Each is placed in tempFile and passed to a system crop activity (request 9).
 * isAvatarCrop is set before every chooser opens and decides whether the crop result becomes the
 * avatar or the background bitmap cardBitmap. Save scales cardBitmap into cardDir and runs
 * UploadCardTask, whose result goes back through onSuccess or onFailure.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.androidplus.io.ByteArrayOutputStream;
import com.androidplus.net.NetworkUtil;
import com.androidplus.util.LayoutUtil;
import com.androidplus.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseNoSwipeBackActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.CommonDataBean;
import com.tortatix.a9vg.model.GameIconBean;
import com.tortatix.a9vg.model.ImageUploadResponse;
import com.tortatix.a9vg.model.Item;
import com.tortatix.a9vg.model.PsnUser;
import com.tortatix.a9vg.model.PsnUserRankingList;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.server.net.ResponseParser;
import com.tortatix.a9vg.util.Constants;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.CircleImageView;
import com.tortatix.a9vg.view.CustomDialog;
import com.tortatix.a9vg.view.colorPicker.AlphaSeekBar;
import com.tortatix.a9vg.view.colorPicker.ColorChangeListener;
import com.tortatix.a9vg.view.colorPicker.ColorPickerPanelView;
import com.tortatix.a9vg.view.colorPicker.ColorSeekBar;
import com.tortatix.a9vg.view.colorPicker.RoundColorPickerPanelView;
import com.tortatix.a9vg.view.colorPicker.SatSeekBar;
import com.tortatix.a9vg.view.colorPicker.ValSeekBar;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewInjector.inject(this, this) in onCreate applies the annotated layout and view ids, so none
 * of the view fields below can be used before that call.
 */
@ViewInject(value = R.layout.activity_make_game_card)
public class MakeCardActivity extends BaseNoSwipeBackActivity implements SeekBar.OnSeekBarChangeListener, ColorChangeListener {
    private static final String TAG = "MyCardActivity";
    /**
     * Set to this activity in onCreate and used as the Context for inflaters, singletons, image
     * loading and new views.
     */
    Context context;
    public static final int MODE_GAME = 0;
    public static final int MODE_TROPHY = 1;

    @ViewInject(value = R.id.layout_ly)
    private RelativeLayout layoutPanel;
    @ViewInject(value = R.id.color_ly)
    private LinearLayout colorPanel;
    @ViewInject(value = R.id.avatar_ly)
    private LinearLayout avatarPanel;
    @ViewInject(value = R.id.size_ly)
    private LinearLayout sizePanel;

    @ViewInject(value = R.id.avatar_diy)
    private LinearLayout avatarDiyButton;
    @ViewInject(value = R.id.psn_slt_avatar)
    private LinearLayout psnAvatarSelect;
    @ViewInject(value = R.id.psn_img)
    private ImageView psnImage;

    @ViewInject(value = R.id.edit_word)
    private LinearLayout editWordButton;
    @ViewInject(value = R.id.cancel)
    private TextView cancelButton;
    @ViewInject(value = R.id.save)
    private TextView saveButton;

    /**
     * The four choices below form one tab row. Exactly one is drawn in the pass color, and their
     * click handlers in initBackground set iconMode and whether the slider is shown.
     */
    @ViewInject(value = R.id.no_icon)
    TextView noIcon;
    @ViewInject(value = R.id.trophy_icon)
    TextView trophyIcon;
    @ViewInject(value = R.id.game_icon)
    TextView gameIcon;
    @ViewInject(value = R.id.pla_icon)
    TextView platinumIcon;
    /**
     * Chooses how many icons the card shows. Its maximum is set in bindPsnUser, and each change
     * redraws the rows through onProgressChanged.
     */
    @ViewInject(value = R.id.icon_sk)
    SeekBar iconSeekBar;

    PopupWindow commentPopup;
    PopupWindow photoPopup;

    private RelativeLayout fromPhotoLayout;
    private RelativeLayout fromAlbumLayout;

    /**
     * The working image shared by camera, album copy and crop. The camera writes into it, the crop
     * reads it and writes its output back to the same file, and readCroppedBitmap then decodes it.
     * Its path survives activity recreation through onSaveInstanceState.
     */
    File tempFile;
    /**
     * The last file written by saveBitmap.
     */
    File savedFile;
    /**
     * The background image that Save writes out. It is set by a preset click in addBgItems or by a
     * background crop, and it stays null until one of those happens.
     */
    Bitmap cardBitmap;

    @ViewInject(value = R.id.edit_tv)
    TextView editLabel;
    @ViewInject(value = R.id.psn_name)
    private TextView psnName;

    @ViewInject(value = R.id.icon_layout)
    private LinearLayout iconLayout;
    @ViewInject(value = R.id.up_icon_layout)
    LinearLayout upIconLayout;
    @ViewInject(value = R.id.single_icon_layout)
    LinearLayout singleIconLayout;
    @ViewInject(value = R.id.down_icon_layout)
    LinearLayout downIconLayout;
    @ViewInject(value = R.id.down_icon_layout_2)
    LinearLayout downIconLayout2;

    /**
     * Filled from the user-info response. Until then showIcons returns at once and the
     * avatar-reset button does nothing.
     */
    PsnUser psnUser;
    /**
     * The output target given to the crop activity. It points at the same file as the crop input.
     */
    private Uri cropOutputUri;

    @ViewInject(value = R.id.game_ct)
    private TextView gameCount;
    @ViewInject(value = R.id.compl_ct)
    private TextView completeCount;
    @ViewInject(value = R.id.trophy_ct)
    private TextView trophyCount;
    @ViewInject(value = R.id.lv)
    private TextView levelText;
    @ViewInject(value = R.id.demon_count)
    private TextView demonCount;
    @ViewInject(value = R.id.gold_count)
    private TextView goldCount;
    @ViewInject(value = R.id.silver_count)
    private TextView silverCount;
    @ViewInject(value = R.id.copper_count)
    private TextView copperCount;
    @ViewInject(value = R.id.total_rank)
    private TextView totalRank;
    @ViewInject(value = R.id.rank)
    private TextView rankText;
    @ViewInject(value = R.id.server)
    private ImageView serverImage;
    @ViewInject(value = R.id.psn_avatar)
    CircleImageView psnAvatar;
    @ViewInject(value = R.id.vip)
    private ImageView vipImage;
    @ViewInject(value = R.id.default_card_model)
    RelativeLayout defaultCardModel;
    @ViewInject(value = R.id.card_middle)
    private RelativeLayout cardMiddle;

    // 0 for game
    // 1 for trophy
    // 2 for platinum
    int iconMode = 0;

    @ViewInject(value = R.id.color_seek_bar)
    private ColorSeekBar colorSeekBar;
    @ViewInject(value = R.id.alpha_seek_bar)
    private AlphaSeekBar alphaSeekBar;
    @ViewInject(value = R.id.sat_seek_bar)
    private SatSeekBar satSeekBar;
    @ViewInject(value = R.id.val_seek_bar)
    private ValSeekBar valSeekBar;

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

    @ViewInject(value = R.id.main_bg)
    private LinearLayout mainBg;
    /**
     * Chooses the crop target: true means the avatar with a 34×34 crop, false means the card
     * background with a 500×120 crop. Every entry point sets it before opening the photo chooser,
     * and it is saved across recreation.
     */
    boolean isAvatarCrop = false;
    /**
     * Blocks a second camera or album launch until onResume clears it, which happens once this
     * activity comes back to the foreground.
     */
    boolean awaitingResult = false;
    @ViewInject(value = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    @ViewInject(value = R.id.login_main_layout)
    private RelativeLayout mainLayout;

    @ViewInject(value = R.id.bg_bt)
    private RelativeLayout bgButton;
    @ViewInject(value = R.id.ly_bt)
    private RelativeLayout layoutButton;
    @ViewInject(value = R.id.color_bt)
    private RelativeLayout colorButton;
    @ViewInject(value = R.id.avatar_bt)
    private RelativeLayout avatarButton;
    @ViewInject(value = R.id.word_bt)
    private RelativeLayout wordButton;

    @ViewInject(value = R.id.background_ly)
    private HorizontalScrollView backgroundLayout;

    /**
     * Translucent black with alpha 0xBF (191 of 255). It is the starting color of all six color
     * panels.
     */
    private int defaultColor = 0xbf000000;

    /**
     * The folder the background JPEG is saved to. onColorChanged may switch it to a fallback path
     * and creates the folder if needed. Save reads it at click time.
     */
    String cardDir = Constants.CARD_DIR;

    /**
     * Plain explicit intent with no extras; the screen loads everything it needs itself.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, MakeCardActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because every later step touches injected views.
        ViewInjector.inject(this, this);
        context = this;

        // Wires Cancel and Save in the top bar.
        refreshUi();
        // Both popups are built before any listener can open them.
        initCommentPopup();
        initPhotoDialog();
        initBackground();
        // Runs after initBackground, so the color bars are already attached when the panels
        // receive their start color.
        applyDefaultColors();

        // The reply arrives in onSuccess, which binds the user and attaches the icon slider
        // listener.
        loadUserInfo();

        onModeChanged();

        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3,
                R.color.loading_color_4);

        // Pull-to-refresh stays off; setRefreshing enables the layout only while a request is
        // running.
        swipeRefresh.setEnabled(false);
    }

    /**
     * Gives the top and foot panels and the four trophy-count panels the same start color, before
     * any color bar has moved.
     */
    private void applyDefaultColors(){
        topColorPanel.setColor(defaultColor);
        footColorPanel.setColor(defaultColor);

        demonColorPanel.setColor(defaultColor);
        goldColorPanel.setColor(defaultColor);
        silverColorPanel.setColor(defaultColor);
        copperColorPanel.setColor(defaultColor);
    }

    /**
     * Hides all five editor panels, then shows the one whose id matches. An id that matches none
     * of them leaves every panel hidden.
     */
    private void showPanel(int id) {
        backgroundLayout.setVisibility(View.GONE);
        layoutPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        avatarPanel.setVisibility(View.GONE);
        sizePanel.setVisibility(View.GONE);
        switch (id) {
            case R.id.background_ly:
                backgroundLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_ly:
                layoutPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.color_ly:
                colorPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.avatar_ly:
                avatarPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.size_ly:
                sizePanel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all five tab highlights, then highlights the tab with the given id. Any other id
     * leaves the row with no highlight.
     */
    private void selectTab(int id) {
        bgButton.setBackgroundResource(R.color.transparent);
        layoutButton.setBackgroundResource(R.color.transparent);
        colorButton.setBackgroundResource(R.color.transparent);
        avatarButton.setBackgroundResource(R.color.transparent);
        wordButton.setBackgroundResource(R.color.transparent);

        switch (id) {
            case R.id.bg_bt:
                bgButton.setBackgroundResource(R.color.divider_gray);
                break;
            case R.id.ly_bt:
                layoutButton.setBackgroundResource(R.color.divider_gray);
                break;
            case R.id.color_bt:
                colorButton.setBackgroundResource(R.color.divider_gray);
                break;
            case R.id.avatar_bt:
                avatarButton.setBackgroundResource(R.color.divider_gray);
                break;
            case R.id.word_bt:
                wordButton.setBackgroundResource(R.color.divider_gray);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the camera, album or crop brings this activity back to the foreground, so
        // the launch guard is cleared here even when that result was cancelled.
        awaitingResult = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may write into tempFile while this activity is destroyed. Keeping the crop
        // target and the file path lets onActivityResult carry on after recreation.
        outState.putBoolean("isAvatarCrop", isAvatarCrop);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The path is restored only when one was saved, so a null tempFile stays null.
        isAvatarCrop = savedInstanceState.getBoolean("isAvatarCrop");
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    /**
     * Sets the starting background and wires the tab bar, avatar buttons, color bars and icon-mode
     * row, then fills the preset strip.
     */
    private void initBackground() {
        // A custom background is reused only when the theme reports one and the file still exists
        // in cardDir; otherwise the first preset is shown. cardBitmap stays null here and is only
        // set later by a preset click or a background crop.
        if (ThemeManager.getInstance(context).hasCustomCardBg()) {
            String cardPath = cardDir + "game_card_bg.jpg";
            File myPic = new File(cardPath);
            if (myPic.exists()) {
                BitmapDrawable cardDrawable = new BitmapDrawable(BitmapFactory.decodeFile(cardDir + "game_card_bg.jpg"));
                defaultCardModel.setBackground(cardDrawable);
            }else{
                defaultCardModel.setBackgroundResource(R.drawable.card_bg_1);
            }
        } else {
            defaultCardModel.setBackgroundResource(R.drawable.card_bg_1);
        }

        // Tapping the card itself opens the chooser for a new background.
        defaultCardModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAvatarCrop = false;
                showPhotoPopup();
            }
        });

        // The background tab starts out selected.
        showPanel(R.id.background_ly);
        selectTab(R.id.bg_bt);

        // All four bars report to onColorChanged, which pushes each change into the other three
        // bars.
        colorSeekBar.setOnColorChangedListener(this);
        alphaSeekBar.setOnColorChangedListener(this);
        satSeekBar.setOnColorChangedListener(this);
        valSeekBar.setOnColorChangedListener(this);

        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(R.id.background_ly);
                selectTab(R.id.bg_bt);
            }
        });

        layoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(R.id.layout_ly);
                selectTab(R.id.ly_bt);
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(R.id.color_ly);
                selectTab(R.id.color_bt);
            }
        });

        avatarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(R.id.avatar_ly);
                selectTab(R.id.avatar_bt);
            }
        });

        wordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(R.id.size_ly);
                selectTab(R.id.word_bt);
            }
        });

        avatarDiyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAvatarCrop = true;
                showPhotoPopup();
            }
        });

        // Rebinding the loaded user reloads the account avatar over any cropped one. Before the
        // user has loaded, this click only sets isAvatarCrop.
        psnAvatarSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAvatarCrop = true;
                if (psnUser != null) {
                    bindPsnUser(psnUser);
                }
            }
        });

        // Opens the text popup; what the user sends there becomes the card's label.
        editWordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPopup();
            }
        });

        // Builds the preset strip after the card view is ready, because preset clicks set its
        // background.
        addBgItems();

        // Starting state: the no-icon choice is highlighted and the slider is hidden at 0.
        noIcon.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
        iconSeekBar.setVisibility(View.GONE);
        iconSeekBar.setProgress(0);

        noIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares mode 0 with the game choice. The difference is the size: showIcons(0)
                // empties every row, and the slider keeps its value for the next choice.
                iconMode = 0;
                noIcon.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                gameIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                trophyIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                platinumIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                iconSeekBar.setVisibility(View.GONE);
                showIcons(0);
            }
        });

        trophyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the current slider position. Switching between icon kinds therefore shows
                // the same number of icons of the new kind.
                iconMode = 1;
                noIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                trophyIcon.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                gameIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                platinumIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                iconSeekBar.setVisibility(View.VISIBLE);
                int progress = iconSeekBar.getProgress();
                showIcons(progress);
            }
        });

        gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 draws wide game icons, up to five in one row.
                iconMode = 0;
                noIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                trophyIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                gameIcon.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                platinumIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                iconSeekBar.setVisibility(View.VISIBLE);
                int progress = iconSeekBar.getProgress();
                showIcons(progress);
            }
        });

        platinumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platinum uses the same square icon size and row limit as trophies, from its own
                // list.
                iconMode = 2;
                noIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                trophyIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                gameIcon.setTextColor(getResources().getColor(R.color.foot_text_color));
                platinumIcon.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                iconSeekBar.setVisibility(View.VISIBLE);
                int progress = iconSeekBar.getProgress();
                showIcons(progress);
            }
        });

    }

    @Override
    public void refreshUi() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnsaveWarning();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is built from cardDir at click time, so a folder switch made in
                // onColorChanged applies. The upload task is started whether or not saveBitmap
                // wrote a file.
                String cardPath = cardDir + "game_card_bg.jpg";
                saveBitmap(cardBitmap, cardPath);
                // The field keeps the running task, so showRetryDialog and the task's own checks
                // can see whether it was cancelled.
                uploadTask = new UploadCardTask(cardPath);
                uploadTask.execute();
            }
        });
    }

    public void setRefreshing(boolean refreshing) {
        // Enabling the layout only while refreshing keeps the user from pulling to refresh between
        // requests.
        swipeRefresh.setEnabled(refreshing);
        swipeRefresh.setRefreshing(refreshing);
    }

    final void showPhotoPopup() {
        // Anchored at the bottom of the activity root; the popup itself fills the screen.
        photoPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the full-screen chooser with a camera entry and an album entry. Both paths reach
     * startCrop through onActivityResult.
     */
    private void initPhotoDialog() {
        View content = LayoutInflater.from(context).inflate(R.layout.icon_edit_dialog_layout, null);

        fromPhotoLayout = (RelativeLayout) content.findViewById(R.id.from_photo);
        fromPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the chooser closes whether or not a launch happens.
                photoPopup.dismiss();
                if (!awaitingResult) {
                    awaitingResult = true;
                    // A fresh time-named file is created for the camera to write into. Request 7
                    // then crops that same file.
                    tempFile = new File(newTempFilePath());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(intent, 7);
                }
            }
        });

        LinearLayout picLayout = (LinearLayout) content.findViewById(R.id.pic_photo_layout);
        ImageView dividerView = (ImageView) content.findViewById(R.id.divider);

        fromAlbumLayout = (RelativeLayout) content.findViewById(R.id.from_album);
        fromAlbumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                photoPopup.dismiss();
                if (!awaitingResult) {
                    awaitingResult = true;
                    // The picker returns the chosen items under "fileNames"; request 8 copies the
                    // first one into a temp file.
                    Intent i = new Intent(MakeCardActivity.this, PictureFolderActivity.class);
                    startActivityForResult(i, 8);
                }
            }
        });

        Button cancelBtn = (Button) content.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
                photoPopup.update(0, 0, 0, 0);
            }
        });
        // The night theme swaps in the night backgrounds for the two panels and the divider.
        if (ThemeManager.getInstance(context).isNightMode()) {
            picLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg_night));
            cancelBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg_night));
            dividerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
        } else {
            picLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg));
            cancelBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg));
            dividerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
        }
        // Focusable and full-screen, so it takes all touches until one of its buttons dismisses
        // it.
        photoPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setOutsideTouchable(false);
    }

    final void showCommentPopup() {
        commentPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the label editor popup. Send puts the trimmed text on editLabel, while Cancel and a
     * tap on the background leave the label as it was.
     */
    private void initCommentPopup() {
        final View content = LayoutInflater.from(this).inflate(R.layout.comment_pop_layout, null);

        RelativeLayout controlLayout = (RelativeLayout) content.findViewById(R.id.control_layout);
        // This local shadows the mainLayout field; it is the popup's own root, not the activity's.
        RelativeLayout mainLayout = (RelativeLayout) content.findViewById(R.id.select_main_layout);

        TextView titleView = (TextView) content.findViewById(R.id.pop_up_title);
        titleView.setText(getString(R.string.size_tx));
        titleView.setTextColor(getResources().getColor(R.color.night_size_color));

        final EditText et = (EditText) content.findViewById(R.id.comment_et);

        // The night colors are applied regardless of the current theme.
        controlLayout.setBackgroundResource(R.color.night_item_bg_color);
        mainLayout.setBackgroundResource(R.color.night_item_bg_color);
        et.setBackgroundResource(R.drawable.complete_bg_night);

        TextView cancelBtn = (TextView) content.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is closed through the EditText's window token before the popup that
                // holds it goes away.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                commentPopup.dismiss();
                commentPopup.update(0, 0, 0, 0);
            }
        });

        TextView pubBtn = (TextView) content.findViewById(R.id.send);
        pubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is only whitespace becomes an empty label.
                String s = et.getText().toString().trim();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                commentPopup.dismiss();
                commentPopup.update(0, 0, 0, 0);
                editLabel.setText(s);
            }
        });

        commentPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With INPUT_METHOD_NEEDED and ADJUST_RESIZE the keyboard opens over the popup and resizes
        // its content, instead of hiding the field.
        commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A tap on the root content that no child handles closes the popup without applying the
        // text.
        content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commentPopup.dismiss();
            }
        });
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setOutsideTouchable(false);
    }

    /**
     * Yes leaves the screen without saving or uploading; No dismisses the dialog and keeps
     * editing.
     */
    final void showUnsaveWarning() {
        String reUpload = getString(R.string.re_upload_card);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(reUpload)
                .setMessage(getString(R.string.unsave_card_warning))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The name is whole seconds since the epoch. Two calls within the same second return the same
     * path. For example, 12345678 ms and 12345999 ms both give "12345.jpg". The folder is made
     * when missing, so that the copy and the camera can write there.
     */
    final String newTempFilePath() {
        new File(Constants.IMAGE_CACHE_DIR).mkdirs();
        long timeStamp = System.currentTimeMillis() / 1000;
        String tempFileName = timeStamp + ".jpg";
        return Constants.IMAGE_CACHE_DIR + tempFileName;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 系统拍照
            case 7: {
                // startCrop takes the aspect from the size divided by 10. Avatars are 34×34,
                // giving aspect 3:3; backgrounds are 500×120, giving aspect 50:12.
                if (isAvatarCrop) {
                    startCrop(34, 34);
                    break;
                } else {
                    startCrop(500, 120);
                    break;
                }
            }
            // 选照片
            case 8: {
                // Only the first selected item is used. It is copied first, so the crop, which
                // writes over its input, never touches the original photo.
                final ArrayList<Item> selectedItems = data.getParcelableArrayListExtra("fileNames");
                tempFile = new File(newTempFilePath());
                final String path = selectedItems.get(0).getPhotoPath();
                copyFile(tempFile.getAbsolutePath(), path);
                if (isAvatarCrop) {
                    startCrop(34, 34);
                    break;
                } else {
                    startCrop(500, 120);
                    break;
                }
            }

            // crop result
            case 9:
                // The crop writes into tempFile instead of returning data, but a null intent is
                // still treated as nothing to apply.
                if (data != null) {
                    // When the network is down, the crop result is dropped with a notice and
                    // tempFile is not read.
                    if (!NetworkUtil.getInstance(context).isNetworkOK()) {
                        ToastUtil.getInstance(context).show(getResources().getString(R.string.net_disconnect));
                    } else {
                        if (isAvatarCrop) {
                            // The cropped avatar replaces the image on the card only; it is not
                            // uploaded.
                            psnAvatar.setImageBitmap(readCroppedBitmap(data));
                        } else {
                            BitmapDrawable drawable = new BitmapDrawable(readCroppedBitmap(data));
                            defaultCardModel.setBackground(drawable);
                            // Taken from the drawable, so Save writes exactly the bitmap that is
                            // displayed.
                            cardBitmap = drawable.getBitmap();
                        }
                    }
                }

                break;

            default:
                break;
        }

    }

    /**
     * Decodes the crop output from tempFile, then deletes the file and recreates it empty.
     * startCrop makes a new path only when the file is missing, so it can reuse this one.
     */
    private Bitmap readCroppedBitmap(final Intent data) {

        Bitmap icon = BitmapFactory.decodeFile(tempFile.getAbsolutePath());
        if (tempFile.exists()) {
            tempFile.delete();
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return icon;
    }

    /**
     * Launches the first activity that answers the system crop action, reading and writing
     * tempFile. When no such activity exists it returns without notice, and the picked image is
     * never applied.
     */
    private void startCrop(final int outputX, final int outputY) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();
        if (size == 0) {
            return;

        } else {

            // If the file was lost, for example after a failed copy, a new empty file is used as
            // input.
            if ((tempFile == null) || !tempFile.exists()) {
                tempFile = new File(newTempFilePath());
            }

            cropOutputUri = Uri.fromFile(tempFile);
            intent.setDataAndType(Uri.fromFile(tempFile), "image/*");
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            // Integer division: 500×120 gives 50:12, and 34×34 gives 3:3, that is square.
            intent.putExtra("aspectX", outputX / 10);
            intent.putExtra("aspectY", outputY / 10);
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            // With return-data false and EXTRA_OUTPUT set, the cropper writes its result to
            // tempFile rather than into the intent, which is why request 9 reads the file.
            intent.putExtra("return-data", false);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);

            // The copy is pinned to the first resolved component, so no app chooser appears.
            Intent i = new Intent(intent);
            ResolveInfo res = list.get(0);

            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, 9);
        }
    }

    /**
     * 复制单个文件
     *
     * @param toPath String 复制后路径
     * @param oldPath String 原文件路径
     */
    public void copyFile(String toPath, String oldPath) {

        // The destination comes first and the source second. The file is copied in 1 KB chunks and
        // an existing destination is overwritten. Any error is only logged, which can leave a
        // partial copy behind.
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath);
            fs = new FileOutputStream(new File(toPath));
            byte[] buffer = new byte[1024];
            int byteread = 0;
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs a logged-in user, because psn_id comes from the stored user. detail=1 goes out with
     * the common params, the reply is parsed as PsnUserRankingList, and it arrives in onSuccess or
     * onFailure.
     */
    private void loadUserInfo() {
        setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", UserManager.getInstance(context).getUser().getPsn_id());
        params.put("detail", "1");
        RequestManager.getInstance(this).addCommonParams(params);
        sendRequest(Parsing.PSN_USER_INFO, params, new TypeToken<PsnUserRankingList>() {
        }, this);
    }

    @Override
    protected void onSuccess(Parsing parsing, Object dataBean, String key) {

        LogUtils.d(TAG, "updateViewForSuccess() [" + parsing + "]");
        // Both callbacks stop the spinner first, whichever request finished.
        setRefreshing(false);
        switch (parsing) {
            case PSN_USER_INFO: {
                // A reply with no user info leaves psnUser null, so the card keeps its blank stats
                // and the slider stays unattached.
                psnUser = ((PsnUserRankingList) dataBean).getUserinfo();
                if (psnUser != null) {
                    bindPsnUser(psnUser);
                }

                break;
            }

            case UPDATE_GAME_CARD: {
                ToastUtil.getInstance(this).show(getString(R.string.card_update_success));
                // Posts UPDATE_CARD on the event bus so screens listening for it can reload the
                // card, then closes this screen.
                EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_CARD));
                finish();

                break;
            }

            default:
                break;
        }
    }

    /**
     * Offered only after a failed card upload; it restarts the upload with the same file.
     */
    private void showRetryDialog() {

        String reUpload = getString(R.string.re_upload_card);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(reUpload)
                .setMessage(getString(R.string.re_upload_card_msg))
                .setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                        // Any task still held is cancelled before the new one starts.
                        if (uploadTask != null) {
                            if (!uploadTask.isCancelled()) {
                                uploadTask.cancel(true);
                            }
                        }
                        // The retry uploads the same path as the failed task.
                        uploadTask = new UploadCardTask(uploadTask.imagePath);
                        uploadTask.execute();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onFailure(Parsing parsing, String errorMsg) {
        LogUtils.d(TAG, "updateViewForFailed() [nParsingType][" + parsing + "]");
        setRefreshing(false);
        ToastUtil.getInstance(this).show(errorMsg);
        switch (parsing) {
            case UPDATE_GAME_CARD:
                showRetryDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Fills the card's stats and images from the loaded user and attaches the slider listener. The
     * demon, gold, silver and copper counts go through String.valueOf; the other stats are set as
     * they come.
     */
    private void bindPsnUser(PsnUser user) {
        ImageLoaderManager.getInstance(context).getImageLoader().get(psnUser.getAvatar(), ImageLoaderManager.getImageListener(psnImage, ThemeManager.getInstance(context).isNightMode()));
        // The VIP badge appears only for the string "1". Nothing in this class hides it again.
        if ("1".equals(user.getVip())) {
            vipImage.setVisibility(View.VISIBLE);
        }

        psnName.setText(user.getPsnid());
        gameCount.setText(user.getGameCount());
        completeCount.setText(user.getCompleteLevel());
        trophyCount.setText(user.getTrophyCount());
        levelText.setText(user.getLevel());
        demonCount.setText(String.valueOf(user.getDemon()));
        goldCount.setText(String.valueOf(user.getGold()));
        silverCount.setText(String.valueOf(user.getSilver()));
        copperCount.setText(String.valueOf(user.getCopper()));

        totalRank.setText(user.getRank());
        rankText.setText(user.getServerRank());

        ImageLoaderManager.getInstance(context).getImageLoader().get(user.getServerImg(), ImageLoaderManager.getImageListener(serverImage, ThemeManager.getInstance(context).isNightMode()));

        ImageLoaderManager.getInstance(context).getImageLoader().get(user.getAvatar(), ImageLoaderManager.getImageListener(psnAvatar, ThemeManager.getInstance(context).isNightMode()));
        // The seek listener is attached only once user info is bound. Until then, seek changes do
        // not call showIcons, which needs psnUser. The slider goes up to the length of the shortest
        // icon list, so that each of the three rows has an icon for every step.
        iconSeekBar.setMax(Math.min(user.getGameIconList().size(),
                Math.min(user.getTrophyIconList().size(), user.getPlatinumIconList().size())));
        iconSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Theme-mode hook. It is empty here, so a MODE_CHANGE event changes nothing on this screen.
     */
    @Override
    public void onModeChanged() {
    }

    /**
     * Bus events arrive on the main thread. Only MODE_CHANGE is handled; other types are ignored.
     */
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
     * which selects the changed component: 0 hue, 1 alpha, 2 saturation, 3 value. That value is
     * pushed into the other three bars so they stay in step. The combined color then goes to all
     * six panels.
     */
    @Override
    public void onColorChanged(final int color, int which, float value) {
        switch (which) {
            case 0:
                // hue
                alphaSeekBar.setHue(value);
                satSeekBar.setHue(value);
                valSeekBar.setHue(value);
                break;
            case 1:
                // alpha
                colorSeekBar.setAlphe((int) value);
                satSeekBar.setAlpha((int) value);
                valSeekBar.setAlpha((int) value);
                break;
            case 2:
                // saturation
                colorSeekBar.setSat(value);
                alphaSeekBar.setSat(value);
                valSeekBar.setSat(value);
                break;
            case 3:
                // value
                colorSeekBar.setVal(value);
                satSeekBar.setVal(value);
                alphaSeekBar.setVal(value);
                break;
            default:
                break;
        }

        // All six panels share one color; no panel can be colored on its own.
        topColorPanel.setColor(color);
        footColorPanel.setColor(color);

        demonColorPanel.setColor(color);
        goldColorPanel.setColor(color);
        silverColorPanel.setColor(color);
        copperColorPanel.setColor(color);

        // The save folder is chosen again on each color change: the constant folder when external
        // storage is mounted, otherwise a fixed fallback path. The folder is created if missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cardDir = Constants.CARD_DIR;
        } else {
            cardDir = "/sdcard/a9vg/card/";
        }
        File dir = new File(cardDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Scales the bitmap to 240 px height and writes it as JPEG quality 100. It records savedFile.
     * Write errors are only logged.
     */
    public void saveBitmap(Bitmap bitmap, String filename) {
        if (bitmap != null) {
            // The maximum-size argument does not affect the result. A 500×120 crop becomes
            // 1000×240 before writing.
            Bitmap newBitmap = scaleBitmap(bitmap, 1000, 240);
            BufferedOutputStream bos = null;
            savedFile = new File(filename);
            try {
                // An existing file is deleted and made again empty before the stream below writes
                // into it.
                if (savedFile.exists()) {
                    savedFile.delete();
                    savedFile.createNewFile();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                bos = new BufferedOutputStream(new FileOutputStream(savedFile));
                // Quality 100 gives the largest JPEG; the saved file is what UploadCardTask sends.
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                Log.e("MyCardActivity", "save bitmap");
            } catch (FileNotFoundException e) {
                Log.e("MyCardActivity", "save bitmap FileNotFoundException");
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != bos) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.e("MyCardActivity", "save bitmap =null");
        }
    }

    /**
     * The JPEG round trip only supplies width and height. The result is scaled from the original
     * bitmap, and its aspect is kept.
     */
    private Bitmap scaleBitmap(Bitmap bitMap, int maxSize, int minSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Over 1024 KB of JPEG at quality 100 triggers a re-encode at quality 50. Because of
        // integer division, that takes at least 1,049,600 bytes.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitMap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Only the bounds are decoded here, so no pixels are loaded.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        // scale so that the height becomes minSize
        Matrix matrix = new Matrix();
        // Both axes use minSize/h. For h=120 and minSize=240 the factor is 2.0, so 500×120 becomes
        // 1000×240; for h=480 the factor is 0.5.
        matrix.postScale((float) minSize / h, (float) minSize / h);
        return Bitmap.createBitmap(bitMap, 0, 0, w, h, matrix, true);
    }


    /**
     * size is the number of icons to show. It must not exceed the selected list's length. Until
     * psnUser is loaded nothing is shown. Size 0 clears and hides every row, which is how the "no
     * icon" choice works.
     */
    private void showIcons(int size) {
        if (psnUser == null) {
            return;
        }
        List<GameIconBean> gameIconList = null;
        LinearLayout.LayoutParams iconParams = null;
        // How many icons fit in one row: five wide game icons, or eight square trophy or platinum
        // icons.
        int maxIconCount = 5;
        // iconMode is only ever set to 0, 1 or 2 in this class, so a list, params and a row limit
        // are always chosen.
        switch (iconMode) {
            case 0:
                // 0 for game
                gameIconList = psnUser.getGameIconList();
                iconParams = new LinearLayout.LayoutParams(LayoutUtil.GetPixelByDIP(context, 54), LayoutUtil.GetPixelByDIP(context, 30));
                maxIconCount = 5;

                break;
            case 1:
                // 1 for trophy
                gameIconList = psnUser.getTrophyIconList();
                iconParams = new LinearLayout.LayoutParams(LayoutUtil.GetPixelByDIP(context, 30), LayoutUtil.GetPixelByDIP(context, 30));
                maxIconCount = 8;

                break;
            case 2:
                // 2 for Platinum
                gameIconList = psnUser.getPlatinumIconList();
                iconParams = new LinearLayout.LayoutParams(LayoutUtil.GetPixelByDIP(context, 30), LayoutUtil.GetPixelByDIP(context, 30));
                maxIconCount = 8;

                break;
        }

        // Each call rebuilds from scratch, so icons from an earlier size or mode never remain.
        singleIconLayout.removeAllViews();
        upIconLayout.removeAllViews();
        downIconLayout.removeAllViews();
        downIconLayout2.removeAllViews();

        singleIconLayout.setVisibility(View.GONE);
        upIconLayout.setVisibility(View.GONE);
        downIconLayout.setVisibility(View.GONE);
        downIconLayout2.setVisibility(View.GONE);

        // The same params object, with its 2 px side margins, is shared by every icon cell and
        // image.
        iconParams.leftMargin = 2;
        iconParams.rightMargin = 2;
        // A count that fits one row goes into a single centered row. In trophy mode, size 7 is at
        // most 8 and gives one row of 7.
        if (size <= maxIconCount) {
            for (int i = 0; i < size; i++) {
                LinearLayout layout = new LinearLayout(context);
                layout.setBackgroundColor(getResources().getColor(R.color.half_black));
                layout.setLayoutParams(iconParams);
                ImageView iconView = new ImageView(context);
                iconView.setLayoutParams(iconParams);
                layout.setPadding(0, 0, 0, 0);
                layout.addView(iconView, iconParams);
                singleIconLayout.addView(layout, iconParams);

                // Game icons use the plain image listener; trophy and platinum icons share the
                // icon listener.
                switch (iconMode) {
                    case 0:
                        // 0 for game
                        ImageLoaderManager.getInstance(context).getImageLoader().get(gameIconList.get(i).getIcon(), ImageLoaderManager.getImageListener(iconView, ThemeManager.getInstance(context).isNightMode()));
                        break;
                    case 1:
                        // 1 for trophy
                    case 2:
                        // 2 for platinum
                        ImageLoaderManager.getInstance(context).getImageLoader().get(gameIconList.get(i).getIcon(), ImageLoaderManager.getIconImageListener(iconView, ThemeManager.getInstance(context).isNightMode()));
                        break;
                }

            }
            singleIconLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            singleIconLayout.setVisibility(View.VISIBLE);
        } else {
            // The upper row takes the larger half, ceil(size/2). Trophy size 9 gives 5 above and 4
            // below; game size 6 gives 3 and 3.
            int middle;
            if ((size % 2) == 0) {
                middle = size / 2;
            } else {
                middle = size / 2 + 1;
            }

            LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            upIconLayout.setLayoutParams(layoutParameter);

            for (int i = 0; i < middle; i++) {
                LinearLayout layout = new LinearLayout(context);
                layout.setBackgroundColor(getResources().getColor(R.color.half_black));
                layout.setLayoutParams(iconParams);
                ImageView iconView = new ImageView(context);
                layout.setPadding(0, 0, 0, 0);
                layout.addView(iconView, iconParams);
                upIconLayout.setVisibility(View.VISIBLE);
                upIconLayout.addView(layout, iconParams);

                switch (iconMode) {
                    case 0:
                        // 0 for game
                        ImageLoaderManager.getInstance(context).getImageLoader().get(gameIconList.get(i).getIcon(), ImageLoaderManager.getImageListener(iconView, ThemeManager.getInstance(context).isNightMode()));
                        break;
                    case 1:
                        // 1 for trophy
                    case 2:
                        // 2 for platinum
                        ImageLoaderManager.getInstance(context).getImageLoader().get(gameIconList.get(i).getIcon(), ImageLoaderManager.getIconImageListener(iconView, ThemeManager.getInstance(context).isNightMode()));
                        break;
                }

            }
            for (int i = middle; i < size; i++) {
                LinearLayout layout = new LinearLayout(context);
                layout.setBackgroundColor(getResources().getColor(R.color.half_black));
                layout.setLayoutParams(iconParams);
                ImageView iconView = new ImageView(context);
                // Lower-row cells get 2 px side padding, while upper-row cells have none.
                layout.setPadding(2, 0, 2, 0);
                layout.addView(iconView, iconParams);

                // Odd counts put the shorter lower row in downIconLayout2 and even counts in
                // downIconLayout; the other one stays hidden. Size 9 uses downIconLayout2.
                if ((size % 2) != 0) {
                    downIconLayout.setVisibility(View.GONE);
                    downIconLayout2.setVisibility(View.VISIBLE);
                    downIconLayout2.addView(layout, iconParams);
                } else {
                    downIconLayout2.setVisibility(View.GONE);
                    downIconLayout.setVisibility(View.VISIBLE);
                    downIconLayout.addView(layout, iconParams);
                }

                switch (iconMode) {
                    case 0:
                        // 0 for game
                        ImageLoaderManager.getInstance(context).getImageLoader().get(gameIconList.get(i).getIcon(), ImageLoaderManager.getImageListener(iconView, ThemeManager.getInstance(context).isNightMode()));
                        break;
                    case 1:
                        // 1 for trophy
                    case 2:
                        // 2 for platinum
                        ImageLoaderManager.getInstance(context).getImageLoader().get(gameIconList.get(i).getIcon(), ImageLoaderManager.getIconImageListener(iconView, ThemeManager.getInstance(context).isNightMode()));
                        break;
                }

            }
        }

    }

    /**
     * Maps a strip position to its full background. 0 is the custom slot, and a position outside
     * 0..10 falls back to the first preset.
     */
    final int getCardBgRes(int pos) {
        int resID = R.drawable.card_bg_1;
        switch (pos) {
            case 0:
                resID = R.drawable.diy_icon;
                break;
            case 1:
                resID = R.drawable.card_bg_1;
                break;
            case 2:
                resID = R.drawable.card_bg_2;
                break;
            case 3:
                resID = R.drawable.card_bg_3;
                break;
            case 4:
                resID = R.drawable.card_bg_4;
                break;
            case 5:
                resID = R.drawable.card_bg_5;
                break;
            case 6:
                resID = R.drawable.card_bg_6;
                break;
            case 7:
                resID = R.drawable.card_bg_7;
                break;
            case 8:
                resID = R.drawable.card_bg_8;
                break;
            case 9:
                resID = R.drawable.card_bg_9;
                break;
            case 10:
                resID = R.drawable.card_bg_10;
                break;
        }
        return resID;
    }

    /**
     * Gives the strip thumbnail for the same position, with the same fallback to the first preset.
     */
    private int getCardSmallBgRes(int pos) {
        int resID = R.drawable.card_bg_s_1;
        switch (pos) {
            case 0:
                resID = R.drawable.diy_icon;
                break;
            case 1:
                resID = R.drawable.card_bg_s_1;
                break;
            case 2:
                resID = R.drawable.card_bg_s_2;
                break;
            case 3:
                resID = R.drawable.card_bg_s_3;
                break;
            case 4:
                resID = R.drawable.card_bg_s_4;
                break;
            case 5:
                resID = R.drawable.card_bg_s_5;
                break;
            case 6:
                resID = R.drawable.card_bg_s_6;
                break;
            case 7:
                resID = R.drawable.card_bg_s_7;
                break;
            case 8:
                resID = R.drawable.card_bg_s_8;
                break;
            case 9:
                resID = R.drawable.card_bg_s_9;
                break;
            case 10:
                resID = R.drawable.card_bg_s_10;
                break;
        }
        return resID;
    }

    /**
     * Gives the title under each strip entry; a position outside 0..10 gets an empty title.
     */
    private String getCardBgName(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "自定义";
                break;
            case 1:
                title = "血源";
                break;
            case 2:
                title = "如龙";
                break;
            case 3:
                title = "闪乱";
                break;
            case 4:
                title = "FF0-1";
                break;
            case 5:
                title = "FF0-2";
                break;
            case 6:
                title = "我的世界";
                break;
            case 7:
                title = "雷曼";
                break;
            case 8:
                title = "海贼";
                break;
            case 9:
                title = "PS蓝";
                break;
            case 10:
                title = "PS红";
                break;
        }

        return title;
    }

    /**
     * Fills the background strip with 11 entries, positions 0 to 10, which match the three lookup
     * methods above.
     */
    private void addBgItems() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0; i <= 10; i++) {
            final int position = i;
            View view = LayoutInflater.from(context).inflate(R.layout.make_card_bg_item, null);
            view.setLayoutParams(layoutParams);
            view.setLeft(5);
            view.setRight(5);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            imageView.setImageResource(getCardSmallBgRes(i));

            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(getCardBgName(i));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slot 0 opens the photo chooser for a custom background instead of applying a
                    // preset.
                    if (position == 0) {
                        isAvatarCrop = false;
                        showPhotoPopup();
                        return;
                    }
                    // The preset is read back from the view, so cardBitmap matches what is shown.
                    // The cast requires each preset drawable to be a bitmap.
                    defaultCardModel.setBackgroundResource(getCardBgRes(position));
                    Drawable cardDrawable = defaultCardModel.getBackground();
                    BitmapDrawable bd = (BitmapDrawable) cardDrawable;
                    cardBitmap = bd.getBitmap();
                }
            });

            mainBg.addView(view, layoutParams);
        }
    }

    /**
     * Redraws the icons on every change, from the user or from code. This listener is attached
     * only in bindPsnUser.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtils.e(TAG, "progress:" + progress);
        showIcons(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The current upload, replaced on Save and on retry. The task's own checks and showRetryDialog
     * read this field, not the task instance they run in.
     */
    UploadCardTask uploadTask = null;

    /**
     * Uploads the saved background off the main thread and passes the reply to the inherited
     * handleResponse under UPDATE_GAME_CARD, the key that onSuccess and onFailure switch on.
     */
    public class UploadCardTask extends AsyncTask<String, Integer, ImageUploadResponse> {
        /**
         * Kept so that a retry uploads the same file.
         */
        private String imagePath;

        public UploadCardTask(String path) {
            imagePath = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ImageUploadResponse response) {
            // Runs on the main thread once the upload returns.
            handleUploadResponse(response);
        }

        protected void handleUploadResponse(final ImageUploadResponse response) {

            // Checks the task now held in uploadTask. When that one is cancelled, the response is
            // dropped without any notice.
            if (!uploadTask.isCancelled()) {
                // An empty reply body counts as a failed upload and shows a notice. This path
                // offers no retry dialog.
                if (TextUtils.isEmpty(response.response)) {
                    ToastUtil.getInstance(context).show(getResources().getString(R.string.failed_to_upload_image));
                } else {
                    CommonDataBean data = ResponseParser.parse(response.response, new TypeToken<CommonDataBean>() {
                    });

                    // The server date is passed along as the key string.
                    handleResponse(Parsing.UPDATE_GAME_CARD, data, String.valueOf(response.serverDate));
                }
                super.onPostExecute(response);
            }
        }

        @Override
        protected ImageUploadResponse doInBackground(String... params) {
            // Skips the network call if the current task was cancelled before it started.
            // AsyncTask does not run onPostExecute for a cancelled task.
            if (uploadTask.isCancelled()) {
                return null;
            }
            // Runs on the background thread and hands RequestManager the saved path together with
            // the UPDATE_GAME_CARD type.
            return RequestManager.getInstance(context).uploadImage(imagePath, Parsing.UPDATE_GAME_CARD);
        }

    }

}
