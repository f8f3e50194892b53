/*
 * Shows the device's images in a four-column grid where the user picks images up to a limit, then
 * previews the picks or returns them to the caller. initData reads the limit. On Android M and
 * above it asks for storage read permission and loads the images only from the permission
 * callback; on KITKAT up to M it loads them at once. showPhotos builds the adapter, and the
 * adapter's selection listener keeps selectedImages and the done button in step with the current
 * picks. The done button returns the list with RESULT_OK, while cancel closes the screen without
 * setting a result.
 */
package com.tortatix.a9vg.news.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.news.adapters.PhotoAlbumAdapter;
import com.tortatix.a9vg.news.loaders.PhotoAlbumLoader;
import com.tortatix.a9vg.news.views.ShowBigImgs;

import java.util.ArrayList;

public class PhotoAlbumListActivity extends BaseActivity {

    @BindView(R.id.rcv_photo_album)
    RecyclerView rcvPhotoAlbum;
    /**
     * Defaults to 3. It changes only when the intent extras carry "MAX_COUNT".
     */
    private int maxCount = 3;
    private PhotoAlbumAdapter photoAlbumAdapter;
    @BindView(R.id.tv_preview)
    TextView tvPreview;

    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_upper)
    TextView tvUpper;
    private ArrayList<String> selectedImages;
    private static final int PERMISSION_REQUEST_CODE = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // PhotoAlbumListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.actitivity_photo_album;
    }

    @Override
    public void initData(Bundle bundle) {

        if (bundle != null) {
            // A missing key also yields 3, so the limit stays 3 unless the caller passes a value.
            maxCount = bundle.getInt("MAX_COUNT", 3);
        }

        // Below KITKAT neither branch runs, so no images are loaded and the grid stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permission = new String[1];
                permission[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                // Loading waits for onRequestPermissionsResult, which matches this request code to
                // recognise the answer.
                requestPermissions(permission, PERMISSION_REQUEST_CODE);
            } else {
                showPhotos(PhotoAlbumLoader.getInstance(this).getImagePaths());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked because exactly one permission was requested; a denial
        // leaves the grid empty.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The result arrays are empty when the permission request was interrupted
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPhotos(PhotoAlbumLoader.getInstance(this).getImagePaths());
            }
        }

    }

    private void showPhotos(ArrayList<String> photoList) {
        // Four columns per row; the adapter also receives maxCount, and tvUpper shows the same
        // number.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        PhotoAlbumAdapter adapter = new PhotoAlbumAdapter(this, photoList, maxCount);
        tvUpper.setText("最多可以选择" + maxCount + "张");
        rcvPhotoAlbum.setLayoutManager(gridLayoutManager);
        rcvPhotoAlbum.setAdapter(adapter);

        // Each selection change delivers the full current list. For example, two picks give the
        // done button its active background, make it clickable and put 2 in its text; zero picks
        // restore the inactive background and make it unclickable.
        adapter.setSelectionListener(imgList -> {
            selectedImages = imgList;
            if (imgList.size() > 0) {
                tvComplete.setBackgroundResource(R.drawable.bg_login_next);
                tvComplete.setClickable(true);
            } else {
                tvComplete.setBackgroundResource(R.drawable.bg_commit_bottom_not);
                tvComplete.setClickable(false);
            }
            tvComplete.setText("完成(" + imgList.size() + ")");
        });
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        showActionBar();
        setActionbarLeftIcon(R.drawable.icon_back);
        setActionbarTitleAndColor("所有图片", getResources().getColor(R.color.c_ffffffff));
        setActionbarRightText(R.string.activity_cancel, getResources().getColor(R.color.c_ffffffff));
        setActionbarBackgroundColor(getResources().getColor(R.color.c_262626));
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The null check guards the clear call; finishing without setResult leaves the caller with
        // a cancelled result.
        if (photoAlbumAdapter != null) {
            photoAlbumAdapter.clearSelection();
        }
        finish();
    }

    @OnClick({R.id.tv_preview, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_preview:
                // Previews the current picks starting at the first one; selectedImages is set only
                // after the adapter has reported a selection.
                ShowBigImgs.showBigImgs(this, true, selectedImages, 0, 0, 0);
                break;
            case R.id.tv_complete:
                Intent intent = new Intent();
                // The caller reads the picked paths from the IMG_LIST extra of the result intent.
                intent.putStringArrayListExtra("IMG_LIST", selectedImages);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
