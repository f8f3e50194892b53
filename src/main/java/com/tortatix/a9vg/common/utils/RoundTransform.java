/*
 * Rounds a bitmap's corners with Glide's helper. Equality, hash and disk-cache key all come from
 * the fixed ID and the radius, so Glide can reuse results for the same radius.
 */
package com.tortatix.a9vg.common.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the picture's corners by a radius in pixels.
 */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "com.tortatix.a9vg.common.utils.RoundTransform";
    private final int radius;

    public RoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances with the same radius are equal, so Glide treats their cached results as
        // one.
        return o instanceof RoundTransform && ((RoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius is written as four big-endian bytes after the ID, so each radius gets its own
        // disk-cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
