package com.tortatix.a9vg.forum.presenters;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.adapters.ForumPlateDetailsListAdapter;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;
import java.util.List;

public interface ForumPlateDetailsView {

    void onLoadFinished();

    void showStatus(int pageStatus);

    void showPlateList(List<ForumPlateDetailsListBean.DataBean> entryBeanList);
}
