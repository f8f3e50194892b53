/*
 * Shows the signed-in user's profile screen. It requests the profile from the server, saves the
 * returned user together with the cached token, and fills the name, points, post count and
 * binding-status rows. Avatar changes go through a bottom popup and then onActivityResult: request
 * codes 7 and 8 lead into a crop activity, and its result code 9 re-encodes the cropped file and
 * uploads it on an ImageUploadTask. Server replies arrive in updateViewForSuccess or
 * updateViewForFailed, keyed by Parsing, and EventBus events trigger a reload or a day/night
 * recolour. The photoFile field is the working file shared by the album copy, the crop output, the
 * re-encode and the upload.
 */
package com.tortatix.a9vg.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.androidplus.net.NetworkUtil;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.FullImageActivity;
import com.tortatix.a9vg.activity.user.password.PassWordActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.CommonDataBean;
import com.tortatix.a9vg.model.ImageUploadBean;
import com.tortatix.a9vg.model.ImageUploadResponse;
import com.tortatix.a9vg.model.Item;
import com.tortatix.a9vg.model.User;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.ApiUrls;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.server.net.ResponseParser;
import com.tortatix.a9vg.util.Constants;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.CustomDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoFragment extends BaseFragment {

    /**
     * The eight divider fields are touched only by onModeChanged, which swaps their day and night
     * drawables.
     */
    @ViewInject(id = R.id.divider2)
    private ImageView divider2;

    @ViewInject(id = R.id.divider3)
    private ImageView divider3;

    @ViewInject(id = R.id.divider4)
    private ImageView divider4;

    @ViewInject(id = R.id.divider5)
    private ImageView divider5;

    @ViewInject(id = R.id.divider6)
    private ImageView divider6;

    @ViewInject(id = R.id.divider7)
    private ImageView divider7;

    @ViewInject(id = R.id.divider8)
    private ImageView divider8;

    /**
     * Visible only while the phone row reads as unbound.
     */
    @ViewInject(id = R.id.bind_arrow)
    private ImageView bindArrow;

    private RelativeLayout fromPhotoLayout;

    private RelativeLayout fromAlbumLayout;

    /**
     * Written by the album copy (code 8) or by startCrop when no file exists yet, filled by the
     * crop app, rewritten by processCroppedImage and read by the upload.
     */
    File photoFile;

    /**
     * Stays null until the first USER_INFO reply; the verify-code handlers and showUnbindDialog
     * read the phone and PSN id from it.
     */
    User user;

    /**
     * File Uri that the crop app is told to write its output to.
     */
    private Uri photoUri;

    @ViewInject(id = R.id.icon_frame)
    FrameLayout iconFrame;

    @ViewInject(id = R.id.fragment_layout)
    private View fragmentLayout;

    @ViewInject(id = R.id.user_icon)
    private ImageView userIcon;

    @ViewInject(id = R.id.user_avatar_layout)
    private RelativeLayout userAvatarLayout;

    @ViewInject(id = R.id.nick_name)
    private TextView nickName;

    @ViewInject(id = R.id.sex)
    private TextView sex;

    @ViewInject(id = R.id.source)
    private TextView source;

    @ViewInject(id = R.id.group_lv)
    private TextView groupLevel;

    @ViewInject(id = R.id.post_count)
    private TextView postCount;

    @ViewInject(id = R.id.phone_number)
    private TextView phoneNumber;

    @ViewInject(id = R.id.email)
    private TextView email;

    @ViewInject(id = R.id.qq)
    private TextView qq;

    @ViewInject(id = R.id.band_layout)
    RelativeLayout bandLayout;

    @ViewInject(id = R.id.friend_infor_layout)
    private LinearLayout friendInfoLayout;

    @ViewInject(id = R.id.bind_layout)
    private LinearLayout bindLayout;

    @ViewInject(id = R.id.psn_bind_layout)
    private LinearLayout psnBindLayout;

    @ViewInject(id = R.id.psn_band)
    private TextView psnBand;

    @ViewInject(id = R.id.phone_band)
    private TextView phoneBand;

    /**
     * Built once in initPopupWindow; showPopup needs it to exist.
     */
    PopupWindow popupWindow;

    @ViewInject(id = R.id.password_edit_layout)
    private RelativeLayout passwordEditLayout;

    @ViewInject(id = R.id.divider1)
    private ImageView divider1;

    /**
     * The latest upload; its callbacks check this field for cancellation, and onDestroy cancels
     * it.
     */
    private ImageUploadTask uploadTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before loadData, setupListeners and onModeChanged, because all three
        // dereference the annotated view fields.
        ViewInjector.inject(this, getView());
        loadData();
        setupListeners();
        onModeChanged();
    }

    private void setupListeners() {
        userAvatarLayout.setOnClickListener(new AvatarLayoutClickListener(this));
        // The popup is built once with the theme in force now; onModeChanged does not recolour it.
        initPopupWindow();
    }

    /**
     * 刷新数据
     */
    private void loadData() {
        requestUserInfo();
    }

    private void requestUserInfo() {
        Map<String, String> params = new HashMap<String, String>();
        // The uid comes from the cached user, so a user must already be stored in UserManager.
        params.put("user_id", UserManager.getInstance(getActivity()).getUser().getUid());
        RequestManager.getInstance(getActivity()).addCommonParams(params, 3);
        // The request is tagged USER_INFO, the case that updateViewForSuccess handles for this
        // reply.
        sendRequest(Parsing.USER_INFO, params, new UserInfoResponseCallback(this), this);
    }

    /**
     * Sends only the common parameters; both the success and the failure branch for VERIFY_CODE go
     * on to PassWordActivity.
     */
    public void requestVerifyCode() {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestManager.getInstance(getActivity()).addCommonParams(params, 3);
        sendRequest(Parsing.VERIFY_CODE, params, new VerifyCodeCallback(this), this);
    }

    public void requestUnbind() {
        Map<String, String> params = new HashMap<String, String>();
        // The PSN id is used twice: as the psn_id parameter and as the extra argument to
        // addParams.
        params.put("psn_id", UserManager.getInstance(getActivity()).getUser().getPsn_id());
        RequestManager.getInstance(getActivity()).addParams(params, UserManager.getInstance(getActivity()).getUser().getPsn_id());
        sendRequest(Parsing.DEAUTHENTICATION, params, new UnbindCallback(this), this);
    }


    @Override
    protected void updateViewForSuccess(Parsing parsing, Object data, String key) {
        switch (parsing) {
            case USER_INFO:
                // The field is replaced even when the cast yields null; in that case the screen is
                // left as it was.
                user = (User) data;
                if (user != null) {
                    // Copies the token from the cached user onto the fresh one before saving, so
                    // the stored record keeps the current token.
                    this.user.setToken(UserManager.getInstance(getActivity()).getUser().getToken());
                    UserManager.getInstance(getActivity()).saveUser(this.user);
                    if (!StringUtils.isEmpty(user.getAvatar())) {
                        // The image container is kept as the view's tag, and the icon gets its
                        // click listener only when an avatar URL exists.
                        ImageLoader.ImageContainer imageContainer = ImageLoaderManager.getInstance(getActivity()).getImageLoader().get(this.user.getAvatar(), ImageLoaderManager.getImageListener(userIcon));
                        userIcon.setTag(imageContainer);
                        userIcon.setOnClickListener(new AvatarImageClickListener(this));
                    }
                    nickName.setText(this.user.getUserName());
                    sex.setText(this.user.getSex());
                    groupLevel.setText(this.user.getGroup());
                    // The points value is shown in the view named source.
                    source.setText(user.getPoints());//带积分
                    postCount.setText(this.user.getPosts());
                    if (TextUtils.isEmpty(this.user.getEmail()))
                        email.setText(getString(R.string.no_bind));
                    else {
                        email.setText(getString(R.string.has_bind));
                    }
                    // QQ counts as unbound when it is empty or exactly "0"; any other value, for
                    // example "12345", shows has_bind.
                    if (!TextUtils.isEmpty(this.user.getQq())) {
                        if ("0".equals(this.user.getQq())) {
                            qq.setText(getString(R.string.no_bind));
                        } else {
                            qq.setText(getString(R.string.has_bind));
                        }
                    } else {
                        qq.setText(getString(R.string.no_bind));
                    }
                    // Only the exact string "0" means the phone is unbound; null, empty or any
                    // other value shows has_bind and hides the arrow.
                    if ("0".equals(this.user.getIs_binding())) {
                        phoneBand.setText(getString(R.string.no_bind));
                        bindArrow.setVisibility(View.VISIBLE);
                    } else {
                        phoneBand.setText(getString(R.string.has_bind));
                        bindArrow.setVisibility(View.GONE);
                    }
                    // PSN counts as bound whenever psn_id is non-empty.
                    if (TextUtils.isEmpty(this.user.getPsn_id()))
                        psnBand.setText(getString(R.string.no_bind));
                    else {
                        psnBand.setText(getString(R.string.has_bind));

                    }
                    // The row listeners are attached only after a successful profile load, so
                    // these rows do nothing on click before then.
                    passwordEditLayout.setOnClickListener(new BindLayoutClickListener(this));
                    bandLayout.setOnClickListener(new BandLayoutClickListener(this));
                    psnBindLayout.setOnClickListener(new PsnBindClickListener(this));
                }
                break;
            case UPLOAD_AVATAR: {
                ImageUploadBean bean = (ImageUploadBean) data;
                // The big URL is both displayed and saved as the avatar of the UserManager user;
                // the fragment's own user field keeps the old URL until the next reload.
                String imageUrl = bean.getBigUrl();
                ImageLoaderManager.getInstance(getActivity()).getImageLoader().get(imageUrl, ImageLoaderManager.getImageListener(userIcon));
                User user = UserManager.getInstance(getActivity()).getUser();
                user.setAvatar(imageUrl);
                UserManager.getInstance(getActivity()).saveUser(user);
                break;
            }
            case VERIFY_CODE:
                ToastUtil.getInstance(getActivity()).show(getString(R.string.verify_send_success));
                // Passes the phone from the last loaded profile to the password screen, with mode
                // 0.
                startActivity(PassWordActivity.createIntent(getActivity(), user.getPhone(), 0));

                break;
            case DEAUTHENTICATION:
                ToastUtil.getInstance(getActivity()).show(getString(R.string.unbind_success));
                // After unbinding, the profile is fetched again and UPDATE_USED_INFO is posted for
                // other subscribers to refresh.
                requestUserInfo();
                EventBus.getDefault().post(new ActionEvent<Integer>(ActionType.UPDATE_USED_INFO));
                break;
        }

    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String msg) {
        // Every failure shows the server message; a failed VERIFY_CODE still opens the same
        // password screen as a success, just without the success toast.
        ToastUtil.getInstance(getActivity()).show(msg);
        switch (parsing) {
            case VERIFY_CODE:
                startActivity(PassWordActivity.createIntent(getActivity(), user.getPhone(), 0));
                break;
        }

    }

    @Override
    public void onDestroy() {
        if (uploadTask != null) {
            // cancel(true) also interrupts the background thread, and onUploadResult checks
            // isCancelled, so no views are updated after the fragment is destroyed.
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the inherited isLoading flag on every resume.
        isLoading = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the camera or crop, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 7:
                    startCrop();
                    break;
                // photo picked from the album
                case 8:
                    // Only the first picked item is used; it is copied into a new file under the
                    // photo directory, so cropping works on the copy and leaves the album image as
                    // it was.
                    List<Item> photos = data.getParcelableArrayListExtra("fileNames");
                    photoFile = new File(newPhotoPath());
                    // copyFile takes the destination first and the source second.
                    copyFile(photoFile.getAbsolutePath(), photos.get(0).getPhotoPath());

                    startCrop();
                    break;
                // cropped image ready for upload
                case 9:
                    if (data != null) {
                        // The network check comes before re-encoding, so with no connection the
                        // cropped file stays exactly as the crop app wrote it.
                        if (!NetworkUtil.getInstance(getActivity()).isNetworkOK()) {
                            ToastUtil.getInstance(getActivity()).show(getResources().getString(R.string.net_disconnect));
                            return;
                        }
                        // Re-encodes the cropped file in place, then uploads that same path.
                        processCroppedImage(data);
                        uploadTask = new ImageUploadTask(photoFile.getAbsolutePath());
                        uploadTask.execute();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    final void showUnbindDialog() {
        // The dialog cannot be dismissed without choosing; the message shows the PSN id from the
        // last loaded profile.
        Dialog dialog = new CustomDialog.Builder(getActivity()).setCancelable(false).setMessage("是否将" + user.getPsn_id() + "解除绑定 (若解绑，您已经制作的奖杯卡也将被删除)").setPositiveButton("是", new UnbindConfirmListener(this)).
                setNegativeButton("否", new UnbindCancelListener(this)).
                create();
        dialog.show();
    }

    /**
     * Copies in 1024-byte chunks and writes only the bytes each read returned; a 2500-byte source
     * is written as 1024, 1024 and 452. A missing source returns before any destination is
     * created. Errors are printed and not reported to the caller.
     */
    public void copyFile(String tofile, String fromfile) {

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(fromfile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(tofile));

            byte buffer[] = new byte[1024];
            int temp;

            // read returns -1 only at the end of the stream, which ends the loop.
            while ((temp = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, temp);
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Each close has its own try, so a failure closing the input still lets the output be
            // closed.
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onEventMainThread(ActionEvent event) {
        // BIND_SUCCESS reloads the profile and MODE_CHANGE recolours the screen; every other event
        // type is ignored.
        switch (event.getType()) {
            case BIND_SUCCESS:
                requestUserInfo();
                break;

            case MODE_CHANGE:
                onModeChanged();
                break;
        }
    }

    /**
     * Plain holder that pairs an icon and a label with a launch intent.
     */
    public class ShareTarget {

        public Drawable icon;
        public CharSequence label;
        public Intent intent;

    }

    /**
     * The upload runs on a background thread in doInBackground, and onPostExecute then parses the
     * reply on the main thread and passes it to updateView as UPLOAD_AVATAR. The path comes from
     * the constructor, because execute is called with no arguments.
     */
    public class ImageUploadTask extends AsyncTask<String, Float, ImageUploadResponse> {

        private String avatarPath;

        public ImageUploadTask(String path) {
            avatarPath = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ImageUploadResponse uploadResponse) {
            onUploadResult(uploadResponse);
        }

        protected void onUploadResult(ImageUploadResponse uploadResponse) {
            // Does nothing at all once the task has been cancelled, for example by onDestroy.
            if (!uploadTask.isCancelled()) {
                // An empty response body shows the upload-failed toast; otherwise the body is
                // parsed, and the bean goes to updateView with the server date as its key.
                if (TextUtils.isEmpty(uploadResponse.response)) {
                    ToastUtil.getInstance(getActivity()).show(getResources().getString(R.string.failed_to_upload_image));
                } else {
                    CommonDataBean bean = ResponseParser.parseResponse(uploadResponse.response, new UploadResponseListener(this));
                    updateView(Parsing.UPLOAD_AVATAR, bean, String.valueOf(uploadResponse.serverDate));
                }
                super.onPostExecute(uploadResponse);
            }
        }

        @Override
        protected ImageUploadResponse doInBackground(String... params) {
            return uploadInBackground(params);
        }

        protected ImageUploadResponse uploadInBackground(String... params) {
            // Returns before the network call if the task was cancelled before it started.
            if (uploadTask.isCancelled()) {
                return null;
            }
            return RequestManager.getInstance(getActivity()).uploadAvatar(avatarPath, Parsing.UPLOAD_AVATAR);
        }
    }

    final void showFullAvatar() {
        // Network is checked first and the avatar second, so with no connection the network toast
        // is shown even when there is no avatar.
        if (!NetworkUtil.getInstance(getActivity()).isNetworkOK()) {
            ToastUtil.getInstance(getActivity()).show(getString(R.string.net_disconnect));
            return;
        }
        if (StringUtils.isEmpty(UserManager.getInstance(getActivity()).getUser().getAvatar())) {
            ToastUtil.getInstance(getActivity()).show(getString(R.string.no_icon));
            return;
        }

        // The viewer gets the current avatar URL on its own and as a list of one item.
        List<String> avatarList = new ArrayList<>();
        avatarList.add(UserManager.getInstance(getActivity()).getUser().getAvatar());
        startActivity(FullImageActivity.createIntent(getActivity(), UserManager.getInstance(getActivity()).getUser().getAvatar(), avatarList));
    }

    final void showPopup() {
        // Anchored to the bottom of the fragment root with no offset; the popup itself is
        // full-screen.
        popupWindow.showAtLocation(fragmentLayout, Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.icon_edit_dialog_layout, null);
        fromPhotoLayout = (RelativeLayout) popupView.findViewById(R.id.from_photo);
        fromPhotoLayout.setOnClickListener(new FromPhotoClickListener(this));
        LinearLayout linearLayout = (LinearLayout) popupView.findViewById(R.id.pic_photo_layout);
        ImageView imageView = (ImageView) popupView.findViewById(R.id.divider);
        fromAlbumLayout = (RelativeLayout) popupView.findViewById(R.id.from_album);
        fromAlbumLayout.setOnClickListener(new FromAlbumClickListener(this));
        Button cancelButton = (Button) popupView.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg_night));
            cancelButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg_night));
            imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
        } else {
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg));
            cancelButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.complete_bg));
            imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
        }
        // The popup is full-screen and focusable, and touches outside it are not treated as
        // outside touches.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * The name is seconds since the epoch: 1700000000123 ms gives "1700000000.jpg". Two calls
     * within the same second give the same path, and photoDir is joined without adding a
     * separator.
     */
    final String newPhotoPath() {

        String fileName = System.currentTimeMillis() / 1000 + ".jpg";
        return Constants.photoDir + fileName;
    }

    /**
     * Without any app that handles the crop action, this returns silently, and no crop or upload
     * follows.
     */
    private void startCrop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        int size = list.size();
        if (size == 0) {
            return;
        } else {
            // Makes sure the crop app has a target file when no working file exists yet.
            if (photoFile == null || !photoFile.exists()) {
                photoFile = new File(newPhotoPath());
            }

            photoUri = Uri.fromFile(photoFile);
            intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            // return-data false makes the crop app write to photoUri rather than return a bitmap
            // in the result, which is why code 9 reads photoFile instead of the intent.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            // A copy of the configured intent is pinned to the first matching crop activity, so no
            // chooser is shown.
            Intent i = new Intent(intent);
            ResolveInfo res = list.get(0);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

            startActivityForResult(i, 9);
        }
    }

    private void processCroppedImage(Intent data) {
        // If the file is missing or cannot be decoded, the bitmap is null and the file is left
        // untouched.
        Bitmap image = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        if (image != null) {
            // The old file is deleted and recreated, and compressToFile then writes the decoded
            // image into it.
            if (photoFile.exists()) {
                photoFile.delete();
                try {
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            compressToFile(image, photoFile.getAbsolutePath());
        }
    }

    /**
     * Writes JPEG at quality 100; returns true only if the write, flush and close all succeed.
     */
    private boolean compressToFile(Bitmap bm, String file) {
        OutputStream stream = null;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        boolean result = false;
        try {
            stream = new FileOutputStream(file);
            bm.compress(format, 100, stream);
            stream.flush();
            stream.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Uploads the file under the form field "Filedata" to the URL for the given Parsing, along
     * with the common parameters; returns null when the response body is empty.
     */
    public ImageUploadResponse uploadImage(String path, Parsing parsing) {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestManager.getInstance(getActivity()).addCommonParams(params, 3);
        ImageUploadResponse response = RequestManager.getInstance(getActivity()).uploadFile(getActivity(), ApiUrls.getUrl(parsing), params, "Filedata", path);
        if (TextUtils.isEmpty(response.response))
            return null;
        return response;
    }

    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            bindLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            psnBindLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            friendInfoLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            fragmentLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            divider1.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider2.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider3.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider4.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider5.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider6.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider7.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider8.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            iconFrame.setBackgroundResource(R.drawable.headbox_night);

        } else {
            bindLayout.setBackgroundColor(getResources().getColor(R.color.white));
            psnBindLayout.setBackgroundColor(getResources().getColor(R.color.white));
            friendInfoLayout.setBackgroundColor(getResources().getColor(R.color.white));
            fragmentLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            divider1.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider2.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider3.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider4.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider5.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider6.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider7.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider8.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            iconFrame.setBackgroundResource(R.drawable.headbox);
        }

    }
}
