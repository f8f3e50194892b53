/*
 * Profile screen that shows the cached user's avatar, nickname, signature, region, level and
 * register date, and lets the user change the avatar, signature, region or password. Changing the
 * avatar is a chain: openAvatarChooser makes a timestamped target file and a two-item popup, and
 * takePhoto or pickFromGallery starts a system activity. onActivityResult passes that result to
 * cropAvatar, and the cropped image in photoFile is uploaded through the presenter.
 * onAvatarUpdated stores the new avatar and reloads the screen with initData. photoPath is saved
 * across recreation so the capture and crop steps still find their file, and avatarChanged decides
 * whether back returns RESULT_OK.
 */
package com.tortatix.a9vg.mine.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.FileUtils;
import com.obvadex.base.utils.L;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ImageFileUtils;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.utils.UriUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenter.UserInfoPresenter;
import com.tortatix.a9vg.mine.presenter.UserInfoView;
import com.tortatix.a9vg.mine.beans.ShowPopupBean;
import com.tortatix.a9vg.news.views.CommentPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements UserInfoView {
    /**
     * Request codes for the activities started here; onActivityResult tells results apart only by
     * these values, so they must stay distinct.
     */
    private static final int REQUEST_PICK_IMAGE = 104;
    private static final int REQUEST_CAPTURE_IMAGE = 105;
    private static final int REQUEST_CROP_IMAGE = 106;
    private static final int REQUEST_EDIT_FIELD = 107;

    /**
     * Permission request code checked in onRequestPermissionsResult before the photo is retried.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    @BindView(R.id.iv_activity_user_info_avatar)
    CircleImageView ivActivityUserInfoAvatar;
    @BindView(R.id.iv_activity_user_info_nick_name)
    TextView ivActivityUserInfoNickName;
    @BindView(R.id.iv_activity_user_info_autograph)
    TextView ivActivityUserInfoAutograph;
    @BindView(R.id.iv_activity_user_info_region)
    TextView ivActivityUserInfoRegion;
    @BindView(R.id.iv_activity_user_info_user_level)
    TextView ivActivityUserInfoUserLevel;
    @BindView(R.id.iv_activity_user_info_register_time)
    TextView ivActivityUserInfoRegisterTime;
    /**
     * The menu items and the popup are built on the first avatar tap and reused afterwards.
     */
    private List<ShowPopupBean> popupItems;
    private CommentPopupWindow avatarPopupWindow;
    /**
     * Target file for both the camera output and the crop output; photoPath is its path, and the
     * path is what survives activity recreation.
     */
    private File photoFile;
    private String photoPath = "";

    /**
     * Set after an avatar update or any OK return from an edit screen; on back it makes the
     * activity finish with RESULT_OK.
     */
    private boolean avatarChanged;

    @Override
    protected BasePresenter createPresenter() {
        return createUserInfoPresenter();
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_user_info_title);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super is not called here; the result is set first and finish closes the activity
        // directly.
        if (avatarChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    protected UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter(this, this, initTag());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Everything shown comes from the cached user info, so calling this again after the cache
        // changes refreshes the whole screen.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();

        // The small square variant is built from host and path: host H with path P gives H +
        // "/img_1-1_small" + P; if either part is empty the address is empty and the placeholder
        // shows.
        String headUrl = userInfoBean.avatar != null && !TextUtils.isEmpty(userInfoBean.avatar.img_host) && !TextUtils.isEmpty(userInfoBean.avatar.img_path)
                ? (userInfoBean.avatar.img_host + "/img_1-1_small" + userInfoBean.avatar.img_path)
                : "";

        // A path that already contains "http" is taken as a complete address and replaces the one
        // built above.
        headUrl = userInfoBean.avatar != null && !TextUtils.isEmpty(userInfoBean.avatar.img_path) && userInfoBean.avatar.img_path.contains("http")
                ? userInfoBean.avatar.img_path
                : headUrl;
        // The placeholder and the error image are the same default avatar, so an empty or broken
        // address still shows it.
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder(ivActivityUserInfoAvatar, headUrl)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .build();
        ImageLoaderManager.instance().showImage(this, imageLoaderOptions);

        ivActivityUserInfoNickName.setText(StringUtils.instance().formartEmptyString(userInfoBean.nickname));
        ivActivityUserInfoAutograph.setText(StringUtils.instance().formartEmptyString(userInfoBean.signature));

        // An empty signature is replaced by a prompt text instead of the formatted empty value.
        if (TextUtils.isEmpty(userInfoBean.signature))
            ivActivityUserInfoAutograph.setText("随便写点什么吧");

        // When a region exists, its three parts are joined with single spaces and shown in gray.
        if (userInfoBean.region != null) {
            ivActivityUserInfoRegion.setTextColor(this.getResources().getColor(R.color.c_A2A2A2));
            String content = StringUtils.instance().formartEmptyString(userInfoBean.region.country) + " " +
                    StringUtils.instance().formartEmptyString(userInfoBean.region.province) + " " +
                    StringUtils.instance().formartEmptyString(userInfoBean.region.city);
            ivActivityUserInfoRegion.setText(content);
        }

        // If the region is missing or any of its three parts is empty, the text set above is
        // overwritten with a blue prompt, so a partial region is never shown.
        if (userInfoBean.region == null || TextUtils.isEmpty(userInfoBean.region.country) ||
                TextUtils.isEmpty(userInfoBean.region.province) || TextUtils.isEmpty(userInfoBean.region.city)) {
            ivActivityUserInfoRegion.setTextColor(this.getResources().getColor(R.color.c_0098EE));
            ivActivityUserInfoRegion.setText("请选择");
        }

        // For level 3, "L" and "v3" are passed to the formatting helper.
        ivActivityUserInfoUserLevel.setText(StringUtils.instance().formartFrontTextBig("L", "v" + String.valueOf(userInfoBean.level)));

        // Register time may be in seconds or milliseconds. More than ten digits is taken as
        // milliseconds and used as is, while a 10-digit value such as 1500000000 is multiplied by
        // 1000 first.
        if (String.valueOf(userInfoBean.register).length() > 10) {
            ivActivityUserInfoRegisterTime.setText(DateUtils.instance().getStringDate(userInfoBean.register, "yyyy-MM-dd"));
        } else {
            ivActivityUserInfoRegisterTime.setText(DateUtils.instance().getStringDate(userInfoBean.register * 1000L, "yyyy-MM-dd"));
        }
    }

    @OnClick({R.id.cl_activity_user_info_avatar, R.id.cl_activity_user_info_autograph, R.id.cl_activity_user_info_region, R.id.cl_activity_user_info_user_level, R.id.cl_activity_user_info_edit_pwd})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.cl_activity_user_info_autograph:
                bundle = new Bundle();
                bundle.putString("content", StringUtils.instance().formartEmptyString(UserManager.getInstance().getUserInfo().signature));
                // Signature and region edits are both started for a result under the same code,
                // and an OK return reloads the screen.
                intent2Activity(EditAutographActivity.class, bundle, REQUEST_EDIT_FIELD);
                break;
            case R.id.cl_activity_user_info_avatar:
                openAvatarChooser();
                break;
            case R.id.cl_activity_user_info_edit_pwd:
                intent2Activity(ResetPwdActivity.class);
                break;
            case R.id.cl_activity_user_info_region:
                intent2Activity(CheckRegionActivity.class, REQUEST_EDIT_FIELD);

                break;
        }
    }

    @Override
    public void onSessionExpired() {
        // When the session has expired, the login screen opens and slides in from the bottom.
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void openAvatarChooser() {
        // A new timestamped file is created on every tap, before the user picks an option, so that
        // camera and crop have a target; a failure to create it is only logged.
        photoPath = FileUtils.instance().getImagePath() + System.currentTimeMillis() + ".jpg";
        photoFile = new File(photoPath);
        try {
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The popup is built only when both the items and the popup are missing; position 0 takes
        // a photo and position 1 opens the gallery.
        if (ListUtils.isEmpty(popupItems) && avatarPopupWindow == null) {
            popupItems = new ArrayList<>();
            ShowPopupBean takePhoto = new ShowPopupBean("拍照", getResources().getColor(R.color.c_262626));
            popupItems.add(takePhoto);
            ShowPopupBean pickFromGallery = new ShowPopupBean("相册", getResources().getColor(R.color.c_262626));
            popupItems.add(pickFromGallery);

            avatarPopupWindow = new CommentPopupWindow(this, popupItems);
            avatarPopupWindow.setOnItemClickListener(position -> {
                if (position == 0)
                    takePhoto();
                else if (position == 1)
                    pickFromGallery();
            });
        }

        // Dimming is applied only when the popup is newly shown; the dismiss listener removes it
        // and is set again on each call.
        if (!avatarPopupWindow.isShowing()) {
            avatarPopupWindow.showAtLocation(getContentLayout());
            applyDimming();
        }
        avatarPopupWindow.setOnDismissListener(this::clearDimming);
    }

    @Override
    public void takePhoto() {
        // Android 6.0以上版本请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without camera permission the method requests it and returns;
            // onRequestPermissionsResult calls it again once permission is granted.
            int checkResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                return;
            }
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app handles the capture intent, nothing starts and no message is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7, a file Uri cannot be handed to another app, so the file is
                    // shared through the FileProvider authority with write access for the camera
                    // app.
                    Uri uri = FileProvider.getUriForFile(this, "com.tortatix.a9vg.fileprovider", photoFile);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    Uri uri = Uri.fromFile(photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
            }

        } catch (Exception e) {
            // Any failure while starting the camera is treated as a permission problem: a toast
            // asks the user to enable it, and on Android 6 and later permission is requested
            // again.
            e.printStackTrace();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                ToastUtils.show("请开启相机权限");
            } else {
                ToastUtils.show("请开启相机权限");
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked; a camera grant restarts takePhoto, and any other answer
        // does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            takePhoto();
        }
    }

    @Override
    public void pickFromGallery() {
        // Picks from external images; the chosen item's Uri arrives in onActivityResult as the
        // intent data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void cropAvatar(Uri sourceUri) {
        // Uses the system crop action with a 1:1 frame and writes the result to photoFile, which
        // for a camera photo is also the source.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7, the source Uri is turned into a file path and shared again through
            // the FileProvider, and every app that can handle the crop intent gets read and write
            // access to it.
            String path = UriUtils.getPath(this, sourceUri);
            Uri cropImageUri = FileProvider.getUriForFile(this, "com.tortatix.a9vg.fileprovider", new File(path));

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            intent.setDataAndType(cropImageUri, "image/*");
            grantUriPermissionsForIntent(intent, cropImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            intent.setDataAndType(sourceUri, "image/*");
        }

        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * Grants access to each package whose activity matches the intent with the default category;
     * if none match, nothing is granted.
     */
    public void grantUriPermissionsForIntent(Intent intent, Uri tureFileUri) {
        PackageManager pm = getPackageManager();
        List<android.content.pm.ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (android.content.pm.ResolveInfo info : resInfoList) {
            String packageName = info.activityInfo.packageName;
            this.grantUriPermission(packageName, tureFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    @Override
    public void onAvatarUpdated(UserInfoBean userInfoBean) {
        // Only the host and path are copied into the cached user, so the other cached fields stay
        // as they were; a missing avatar object is created first.
        UserInfoBean userInfoBeanOld = UserManager.getInstance().getUserInfo();
        if (userInfoBeanOld.avatar == null) {
            userInfoBeanOld.avatar = new ImageBean();
        }
        userInfoBeanOld.avatar.img_host = userInfoBean.avatar.img_host;
        userInfoBeanOld.avatar.img_path = userInfoBean.avatar.img_path;
        UserManager.getInstance().saveUserInfo(userInfoBeanOld);
        // Records the change for onBackPressed, then redraws the screen from the updated cache.
        avatarChanged = true;
        initData(new Bundle());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoPath is stored so that a capture or crop result delivered after recreation still
        // refers to the same file.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // An empty saved path leaves photoFile unchanged.
        photoPath = savedInstanceState.getString("photoPath", "");
        if (!TextUtils.isEmpty(photoPath)) {
            photoFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.i("resultCode = " + resultCode + "***" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than OK, such as a cancelled camera or crop, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 拍照
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                // The camera wrote into photoFile, so that file's Uri is what gets cropped.
                cropAvatar(Uri.fromFile(photoFile));
            } else if (requestCode == REQUEST_PICK_IMAGE) { // 选择相册
                // A gallery result carries the picked image's Uri in the intent data.
                cropAvatar(data.getData());
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                // The upload uses a path derived from photoPath, the file the crop wrote to.
                String currentImagePath = ImageFileUtils.getInstance().getUploadImagePath(photoPath);
                L.d("图片路径", currentImagePath);
                ((UserInfoPresenter) getPresenter()).uploadAvatar(currentImagePath);
            } else if (requestCode == REQUEST_EDIT_FIELD) {
                // Any OK return from the signature or region editor counts as a change, so back
                // also reports RESULT_OK.
                avatarChanged = true;
                initData(new Bundle());
            }
        }

    }

    @Override
    public void onCountChanged(int count) {

    }

}
