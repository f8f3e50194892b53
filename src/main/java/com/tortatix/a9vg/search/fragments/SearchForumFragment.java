/*
 * Fragment for a search tab that reads a keyword from its arguments and binds a recycler view from
 * the fragment_search_home layout. newInstance stores the given bundle as the fragment's
 * arguments. initData sets the layout status first and then reads the keyword, leaving it null
 * when there are no arguments. onCreateView binds views after the base class has built the root,
 * and onDestroyView releases those bindings.
 */
package com.tortatix.a9vg.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class SearchForumFragment extends BaseFragment {
    private String keyword;
    Unbinder unbinder;


    @BindView(R.id.rcv_search_list)
    YRecyclerView rcvSearchList;

    public static SearchForumFragment newInstance(Bundle bundle) {
        SearchForumFragment fragment = new SearchForumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData(Bundle arguments) {
        showLayoutStatus(1);
        if (arguments == null) {
            return;
        }
        // A bundle without the key yields an empty string instead of null.
        keyword = arguments.getString("keyword", "");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onCreateView having run, since unbinder is only set there.
        unbinder.unbind();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_search_home;
    }
}
