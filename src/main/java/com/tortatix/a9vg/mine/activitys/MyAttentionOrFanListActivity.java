/*
 * Shows a paged list of the users the current user follows, or of their followers, chosen by type.
 * Each row can be followed, unfollowed or opened as a profile. The presenter loads pages by number
 * and reports back through showList, showFollowResult and onLoadFailed, and page tracks which page
 * the next result belongs to. Any follow change made here or on a returned profile sets
 * resultChanged, and leaving the screen then reports RESULT_OK to the caller.
 */
package com.tortatix.a9vg.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.MyAttentionOrFanListPresenter;
import com.tortatix.a9vg.mine.presenters.MyAttentionOrFanListView;
import com.tortatix.a9vg.mine.adapters.MyAttentionOrFanListAdapter;
import com.tortatix.a9vg.mine.beans.MyAttentionOrFanListBean;

import java.util.List;

/**
 * 我的关注或者粉丝列表
 */
public class MyAttentionOrFanListActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, MyAttentionOrFanListView {
  /**
   * Matches the profile screen's result in onActivityResult to the request started from
   * handleItemClick.
   */
  private static final int REQUEST_CODE_USER_INFO = 300;

  @BindView(R.id.rcv_my_attention_fan_list)
  YRecyclerView rcvMyAttentionFanList;

  private int type; // 0我的关注，1我的粉丝
  /**
   * One-based. It is reset to 1 on refresh and advanced before each load-more request, and
   * showList relies on it to choose between replacing and appending rows.
   */
  private int page = 1;

  private MyAttentionOrFanListAdapter adapter;
  private boolean resultChanged; // 是否有结果改变


  @Override
  public int getContentLayout() {
    return R.layout.activity_my_attention_fan_list;
  }

  @Override
  protected BasePresenter createPresenter() {
    return newMyAttentionOrFanListPresenter();
  }

  @Override
  public void onItemClick(Object item, int position, int tag) {
    // The cast expects the adapter to deliver DataBean rows; any other item type throws.
    handleItemClick((MyAttentionOrFanListBean.DataBean) item, position, tag);
  }

  @Override
  public void initToobarData() {
    super.initToobarData();
    setActionbarLeftIcon(R.drawable.icon_left_back);
  }

  protected MyAttentionOrFanListPresenter newMyAttentionOrFanListPresenter() {
    return new MyAttentionOrFanListPresenter(this, this, initTag());
  }

  @Override
  protected void onLeftClick() {
    super.onLeftClick();
    // Toolbar back takes the same path as the system back key, so a changed result is reported
    // either way.
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // RESULT_OK is set only when something changed. Otherwise finish leaves the default result.
    if (resultChanged) {
      setResult(RESULT_OK);// 返回给前面界面
    }
    finish();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Without a saved state type stays 0. A value other than 0 or 1 leaves the title unset, but
      // the list still loads.
      type = savedInstanceState.getInt("type", 0);
    }
    if (type == 0) {
      setActionbarTitleRes(R.string.activity_my_attention_list_title);
    } else if (type == 1) {
      setActionbarTitleRes(R.string.activity_my_fan_list_title);
    }
    rcvMyAttentionFanList.setLayoutManager(new LinearLayoutManager(this));
    // After setup, page 1 of the chosen list is requested.
    rcvMyAttentionFanList.setRefreshAndLoadMoreListener(this);
    ((MyAttentionOrFanListPresenter) getPresenter()).loadList(page, type);
  }

  @Override
  public void onLayoutStatusChanged(int status) {
    showLayoutStatus(status);
  }

  @Override
  public void onLoadFailed() {
    rcvMyAttentionFanList.reSetStatus();
  }

  @Override
  public void toLogin() {
    intent2Activity(LoginActivity.class);
    overridePendingTransition(R.anim.bottom_in, 0);
  }

  @Override
  public void onRefresh() {
    page = 1;
    ((MyAttentionOrFanListPresenter) getPresenter()).loadList(page, type);
  }

  @Override
  public void onLoadMore() {
    // Example: after two pages page is 2, so load-more makes it 3 and requests page 3.
    page++;
    ((MyAttentionOrFanListPresenter) getPresenter()).loadList(page, type);
  }

  @Override
  public void onRefreshViewData() {
    super.onRefreshViewData();
    // A retry from the layout status view reloads from page 1.
    onRefresh();
  }

  @Override
  public void showList(List<MyAttentionOrFanListBean.DataBean> list) {
    rcvMyAttentionFanList.reSetStatus();
    // The adapter is built on the first result and reused for later pages.
    if (adapter == null) {
      adapter = new MyAttentionOrFanListAdapter(this);
      rcvMyAttentionFanList.setAdapter(adapter);
      adapter.setOnItemClickListener(this);
    }
    // Page 1 replaces the rows. An empty list reports layout status 2, and a list shorter than
    // RecyclerViewHelper.PAGE_SIZE turns load-more off. Later pages are only appended and never
    // change the load-more setting.
    if (page == 1) {
      adapter.setData(list);
      if (ListUtils.isEmpty(list)) {
        onLayoutStatusChanged(2);
      } else if (list.size() < RecyclerViewHelper.PAGE_SIZE) {
        rcvMyAttentionFanList.setLoadMoreEnabled(false);
      } else {
        rcvMyAttentionFanList.setLoadMoreEnabled(true);
      }
    } else {
      adapter.addData(list);
    }
  }

  @Override
  public void showFollowResult(MyAttentionOrFanListBean.DataBean dataBean, int position) {
    // is_fans is read before toggleFans runs below. A value of 1 picks the unfollow message; any
    // other value, or a missing userinfo, picks the follow message.
    int userType = (dataBean.userinfo != null && dataBean.userinfo.is_fans == 1) ? 2 : 1;
    if (userType == 1) {
      ToastUtils.showToast("关注成功");
    } else {
      ToastUtils.showToast("取消关注成功");
    }
    if (adapter != null) {
      adapter.toggleFans(position);
    }
    // Marks the list as changed, so leaving the screen reports RESULT_OK.
    resultChanged = true;
  }

  public void handleItemClick(MyAttentionOrFanListBean.DataBean item, int position, int tag) {
    if (item == null) {
      return;
    }
    // tag 1: the follow button was clicked; otherwise open the user's page
    if (tag == 1) {
      ((MyAttentionOrFanListPresenter) getPresenter()).changeFollowState(item, position);
    } else {
      Bundle bundle = new Bundle();
      // Rows without userinfo do nothing. Otherwise the user id and the row position go to the
      // profile screen, and the position is read back on return to update the right row.
      if (item.userinfo != null) {
        bundle.putString("Id", item.userinfo.user_id);
        bundle.putInt("position", position);
        intent2Activity(OtherUserInfoActivity.class, bundle, REQUEST_CODE_USER_INFO);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_USER_INFO) {
      // Example: a profile opened from row 4 returns position 4 and an isFans value, which
      // setFanState applies to that row. Both extras default to 0 when absent.
      int position = data.getIntExtra("position", 0);
      int isFans = data.getIntExtra("isFans", 0);
      if (adapter != null) {
        adapter.setFanState(position, isFans);
      }
      resultChanged = true;
    }
  }

  @Override
  public boolean fragmentState() {
    return true;
  }
}
