package com.tortatix.a9vg.game.presenters;

import android.widget.TextView;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import java.util.List;

/**
 * The game sale form screen as its presenter sees it: what the presenter calls back.
 */
public interface GameSaleFormFilterView {

    void onRetry();

    void highlightFilter(TextView tvFilter);

    void resetFilterStyles();

    void showPlatformFilter();

    void showLanguageFilter();

    void showGenreFilter();

    void requestSaleForms();

    void showSaleForms(List<GameLibraryListBean.DataBean> resData);

    void onLoadFailed();

    void setLayoutStatus(int layoutStatus);
}
