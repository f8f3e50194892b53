/*
 * Pages through a list of image URLs with one zoomable photo view per page, loading each URL
 * through ImageLoaderManager and passing photo taps to an optional listener. The pager calls
 * instantiateItem to build and attach a page, and the returned view itself serves as the page key,
 * which isViewFromObject checks by identity. destroyItem empties the page's inner frame before
 * taking the page out of the container. setPrimaryItem records the page currently shown so callers
 * can fetch it through getPrimaryView.
 */
package com.tortatix.a9vg.news.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.List;

public class AtlasViewPagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Activity activity;
    private View primaryView;
    /**
     * Null until setOnPhotoViewTapListener is called; the tap handler reads it at tap time, so a
     * listener set later also reaches pages that were already built.
     */
    private OnPhotoViewTapListener photoTapListener = null;

    public AtlasViewPagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is attached by container.addView below.
        View photoView = activity.getLayoutInflater().inflate(R.layout.item_vp_atlas,null);
        PhotoView photo = photoView.findViewById(R.id.savaimg);

        // 获取的资源不为空

        if (!TextUtils.isEmpty(imageUrls.get(position))) {

            ImageLoaderManager.instance().showImage(activity, ImageLoaderManager.getDefaultOptions(photo,
                    imageUrls.get(position)));
            photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (photoTapListener != null) {
                        photoTapListener.onPhotoViewTap(view);
                    }
                }
            });
        }
        // The view is returned as the page key, which is what isViewFromObject compares against.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(imageUrls) ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view == null) {
            return;
        }
        // The frame is tagged and cleared while the page is still in the container, and only then
        // removed.
        FrameLayout mFrameLayout = view.findViewById(R.id.ll_photoview);
        mFrameLayout.setTag(1);
        mFrameLayout.removeAllViews();
        container.removeView(view);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the view that instantiateItem returned, so the cast holds.
        primaryView = (View) object;
    }

    public View getPrimaryView() {
        return primaryView;
    }

    public interface OnPhotoViewTapListener{
        void onPhotoViewTap(View view);
    }

    public void setOnPhotoViewTapListener(OnPhotoViewTapListener listener){
        photoTapListener = listener;
    }

}
