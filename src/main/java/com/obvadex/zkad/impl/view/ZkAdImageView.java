/*
 * Shows a remote image in an ImageView, decoded downsampled to fit the view and optionally kept in
 * a file cache under the global path. setImageURL stores the URL and cache flag. It then either
 * calls loadFromCache, which falls back to downloadImage when no cached file decodes, or calls
 * downloadImage directly. Downloads run on the shared thread pool, and every result reaches the
 * view through the global handler, either as setImageBitmap or as the "dn_default_bg" drawable on
 * failure. The cache file name comes from imageUrl, so imageUrl must be set before any cache read
 * or write.
 */
package com.obvadex.zkad.impl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.mix.device.CacheKeys;
import com.obvadex.zkad.mix.device.ThreadPoolManager;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.nomixutils.ZkResUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint({"AppCompatCustomView"})
public class ZkAdImageView extends ImageView {
    // Set by setImageURL and read later by the pool task in downloadImage and by getImageName, so
    // a pending download uses whatever value is current when its task runs.
    public String imageUrl;
    // When true, loads try the cache file first and successful downloads are written back to it.
    public boolean useCache = false;
    public Context context;

    public ZkAdImageView(Context context) {
        super(context);
        this.context = context;
    }

    public ZkAdImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public ZkAdImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
    }

    // The name is the CacheKeys key of imageUrl plus ".png" whatever the real format, so the same
    // URL always maps to the same file under ZkGlobal's path.
    public String getImageName() {
        return CacheKeys.buildCacheKey(this.imageUrl) + ".png";
    }

    // loadFromCache does its file read and decode on the calling thread; only downloadImage moves
    // work to a pool thread.
    public void setImageURL(String url, boolean useCache) {
        this.imageUrl = url;
        this.useCache = useCache;
        if (this.useCache) {
            loadFromCache();
        } else {
            downloadImage();
        }
    }

    // Uses the first positive value among the measured height, the layout params height, and the
    // screen height. For example, before layout getHeight() is 0, and with MATCH_PARENT (-1) in
    // the params the result is displayMetrics.heightPixels.
    public int getRealHeight() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int height = 0;
        try {
            height = getHeight();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (height <= 0) {
            height = layoutParams.height;
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }
        ZkLogUtils.d(true, StringUtils.builder("图片最终的真实高度：").append(String.valueOf(height)).toString());
        return height;
    }

    // calculateInSampleSize returns a power of two, at least 1, for BitmapFactory. A failure
    // reading the width or height leaves that target at 0.
    public int calculateInSampleSize(BitmapFactory.Options options) {
        int realWidth;
        int realHeight = 0;
        try {
            realWidth = getRealWidth();
        } catch (Exception e) {
            e.printStackTrace();
            realWidth = 0;
        }
        try {
            realHeight = getRealHeight();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int halfWidth = outWidth / 2;
        int halfHeight = outHeight / 2;
        int inSampleSize = 1;
        // Doubles until both half dimensions divided by the factor fit the target. For a 2000x1000
        // image and a 300x600 view, the halves are 1000 and 500. At 1 and 2, 1000 and 500 still
        // exceed 300. At 4, 250 and 125 fit, so the result is 4.
        while (halfWidth / inSampleSize > realWidth || halfHeight / inSampleSize > realHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    // Creates the cache directory if needed and overwrites the file named by getImageName, copying
    // in 1 KB chunks. Errors are only printed. The caller owns inputStream; only the output file
    // is closed here.
    public void saveToCache(InputStream inputStream) {
        FileOutputStream fileOutputStream = null;
        try {
            File directory = new File(ZkGlobal.getInstance().path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(ZkGlobal.getInstance().path, getImageName());
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Same fallback order as getRealHeight, but getWidth is not guarded here;
    // calculateInSampleSize catches a failure and uses 0.
    public int getRealWidth() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int width = getWidth();
        if (width <= 0) {
            width = layoutParams.width;
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }
        ZkLogUtils.d(true, StringUtils.builder("图片最终的真实宽度：").append(String.valueOf(width)).toString());
        return width;
    }

    // Buffers the whole stream in memory because it is decoded twice: once for bounds, then for
    // pixels at the computed sample size. A read error keeps the bytes already read, and the input
    // stream is left open. Returns null when BitmapFactory cannot decode the bytes.
    public Bitmap decodeBitmap(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // toByteArray still works after this, since closing a ByteArrayOutputStream has no effect.
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels;
        // calculateInSampleSize reads them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
        options.inSampleSize = calculateInSampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
    }

    // A missing file, a null decode or any exception falls through to downloadImage.
    public void loadFromCache() {
        final File file = new File(ZkGlobal.getInstance().path, getImageName());
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                final Bitmap decodeBitmap;
                try {
                    decodeBitmap = decodeBitmap(fileInputStream);
                } finally {
                    // The file is closed before the result is checked, whether or not decoding
                    // succeeded.
                    fileInputStream.close();
                }
                if (decodeBitmap != null) {
                    ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ZkAdImageView.this.setImageBitmap(decodeBitmap);
                        }
                    });
                    // Returning here skips the download fallback once a cached bitmap has been
                    // posted.
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        downloadImage();
    }

    // Uses 5-second connect and read timeouts and treats only HTTP 200 as success. Non-200
    // responses and any exception post the default drawable, and the connection is disconnected in
    // finally on every path.
    public void downloadImage() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setReadTimeout(5000);
                    httpURLConnection.connect();
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        Bitmap bitmap;
                        // The body is buffered once so that the same bytes feed both decoding and
                        // saving. The cache file is written only when the whole body was read
                        // without error; if decoding or saving throws, decoding is retried on
                        // inputStream.
                        if (useCache) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            boolean readComplete = false;
                            try {
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read <= -1) {
                                        break;
                                    }
                                    byteArrayOutputStream.write(buffer, 0, read);
                                }
                                byteArrayOutputStream.flush();
                                readComplete = true;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            try {
                                bitmap = ZkAdImageView.this.decodeBitmap(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                                if (readComplete) {
                                    ZkAdImageView.this.saveToCache(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                bitmap = ZkAdImageView.this.decodeBitmap(inputStream);
                            }
                        } else {
                            // Without caching, the network stream goes straight to decodeBitmap,
                            // which does its own buffering.
                            bitmap = ZkAdImageView.this.decodeBitmap(inputStream);
                        }
                        // result can be null when the bytes do not decode. Unlike loadFromCache,
                        // no null check is made before posting.
                        final Bitmap result = bitmap;
                        ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ZkAdImageView.this.setImageBitmap(result);
                            }
                        });
                        inputStream.close();
                    } else {
                        ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ZkAdImageView.this.setImageResource(ZkResUtils.getDrawable("dn_default_bg", context));
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ZkLogUtils.w("AdImageView:" + e.getMessage());
                    ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ZkAdImageView.this.setImageResource(ZkResUtils.getDrawable("dn_default_bg", context));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
        });
    }
}
