package com.tortatix.a9vg.news.mvp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.obvadex.b.InforMationInfos;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.mine.activitys.CommonWebActivity;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;
import com.tortatix.a9vg.news.adapters.NewsListAdapter;
import com.tortatix.a9vg.news.beans.EventMsgBean;
import com.tortatix.a9vg.news.beans.NewListBean;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public interface NewsView {

    void onRetry();

    void onLayoutStatusChange(int layoutStatus);

    void onNewsLoaded(List<NewListBean.DataBeanX> newsList);

    void scrollToTop();
}
