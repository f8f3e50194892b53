package com.tortatix.a9vg.game.presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.adapters.GameSaleFormAdapter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import com.tortatix.a9vg.game.views.GameLibraryMultiplePopupWindow;
import java.util.ArrayList;
import java.util.List;

public interface GameSaleFormView2 {

    void onRetry();

    void highlightFilter(TextView tvFilter);

    void resetFilterStyles();

    void showPlatformFilter();

    void showLanguageFilter();

    void showGenreFilter();

    void requestSaleForms();

    void showSaleForms(List<GameLibraryListBean.DataBean> resData);

    void setLayoutStatus(int layoutStatus);
}
