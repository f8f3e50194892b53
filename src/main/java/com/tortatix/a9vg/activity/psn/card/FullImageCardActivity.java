/*
 * Shows a card image decoded from the local file path passed through newIntent in a zoomable view,
 * and a tap on the image closes the screen. The download button writes the decoded bitmap as a
 * JPEG into Constants.SAVE_DIR under the last segment of that path. It refuses to overwrite an
 * existing file, and it passes a new file to CacheSizeUtils.scanFile before toasting success.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.util.CacheSizeUtils;
import com.tortatix.a9vg.util.Constants;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

/**
 * 游戏卡片下载保存
 */
@ViewInject(value = R.layout.activity_full_image_game_card)
public class FullImageCardActivity extends BaseActivity {

    public static final int ACTION_SAVE = 0;
    public static final int ACTION_SHARE = 1;

    private static final String logTag = "MyCardActivity";

    @ViewInject(value = R.id.iv_phote)
    protected PhotoView photoView;

    @ViewInject(value = R.id.full_image_main_layout)
    protected RelativeLayout mainLayout;

    @ViewInject(value = R.id.download_photo)
    private ImageView downloadButton;

    Context context;

    /**
     * Decoded once in initViews; it stays null when the file can't be decoded, and the download
     * button then does nothing.
     */
    Bitmap bitmap = null;

    /**
     * A file path: it is handed to BitmapFactory.decodeFile, and its last segment becomes the
     * saved file name.
     */
    String path = null;

    public static Intent newIntent(Context context, String cardPath) {
        Intent intent = new Intent(context, FullImageCardActivity.class);
        intent.putExtra("path", cardPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        context = this;
        path = getIntent().getStringExtra("path");

        initViews();
        onModeChanged();
    }

    private void initViews() {
        // decodeFile returns null when the file can't be decoded; the view then has no image but
        // still closes on tap.
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }

        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (bitmap == null) {
                        return;
                    }
                    // Everything after the last '/' names the copy, so "/a/b/card.jpg" gives
                    // "card.jpg". A path with no '/' is used whole, since lastIndexOf returns -1
                    // and the substring starts at 0.
                    String url = path.substring(path.lastIndexOf("/") + 1);
                    saveBitmap(bitmap, url);

                } catch (IOException e) {
                    // An IOException from saving is only printed, and no success toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDataChanged() {

    }

    public void saveBitmap(Bitmap bitmap, String url) throws IOException {
        // The name is appended straight to SAVE_DIR, so that constant must end with a path
        // separator for the file to land inside the directory.
        File dir = new File(Constants.SAVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(Constants.SAVE_DIR + url);
        // An existing file of that name is left untouched; only a toast reports it.
        if (photo.exists()) {
            ToastUtil.getInstance(this).show(getResources().getString(R.string.photo_album_already_exist));
        } else {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(photo));
            // finally closes the stream even if compress or flush throws, and the exception then
            // reaches the click handler. The scan and success toast only follow a complete write.
            try {
                // 100 is the highest quality compress accepts for JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            CacheSizeUtils.scanFile(photo.getAbsolutePath(), context);
            ToastUtil.getInstance(this).show(getResources().getString(R.string.photo_album_succeed_to_save));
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
}
