/*
 * Loads a user's finished consultations or complaints page by page into a pull-to-refresh list.
 * newInstance stores the user id and type as arguments. initData reads them and asks
 * InteractionPresenter for the first page, a refresh asks for it again, and load-more asks for
 * page pageNo + 1. The presenter answers through showInteractions, appendInteractions or
 * showEmptyView, and each of these first ends any running refresh or load-more indicator.
 */
package com.eldero.android.product.shaanxi.interaction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InteractionMyListFragment extends
    BaseFragment<InteractionPresenter> implements InteractionContract.InteractionView {

  @BindView(R.id.general_status_view)
  JmStatusView mJmStatusView;
  @BindView(R.id.general_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.general_refresh_layout)
  SmartRefreshLayout refreshLayout;

  private InteractionMyListAdapter adapter;
  /**
   * pageNo is the last page shown. It starts at 1 because initData loads page 1.
   */
  private int pageNo = 1;
  private String userId;
  private String actionType;

  /**
   * 从上一个界面（调转过来的参数）
   */
  public static InteractionMyListFragment newInstance(String userId, String actionType) {
    Bundle args = new Bundle();
    args.putString(InteractionMyListActivity.LC_USER_ID, userId);
    args.putString(InteractionMyListActivity.ACTION_TYPE, actionType);
    InteractionMyListFragment fragment = new InteractionMyListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentViewId() {
    return R.layout.general_refresh_recyclerview;
  }

  // 初始化控件信息
  @Override
  protected void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
        LinearLayoutManager.VERTICAL, false));
    adapter = new InteractionMyListAdapter();
    mRecyclerView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(this::onRefresh);
    refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    // Tapping a row opens the detail screen with the tapped bean and this fragment's action type,
    // not the bean's TYPE.
    adapter.setListener(this::onItemClick);
  }

  private void onItemClick(Object obj, int pos) {
    InteractionDetailActivity.intentActivity(getActivity(), (InteractionMineBean) obj, actionType);
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // pageNo is reset before reloading, so the next load-more asks for page 2 again.
    pageNo = 1;
    presenter.loadFirstPage(userId, actionType);
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    // The request goes one page past pageNo without advancing it, and appendInteractions advances
    // it only if records came back. For example, at pageNo 3 this asks for "4"; an empty page 4
    // leaves pageNo at 3, so the next pull asks for 4 again.
    presenter.loadPage(userId, actionType, (pageNo + 1) + "");
  }

  // 初始化数据
  @Override
  protected void initData() {
    Bundle args = getArguments();
    if (args != null) {
      userId = args.getString(InteractionMyListActivity.LC_USER_ID);
      actionType = args.getString(InteractionMyListActivity.ACTION_TYPE);
    }
    // presenter is used here, so setPresenter must already have assigned it.
    presenter.loadFirstPage(userId, actionType);
  }

  @Override
  public void setPresenter() {
    presenter = new InteractionPresenter();
  }

  @Override
  public void toastMessage(String msg) {

  }

  @Override
  public void showEmptyView() {
    finishRefreshAndLoadMore();
    // The adapter is emptied so that no earlier rows remain once the empty state is shown.
    adapter.setData(new ArrayList<>());
    // The empty view is inflated without a parent, and its layout params come from the showEmpty
    // call below.
    View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
    TextView emptyTitleTv = emptyView.findViewById(R.id.empty_title_tv);
    if ("2".equals(actionType)) {
      // 咨询
      emptyTitleTv.setText("暂无我的咨询");
    } else if ("3".equals(actionType)) {
      // 投诉
      emptyTitleTv.setText("暂无我的投诉");
    }

    mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
  }

  private void finishRefreshAndLoadMore() {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override
  public void showInteractions(List<InteractionMineBean> list) {
    finishRefreshAndLoadMore();
    adapter.setData(list);
  }

  @Override
  public void appendInteractions(List<InteractionMineBean> list) {
    finishRefreshAndLoadMore();
    // The presenter passes an empty list on error or when no data comes back, and that leaves
    // pageNo unchanged.
    if (list.size() > 0) {
      pageNo++;
    }
    adapter.addData(list);
  }

}
