/*
 * Shows a paged, pull-to-refresh list of appraisals still to be done, and tapping a row opens the
 * apply screen for that item. The first list request is sent from initData, and gestures send
 * later ones through the presenter. Replies arrive through the view methods, which stop both
 * spinners and then replace, append or clear the rows. The page counter grows only when a further
 * page is appended.
 */
package com.eldero.android.product.shaanxi.appraisal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.appraisal.AppraisalContract;
import com.eldero.android.product.shaanxi.appraisal.AppraisalTodoPresenter;
import com.eldero.android.product.shaanxi.appraisal.activity.AppraisalApplyActivity;
import com.eldero.android.product.shaanxi.appraisal.adapter.AppraisalTodoAdapter;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalTodoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AppraisalTodoFragment extends BaseFragment<AppraisalTodoPresenter> implements AppraisalContract.AppraisalTodoView {

  @BindView(R.id.general_refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.general_recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.general_status_view) JmStatusView mJmStatusView;

  private AppraisalTodoAdapter adapter;
  // number of the last page that was loaded
  private int page = 1;

  @Override protected int getLayoutId() {
    return R.layout.general_refresh_recyclerview;
  }

  @Override protected void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // Gestures only start presenter calls. Results return through showTodoList, showMoreTodoList,
    // showEmptyView or toastMessage.
    refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
    adapter = new AppraisalTodoAdapter();
    mRecyclerView.setAdapter(adapter);
    // The listener already passes an AppraisalTodoBean, so no cast is needed.
    adapter.setListener(appraisalTodoBean -> onItemClick(appraisalTodoBean));
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Reset first so that a later load-more starts again from page 2.
    page = 1;
    presenter.loadTodoList();
  }

  private void loadMore(RefreshLayout refreshLayout) {
    // Asks for page + 1 as a string, e.g. "2" after the first load. A failed request leaves page
    // unchanged, so the same page is asked for again.
    presenter.loadTodoPage(String.valueOf(page+1));
  }

  private void onItemClick(AppraisalTodoBean appraisalTodoBean) {
    AppraisalApplyActivity.intentActivity(getActivity(), appraisalTodoBean);
  }

  @Override protected void initData() {
    // Same request as a refresh, using the presenter created in setPresenter.
    presenter.loadTodoList();
  }

  @Override public void setPresenter() {
    presenter = new AppraisalTodoPresenter();
  }

  @Override public void showEmptyView() {
    finishLoading();
    // Old rows are removed so none remain behind the empty view.
    adapter.setData(new ArrayList<>());
    // Inflated without a parent; showEmpty supplies the layout params.
    View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
    TextView mTextView = emptyView.findViewById(R.id.empty_title_tv);
    mTextView.setText("暂无评价");
    mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
  }

  @Override public void toastMessage(String message) {
    finishLoading();
    // Spinners stop even when the message is empty; only the toast is skipped.
    if(!StringUtils.isEmpty(message)) {
      ToastUtils.show(message);
    }
  }

  @Override public void showTodoList(List<AppraisalTodoBean> list) {
    finishLoading();
    // Replaces all rows; page is not changed here.
    adapter.setData(list);
  }

  @Override public void showMoreTodoList(List<AppraisalTodoBean> list) {
    finishLoading();
    // Counted before appending so the next load-more asks for the following page.
    page++;
    adapter.addData(list);
  }

  /**
   * Stops both animations because the reply does not say whether a refresh or a load-more started
   * it.
   */
  private void finishLoading() {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }
}
