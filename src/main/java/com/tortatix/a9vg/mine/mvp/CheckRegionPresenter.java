/*
 * Loads the regions the user can pick from and saves the chosen one as the user's region.
 * loadRegions sends one request; an answer sets layout status 1 and passes the list to the view,
 * and a failure either asks for a login or sets status 3. selectRegion sends the picked province
 * and city with a fixed country. The view applies the bean only after the server has accepted it.
 */
package com.tortatix.a9vg.mine.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.mine.beans.AddressBean;
import java.util.List;

/**
 * Picks the user's region.
 */
public class CheckRegionPresenter extends BasePresenter<CheckRegionView> {

    public CheckRegionPresenter(Context context, CheckRegionView view, String tag) {
        super(context, view, tag);
    }

    /** The answer with the regions to pick from. */
    public static class RegionList extends BaseBean {
        public List<AddressBean> data;
    }

    public void loadRegions() {
        RequestPacket packet = packet("/api/region/list");
        request(packet, new ResponseListener<RegionList>() {
            @Override
            public void onSuccess(String result, RegionList entity) {
                // Every view call in the callbacks runs only while isViewAttached is true, so an
                // answer arriving after the view is detached does nothing.
                if (isViewAttached()) {
                    view.onLayoutStatus(1);
                    // An answer without a body reaches showRegions as a null list, so the view has
                    // to accept null.
                    view.showRegions(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                if (code == CODE_NEED_LOGIN) {
                    view.onLoginRequired();
                } else {
                    view.onLayoutStatus(3);
                }
            }
        });
    }

    /** Saves the region picked as the user's. */
    public void selectRegion(final AddressBean bean) {
        // bean must not be null: its province and city are read right away, and the same bean is
        // handed back to applyRegion on success.
        RequestPacket packet = packet("/api/user/region");
        packet.addArgument("country", "中国");
        packet.addArgument("province", bean.provinceName);
        packet.addArgument("city", bean.cityName);
        send(packet, () -> view.applyRegion(bean), () -> view.onLoginRequired());
    }
}
