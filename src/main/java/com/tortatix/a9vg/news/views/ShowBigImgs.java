/*
 * Opens a full-screen dialog that pages through a list of image URLs from a given index, with a
 * page counter and a save button. The dialog fades its black backdrop in when shown. On close it
 * runs a 400 ms fade and slide on the pager, then really dismisses through a second pass guarded
 * by a flag. Saving takes the bitmap of the page the adapter reports as primary, writes it as a
 * JPEG under SAVE_IMAGE_PATH with saveBitmap, and asks the media scanner to index it.
 */
package com.tortatix.a9vg.news.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.base.utils.T;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.adapters.AtlasViewPagerAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShowBigImgs {

    /**
     * Evaluated once when the class loads, so all three paths stay fixed for the process.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getPath();
    public static final String APP_PATH = SD_PATH+ File.separator+"ExampleApp";
    public static final String SAVE_IMAGE_PATH = APP_PATH+File.separator+"image"+File.separator;

    /**
     * Returns at once for a null or finishing activity. y is used by the close animation, which
     * slides toward it when the user is still on the starting page.
     */
    public static void showBigImgs(final Activity context, final boolean isPraise, final List<String> data, final int showPosition, final int x, final int y) {
        if (!isLiving(context)){
            return;
        }
        View contentView = View.inflate(context, R.layout.dlg_newsdetail_img, null);
        final ViewPager vp_dlg_newsdetail = contentView.findViewById(R.id.vp_dlg_newsdetail);
        final AtlasViewPagerAdapter adapter=new AtlasViewPagerAdapter(context,data);
        vp_dlg_newsdetail.setAdapter(adapter);
        final TextView tv_dlg_newsdetail_count = contentView.findViewById(R.id.tv_dlg_newsdetail_count);
        TextView tv_dlg_newsdetail_save = contentView.findViewById(R.id.tv_dlg_newsdetail_save);
        tv_dlg_newsdetail_save.setOnClickListener(v->{
            View primaryView = adapter.getPrimaryView();//获取当前图片
            if (primaryView != null){
                ImageView savaimg = primaryView.findViewById(R.id.savaimg);//dialog中的图片控件
                if (savaimg != null && savaimg.getDrawable() != null){
                    // The page's drawable must be a BitmapDrawable; any other drawable type makes
                    // this cast throw.
                    BitmapDrawable bd = (BitmapDrawable)savaimg.getDrawable();//获取控件图片
                    Bitmap bitmap = bd.getBitmap();//获取该图片资源
                    // The name is the current time in milliseconds, so saves made in different
                    // milliseconds get different files.
                    File file = saveBitmap(bitmap, System.currentTimeMillis()+".jpg");//存储
                    // saveBitmap returns the file even when writing failed, so success is judged
                    // by the file existing with a non-zero length.
                    if (file.exists() && file.length() > 0) {
                        T.show("保存图片成功");
                        // The scan broadcast lets the media store index the new file right away.
                        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri=Uri.fromFile(file);
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                    } else {
                        T.show("保存图片失败");
                    }
                }

            }
        });
        vp_dlg_newsdetail.setCurrentItem(showPosition);
        if (data != null && data.size() > 0) {
            // The int addition runs before string concatenation, so showPosition 2 with 5 images
            // shows "3/5".
            tv_dlg_newsdetail_count.setText(showPosition+1 + "/" + data.size());
        }

        vp_dlg_newsdetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (data != null && data.size() > 0) {
                    tv_dlg_newsdetail_count.setText(position + 1 + "/" + data.size());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // isDismiss separates the animated first dismiss from the real one, and fastPage holds the
        // page shown when the dialog opened.
        Dialog imgDialog =new Dialog(context, R.style.newsdetail_bigimg_anim) {
            boolean isDismiss = false;
            int fastPage = 0;

            @Override
            public void show() {
                super.show();
                startValueAnim(false).start();
                fastPage = vp_dlg_newsdetail.getCurrentItem();
            }

            @Override
            public void dismiss() {
                if (isDismiss) {
                    super.dismiss();
                    return;
                }
                // On the opening page the pager slides vertically to y minus half the screen
                // height. For example, y 300 on a 1920 pixel screen gives -660, an upward move of
                // 660 pixels. After paging away it only fades.
                boolean islocation = (fastPage == vp_dlg_newsdetail.getCurrentItem());
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, islocation ? (y - getWindowsHeight(context)
                        / 2) : 0);

                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(400);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        startValueAnim(true).start();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Setting the flag before calling dismiss again sends the second call
                        // straight to the real dismiss.
                        isDismiss = true;
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                vp_dlg_newsdetail.startAnimation(animationSet);
            }

            private ValueAnimator startValueAnim(boolean isShow) {
                // startValueAnim(false), used by show, runs 0 to 254, and startValueAnim(true),
                // used by dismiss, runs 254 to 0. The value is the backdrop alpha and, divided by
                // 254, the text alpha, so 127 gives backdrop alpha 127 and text alpha 0.5.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(isShow ? 254 : 0, isShow ? 0 : 254);
                valueAnimator.setDuration(400);
                valueAnimator.addUpdateListener(animation -> {
                    float progress = (float) animation.getAnimatedValue();

                    // A new drawable is set on every frame so the window backdrop follows the
                    // current alpha.
                    ColorDrawable background = new ColorDrawable(0xff000000);
                    int alpha = (int) progress;
                    background.setAlpha(alpha);
                    tv_dlg_newsdetail_count.setAlpha(progress / 254f);
                    tv_dlg_newsdetail_save.setAlpha(progress / 254f);
                    getWindow().setBackgroundDrawable(background);
                });

                return valueAnimator;
            }
        };

        adapter.setOnPhotoViewTapListener(new AtlasViewPagerAdapter.OnPhotoViewTapListener() {
            @Override
            public void onPhotoViewTap(View view) {
                // A tap on a photo closes through the same animated dismiss.
                imgDialog.dismiss();
            }
        });
        imgDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imgDialog.setCanceledOnTouchOutside(true);
        // isDestroyed exists only from API 17, so the version test comes first; on older versions
        // the dialog is built but not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !(context.isDestroyed())) {
            imgDialog.show();
        }
    }
    public static boolean isLiving(Activity mContext){
        if(mContext==null){
            return false;
        }
        if(mContext.isFinishing()){
            return false;
        }
        if(mContext.isFinishing()){
            return false;
        }
        return true;
    }

    private static int getWindowsHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A missing window service yields height 0, which makes the close slide end at y itself.
        if (wm == null)
            return 0;

        return wm.getDefaultDisplay().getHeight();
    }

    public static File saveBitmap(Bitmap bm, String picName) {
        String fileName = SAVE_IMAGE_PATH + picName;
        File file=new File(fileName);
        // The path always has a parent because SAVE_IMAGE_PATH ends with a separator; mkdirs
        // creates that directory when it is missing.
        file.getParentFile().mkdirs();
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The stream is closed in finally even if compress or flush throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

}
