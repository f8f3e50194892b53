/*
 * Backs a ViewPager of news banners, building one page per entry of banners in instantiateItem and
 * returning that page view as the item key. An entry carrying infoMationInfo becomes an ad page
 * that hosts the view from InforMationInfos.showView. Any other entry shows a large cover image
 * and title, and reports taps to the BannerClickListener when its _skip is 0. setBanners replaces
 * the list and notifies the pager; destroyItem removes the page view from the container.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.b.InforMationInfos;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.news.beans.NewListBean;

import java.util.List;

public class NewsBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<NewListBean.DataBeanX.DataBean> banners;

    NewsBannerPagerAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(banners)){
            return 0;
        }
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so a page matches its key only by
        // identity.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // PagerAdapter's default returns POSITION_UNCHANGED, so pages already created are kept
        // when setBanners calls notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final NewListBean.DataBeanX.DataBean banner = banners.get(position);

        // Inflated with no parent so it can be added to container explicitly below.
        View view = View.inflate(context,R.layout.item_news_fragment_banners_banner,null);

        ImageView bannerImg = view.findViewById(R.id.iv_item_news_fragment_banners_banner);
        TextView bannerTitle = view.findViewById(R.id.tv_item_news_fragment_banners_title);

        //广告容器
        RelativeLayout rlAdContains = view.findViewById(R.id.ad_contains);
        // Ad pages hide the image and title and get no click listener from this adapter.
        if (null != banner.infoMationInfo){
            rlAdContains.setVisibility(View.VISIBLE);
            bannerImg.setVisibility(View.GONE);
            bannerTitle.setVisibility(View.GONE);

            View adView = ((InforMationInfos) banner.infoMationInfo).showView();
            if (adView != null) {
                //防止父容器被多次添加
                ViewGroup viewParent = (ViewGroup) adView.getParent();
                if (null != viewParent) {
                    viewParent.removeView(adView);
                }
                rlAdContains.addView(adView);
            }

        }else {
            rlAdContains.setVisibility(View.GONE);
            bannerImg.setVisibility(View.VISIBLE);
            bannerTitle.setVisibility(View.VISIBLE);

            String headUrl = "";
            if (null != banner.pic
                    && !TextUtils.isEmpty(banner.pic.img_path)
                    && !TextUtils.isEmpty(banner.pic.img_host)){
                // Uses the large 16:9 size segment: host 'H' and path '/b.jpg' give
                // 'H/img_16-9_large/b.jpg'. Without pic, host or path, the URL stays empty.
                headUrl = banner.pic.img_host + "/img_16-9_large" + banner.pic.img_path;
            }
            ImageLoaderOptions bannerLoaderOptions = new ImageLoaderOptions.Builder(bannerImg,headUrl)
                    .error(R.drawable.bg_default_690_388)
                    .placeholder(R.drawable.bg_default_690_388)
                    .override(375,211)
                    .build();
            ImageLoaderManager.instance().showImage(context, bannerLoaderOptions);

            bannerTitle.setText(StringUtils.instance().formartEmptyString(banner.title));

            // bannerClickListener is read at tap time, so a listener set after the page was built
            // still receives clicks.
            view.setOnClickListener(v -> {
                if (bannerClickListener != null) {
                    //只有 _skip 为 0 时才回调点击
                    if (banner._skip == 0) {
                        bannerClickListener.onBannerClick(banner);
                    }
                }
            });

        }

        // Adding to container here puts the page on screen; destroyItem later removes this same
        // view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<NewListBean.DataBeanX.DataBean> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    private BannerClickListener bannerClickListener;

    public interface BannerClickListener{
        void onBannerClick(NewListBean.DataBeanX.DataBean banner);
    }

    public void setOnBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }
}
