/*
 * Shows the user's saved work items as a paged, pull-to-refresh list whose taps open a web detail
 * page. Pull-down reloads the first page through loadWorkCollections. Pull-up asks
 * loadWorkCollectionsByType for the page after pageNum. The presenter answers through
 * showWorkCollections (replace), showMoreWorkCollections (append) or showEmptyView. Every answer,
 * including toastMessage, first stops both loading indicators.
 */
package com.eldero.android.product.component.mine.fragment;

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
import com.eldero.android.product.component.mine.WorkCollectionAdapter;
import com.eldero.android.product.component.mine.contract.WorkCollectionContract.WorkCollectionView;
import com.eldero.android.product.component.mine.presenter.WorkCollectionPresenter;
import com.eldero.android.product.shaanxi.work.activity.WorkWebviewActivity;
import com.eldero.android.product.shaanxi.work.model.WorkCollectionBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class WorkCollectionFragment extends BaseFragment<WorkCollectionPresenter> implements WorkCollectionView {

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    /**
     * Number of the last page shown, starting at 1 for the first load. It grows only in
     * showMoreWorkCollections, so a load-more that brings nothing back leaves it unchanged and the
     * same page is asked for next time.
     */
    private int pageNum = 1;
    private WorkCollectionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.general_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);
        adapter = new WorkCollectionAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // Reset before the request so that later load-more calls continue from page 2.
        pageNum = 1;
        presenter.loadWorkCollections("1", "1");
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        // Asks for pageNum + 1 without changing pageNum yet. For example, with pageNum 3 the
        // request is for "4", and pageNum becomes 4 only when that page arrives.
        presenter.loadWorkCollectionsByType("1", "1", String.valueOf(pageNum + 1));
    }

    private void onItemClick(Object data, int position) {
        WorkCollectionBean bean = (WorkCollectionBean) data;
        String addcontent = bean.getAddcontent();
        // Keeps the second "::" segment. "abc::xyz" splits into ["abc", "xyz"] and "xyz" is used.
        // "abc::" leaves a single element because split drops trailing empty strings, so the
        // address becomes empty. Text without "::" is used whole.
        if (addcontent.contains("::")) {
            String[] strsAddcontent = addcontent.split("::");
            if (strsAddcontent.length > 1) {
                addcontent = strsAddcontent[1];
            } else {
                addcontent = "";
            }
        }
        // The detail page is a fixed web address whose query carries the item's biz id and the
        // address chosen above.
        String itemUrl = "https://zwfwapp.example/portal/uitest/PortalH5/work/bsGuide/bsDetail.html?itemCode=" + bean.getBizid() + "&from=0&onlineAddress=" + addcontent;
        WorkWebviewActivity.intentActivity(getActivity(), itemUrl, "", "", "");
    }

    @Override
    protected void initData() {
        presenter.loadWorkCollections("1", "1");
    }

    @Override
    public void setPresenter() {
        presenter = new WorkCollectionPresenter();
    }

    @Override
    public void toastMessage(String toastMsg) {
        finishLoading();
        // An empty message only stops the indicators, and no toast is shown.
        if (!StringUtils.isEmpty(toastMsg)) {
            ToastUtils.showShort(toastMsg);
        }
    }

    @Override
    public void showWorkCollections(List<WorkCollectionBean> mCollectionBeans) {
        finishLoading();
        // Makes the list visible again in case an earlier showEmptyView hid it.
        refreshLayout.setVisibility(View.VISIBLE);
        adapter.notifyRefresh(mCollectionBeans);
    }

    @Override
    public void showMoreWorkCollections(List<WorkCollectionBean> mCollectionBeans) {
        finishLoading();
        // Counted only once a page has actually arrived, so pageNum matches the pages the adapter
        // holds.
        pageNum += 1;
        adapter.notifyMore(mCollectionBeans);
    }

    @Override
    public void showEmptyView() {
        finishLoading();
        // The list is hidden rather than emptied, so its old items stay in the adapter until the
        // next showWorkCollections.
        refreshLayout.setVisibility(View.GONE);
        View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
        TextView emptyTitleTv = emptyView.findViewById(R.id.empty_title_tv);
        emptyTitleTv.setText("暂无收藏");
        mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    private void finishLoading() {
        // Both indicators are stopped because the callbacks do not record whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
