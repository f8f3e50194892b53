package com.tortatix.a9vg.search.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.search.adapters.SearchUserListAdapter;
import com.tortatix.a9vg.search.beans.SearchUserBean;

public interface SearchUserView {

    void onRetry();

    void onLayoutStatus(int status);

    void showSearchUsers(SearchUserBean bean);
}
