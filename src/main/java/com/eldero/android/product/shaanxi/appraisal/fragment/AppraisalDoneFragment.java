/*
 * Shows a paged, pull-to-refresh list of finished appraisals and opens a detail screen when a row
 * is tapped. BaseFragment lifecycle hooks set up the list and send the first request. Refresh and
 * load-more gestures then call the presenter, which answers later through the view methods below.
 * Every answer stops both spinners and then replaces, appends or clears the adapter rows. Only an
 * appended page moves the page counter forward.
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
import com.eldero.android.product.shaanxi.appraisal.AppraisalDonePresenter;
import com.eldero.android.product.shaanxi.appraisal.activity.AppraisalDetailActivity;
import com.eldero.android.product.shaanxi.appraisal.adapter.AppraisalDoneAdapter;
import com.eldero.android.product.shaanxi.appraisal.model.AppraisalDoneBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AppraisalDoneFragment extends BaseFragment<AppraisalDonePresenter> implements AppraisalContract.AppraisalDoneView {

  @BindView(R.id.general_refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.general_recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.general_status_view) JmStatusView mJmStatusView;

  private AppraisalDoneAdapter adapter;
  // number of the last page that was loaded
  private int page = 1;

  @Override protected int getLayoutId() {
    return R.layout.general_refresh_recyclerview;
  }

  @Override protected void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // Both gestures only start presenter calls. The result comes back through showDoneList,
    // showMoreDoneList, showEmptyView or toastMessage.
    refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
    adapter = new AppraisalDoneAdapter();
    mRecyclerView.setAdapter(adapter);
    adapter.setListener((o, i) -> onItemClick(o, i));
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    // Reset before the request so that the next load-more asks for page 2 again.
    page = 1;
    presenter.loadDoneList("1");
  }

  private void loadMore(RefreshLayout refreshLayout) {
    // Asks for the page after the last one loaded, e.g. "3" when page is 2. The counter moves only
    // in showMoreDoneList, so a failed load-more asks for the same page again next time.
    presenter.loadDoneListByPage("1", String.valueOf(page+1));
  }

  private void onItemClick(Object o, int position) {
    // The listener passes an Object, so a row of any other type would throw ClassCastException
    // here.
    AppraisalDoneBean bean = (AppraisalDoneBean) o;
    AppraisalDetailActivity.intentActivity(getActivity(), bean);
  }

  @Override protected void initData() {
    // Same request as a refresh, using the presenter created in setPresenter.
    presenter.loadDoneList("1");
  }

  @Override public void setPresenter() {
    presenter = new AppraisalDonePresenter();
  }

  @Override public void showEmptyView() {
    finishLoading();
    // Cleared first so rows from an earlier load do not stay behind the empty view.
    adapter.setData(new ArrayList<>());
    // Inflated without a parent; its layout params come from DEFAULT_LAYOUT_PARAMS passed to
    // showEmpty.
    View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
    TextView mTextView = emptyView.findViewById(R.id.empty_title_tv);
    mTextView.setText("暂无评价");
    mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
  }

  @Override public void toastMessage(String message) {
    finishLoading();
    // Loading stops even for an empty message; only the toast is skipped.
    if(!StringUtils.isEmpty(message)) {
      ToastUtils.show(message);
    }
  }

  @Override public void showDoneList(List<AppraisalDoneBean> list) {
    finishLoading();
    // Replaces all rows and leaves page where onRefresh or the initial value set it.
    adapter.setData(list);
  }

  @Override public void showMoreDoneList(List<AppraisalDoneBean> list) {
    finishLoading();
    // Advanced before appending, so the next load-more asks for the page after this one.
    page++;
    adapter.addData(list);
  }

  /**
   * Both animations are stopped because a reply does not say which gesture started the request.
   */
  private void finishLoading() {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }
}
