/*
 * Glide bitmap transformation that scales the source to the requested size and blurs it with
 * RenderScript's intrinsic blur. Each call creates and destroys its own RenderScript objects from
 * the stored Context.
 */
package com.obvadex.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideBlurTransform extends BitmapTransformation {

    private int blurValue;

    private Context context;

    public GlideBlurTransform(int blurValue, Context mContext) {
        this.blurValue = blurValue;
        this.context = mContext;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // With filter false the scale uses nearest-neighbour sampling; blurBitmap is a copy that
        // serves as the output target.
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false);
        Bitmap blurBitmap = Bitmap.createBitmap(bitmap);

        // All RenderScript objects are created and destroyed inside this call, so nothing is held
        // between transforms.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, blurBitmap);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The intrinsic accepts radii above 0 and up to 25, so blurValue must lie in that
            // range.
            scriptIntrinsicBlur.setRadius(blurValue);
        }
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);
        // The blurred pixels are copied into blurBitmap, which is returned; the pool is not used.
        output.copyTo(blurBitmap);
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();
        return blurBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
