package com.tortatix.a9vg.mine.mvp;

import com.tortatix.a9vg.mine.beans.AddressBean;
import java.util.List;

/**
 * The check region screen as its presenter sees it: what the presenter calls back.
 */
public interface CheckRegionView {

    void onLayoutStatus(int type);

    void onLoginRequired();

    void showRegions(List<AddressBean> beans);

    void applyRegion(AddressBean bean);
}
