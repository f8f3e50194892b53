/*
 * Loads a channel's news pages, and for channel 0 builds the first page from four answers.
 * loadNews, loadBanner, loadRecommend and loadInfoFlow each store their result and call
 * showFirstPage, which returns until the page list is set and all three loaded flags are true. It
 * then lays out banner, picks, news and ad, and clears firstPage so the page shows once. The
 * loaded flags are public and are never reset here, so a caller reloading channel 0 clears them
 * first; otherwise the news shows as soon as it arrives, before the new banner, picks or ad.
 */
package com.tortatix.a9vg.news.mvp;

import android.content.Context;

import com.obvadex.b.InforMationInfos;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.InfoFlowLoader;
import com.tortatix.a9vg.news.beans.NewListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list of one channel. Channel 0 opens with the banner row, the editors' picks row and an
 * info-flow ad at index 6; its first page is shown once those three have come in (each counts as
 * in when it failed).
 */
public class NewsPresenter extends BasePresenter<NewsView> {

    /** Where the info-flow ads continue in the list, and which of the first page's parts came in. */
    public int infoFlowIndex;
    public boolean bannerLoaded;
    public boolean recommendLoaded;
    public boolean infoFlowLoaded;

    /**
     * Example: banner, picks and 10 news make 12 items; the ad goes in at index 6, the seventh
     * row.
     */
    private static final int FLOW_POSITION = 6;
    private NewListBean.DataBeanX banner;
    private NewListBean.DataBeanX recommend;
    private InforMationInfos infoFlow;
    /**
     * Set only for channel 0's first page and cleared once shown, which keeps showFirstPage from
     * showing it twice.
     */
    private List<NewListBean.DataBeanX> firstPage;

    public NewsPresenter(Context context, NewsView view, String tag) {
        super(context, view, tag);
    }

    public void loadNews(final int page, final int position) {
        RequestPacket packet = packet("/api/news/list");
        packet.addArgument("page", page);
        packet.addArgument("channel", position);
        request(packet, new ResponseListener<NewListBean>() {
            @Override
            public void onSuccess(String result, NewListBean entity) {
                // A missing answer or missing data is treated as an empty page.
                List<NewListBean.DataBeanX> list = entity == null || entity.data == null
                        ? new ArrayList<NewListBean.DataBeanX>() : entity.data;
                // Channel 0 page 1 goes through showFirstPage instead of straight to the view, so
                // it appears only once the banner, picks and ad have all answered.
                if (position == 0 && page == 1) {
                    firstPage = list;
                    showFirstPage();
                } else if (isViewAttached()) {
                    view.onLayoutStatusChange(1);
                    view.onNewsLoaded(list);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    // A failed first page shows status 3, a failed later page status 1 so the
                    // loaded list stays. When channel 0 page 1 fails, firstPage stays null, so the
                    // other parts arriving show nothing.
                    view.onLayoutStatusChange(page == 1 ? 3 : 1);
                }
            }
        });
    }

    public void loadBanner() {
        // Cleared first so a failed reload does not bring back the previous banner.
        banner = null;
        RequestPacket packet = packet("/api/news/banner");
        request(packet, new ResponseListener<NewListBean>() {
            @Override
            public void onSuccess(String result, NewListBean entity) {
                // row returns null for an empty answer, and the banner is then simply left out.
                banner = row(entity, 1);
                bannerLoaded = true;
                showFirstPage();
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // A failure still counts as loaded, so a missing banner does not hold the page
                // back.
                bannerLoaded = true;
                showFirstPage();
            }
        });
    }

    public void loadRecommend() {
        recommend = null;
        RequestPacket packet = packet("/api/news/recommend");
        request(packet, new ResponseListener<NewListBean>() {
            @Override
            public void onSuccess(String result, NewListBean entity) {
                // Same as the banner, with type 3 for the picks row.
                recommend = row(entity, 3);
                recommendLoaded = true;
                showFirstPage();
            }

            @Override
            public void onFailure(int code, String error, String result) {
                recommendLoaded = true;
                showFirstPage();
            }
        });
    }

    /** Asks the ad SDK for one info-flow ad. */
    public void loadInfoFlow() {
        infoFlow = null;
        InfoFlowLoader.load(context, infos -> {
            // When the SDK brings no ad, infoFlow stays null and showFirstPage leaves the ad out.
            infoFlow = infos;
            infoFlowLoaded = true;
            showFirstPage();
        });
    }

    /** The first answer's items gathered into one row of the given _type. */
    private static NewListBean.DataBeanX row(NewListBean entity, int type) {
        if (entity == null || entity.data == null || entity.data.isEmpty()) {
            return null;
        }
        // Only the first item is used, and it is changed in place: its _type is overwritten and
        // the rest of the list is ignored.
        NewListBean.DataBeanX row = entity.data.get(0);
        row._type = type;
        return row;
    }

    private void showFirstPage() {
        // Whichever of the four callbacks arrives last is the one that passes this check and
        // builds the page.
        if (firstPage == null || !bannerLoaded || !recommendLoaded || !infoFlowLoaded || !isViewAttached()) {
            return;
        }
        List<NewListBean.DataBeanX> items = new ArrayList<>();
        if (banner != null) {
            items.add(banner);
        }
        if (recommend != null) {
            items.add(recommend);
        }
        items.addAll(firstPage);
        // The ad needs at least 6 items before it. With only the banner and 3 news (4 items) no ad
        // is added, and infoFlowIndex keeps its earlier value.
        if (infoFlow != null && items.size() >= FLOW_POSITION) {
            NewListBean.DataBeanX ad = new NewListBean.DataBeanX();
            ad._type = 4;
            ad.flowInfo = infoFlow;
            items.add(FLOW_POSITION, ad);
            infoFlowIndex = FLOW_POSITION;
        }
        // Cleared so a late or repeated callback finds firstPage null and shows nothing more.
        firstPage = null;
        view.onLayoutStatusChange(1);
        view.onNewsLoaded(items);
    }
}
