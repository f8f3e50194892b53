/*
 * Searches users by keyword and returns the tapped user to the calling activity as its result.
 * initData reads the keyword, shows status 1, asks the presenter for page 1 with type "3", and
 * sets up a vertical list whose item clicks come back to this fragment. showSearchUsers replaces
 * the whole list with each non-empty response and shows status 2 for an empty one. searchKeyword
 * reruns the search for a new keyword.
 */
package com.tortatix.a9vg.search.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.search.presenters.SearchUserView;
import com.tortatix.a9vg.search.presenters.SearchUserPresenter;
import com.tortatix.a9vg.search.adapters.SearchUserListAdapter;
import com.tortatix.a9vg.search.beans.SearchUserBean;

public class SearchUserFramgemnt extends BaseFragment implements  BaseRecycleViewAdapter.OnItemClickListener,SearchUserView{
  Unbinder unbinder;

  @BindView(R.id.rcv_search_user_list)
  RecyclerView rcvSearchUserList;

  private SearchUserListAdapter userListAdapter;
  private String keyword;
  /**
   * Only ever 1. searchKeyword resets it and nothing moves it forward, so each request asks for
   * the first page.
   */
  private int page=1;

  @Override protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  public static SearchUserFramgemnt newInstance(Bundle args) {
    SearchUserFramgemnt fragment = new SearchUserFramgemnt();
    fragment.setArguments(args);
    return fragment;
  }



  /**
   * The adapter's object must be a SearchUserBean.DataBean.ResultBean. Any other type fails the
   * cast with a ClassCastException.
   */
  @Override
  public void onItemClick(Object object, int outPos, int position) {
      onUserSelected((SearchUserBean.DataBean.ResultBean) object,outPos,position);
  }

  @Override
  public void initData(Bundle bundle) {
    if(bundle!=null) {
      // getString without a default returns null for a missing key. With no bundle at all, keyword
      // also stays null when the request is sent.
      keyword=bundle.getString("keyword");
    }
    showLayoutStatus(1);
    ((SearchUserPresenter) getPresenter()).searchUsers("3",keyword,page);
    userListAdapter=new SearchUserListAdapter(getContext());
    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);

    rcvSearchUserList.setLayoutManager(linearLayoutManager);
    rcvSearchUserList.setAdapter(userListAdapter);
    // The fragment itself is the click listener, so taps go through onItemClick to onUserSelected.
    userListAdapter.setClickListener(this);
  }

  @Override public boolean fragmentState() {
    return true;
  }

  @Override public void onRetry() {

  }

  @Override public int getContentLayout() {
    return R.layout.fragment_serch_user;
  }

  protected SearchUserPresenter buildPresenter() {
    return new SearchUserPresenter(getContext(), this, initTag());
  }

  /**
   * The argument is used for this request only. The keyword field keeps the value from initData.
   */
  public void searchKeyword(String keyword){
    page=1;
    ((SearchUserPresenter) getPresenter()).searchUsers("3",keyword,page);
  }

  @Override
  public void onLayoutStatus(int status) {
    showLayoutStatus(status);
  }

  @Override
  public void showSearchUsers(SearchUserBean bean) {
    // An empty result returns before setData, so rows from an earlier search stay in the adapter
    // behind status 2.
    if(ListUtils.isEmpty(bean.data.result)){
      showLayoutStatus(2);
      return;
    }
    rcvSearchUserList.setVisibility(View.VISIBLE);
    // Each response replaces the adapter's data instead of adding to it.
    userListAdapter.setData(bean.data.result);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public void onUserSelected(SearchUserBean.DataBean.ResultBean bean, int outPos, int position) {
    Intent intent=new Intent();
    // The bean goes under "userbean". putExtra accepts it only because its type is Serializable or
    // Parcelable.
    intent.putExtra("userbean",bean);
    // RESULT_OK is set before finish so the caller receives the chosen user when this activity
    // closes.
    getActivity().setResult(Activity.RESULT_OK,intent);
    getActivity().finish();
  }
}
