package com.tortatix.a9vg.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvadex.base.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a picture for upload: scaled down to at most MAX_SIDE pixels a side and saved as a
 * JPEG in the app's image folder.
 */
public class ImageFileUtils {

    private static final int MAX_SIDE = 800;
    private static final ImageFileUtils INSTANCE = new ImageFileUtils();

    private ImageFileUtils() {
    }

    public static ImageFileUtils getInstance() {
        return INSTANCE;
    }

    /** The path of the file to upload; the original path when the picture cannot be read. */
    public String getUploadImagePath(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(FileUtils.instance().getImagePath());
        dir.mkdirs();
        File out = new File(dir, "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
