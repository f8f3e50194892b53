/*
 * Lists the file paths of the images on external storage, sorted by last-modified time descending,
 * through one process-wide instance.
 */
package com.tortatix.a9vg.news.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The device's pictures, newest first, read from the media store.
 */
public class PhotoAlbumLoader {

    private static PhotoAlbumLoader instance;
    private final Context context;

    private PhotoAlbumLoader(Context context) {
        // The application context is kept so the instance does not hold on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot build two instances; later calls ignore the context
     * they pass.
     */
    public static synchronized PhotoAlbumLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoAlbumLoader(context);
        }
        return instance;
    }

    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list.
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return paths;
    }
}
