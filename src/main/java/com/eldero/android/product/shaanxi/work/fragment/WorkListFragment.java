/*
 * Shows a paged, pull-to-refresh list of service items for one user type, and opens the detail
 * page of a tapped item in WorkWebviewActivity. initData reads the user type from the arguments
 * and asks the presenter for the first list. Pulling down repeats that request, and pulling up
 * asks for the next page. showItems replaces the adapter data, showSecondaryItems appends to it,
 * and each callback stops its own refresh indicator.
 */
package com.eldero.android.product.shaanxi.work.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.work.WorkItemContract;
import com.eldero.android.product.shaanxi.work.WorkItemPresenter;
import com.eldero.android.product.shaanxi.work.activity.WorkWebviewActivity;
import com.eldero.android.product.shaanxi.work.adapter.WorkListAdapter;
import com.eldero.android.product.shaanxi.work.model.WorkItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 办事列表页面
 */
public class WorkListFragment extends BaseFragment<WorkItemPresenter> implements WorkItemContract.ItemView {

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;

    private WorkListAdapter adapter;
    /**
     * Number of the last page loaded; it rises only when a further page returns items.
     */
    private int pageIndex = 1;
    private String userType;

    public static WorkListFragment newInstance(String userType) {
        Bundle bundle = new Bundle();
        bundle.putString("usertype", userType);
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.general_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WorkListAdapter();
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        adapter.setListener((data, position) -> onItemClick(data, position));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so the next load-more asks for page 2 again.
        pageIndex = 1;
        presenter.loadList(userType);
    }

    /**
     * Asks for pageIndex + 1 without advancing the counter. With pageIndex 1 the request is "2",
     * and pageIndex becomes 2 only when that page returns items in showSecondaryItems. After an
     * empty reply, "2" is requested again.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadListByType(userType, String.valueOf(pageIndex + 1));
    }

    /**
     * The adapter passes the item as Object, so it is cast to WorkItem. Its item code and online
     * address go into the detail page query with from=2.
     */
    private void onItemClick(Object data, int position) {
        WorkItem item = (WorkItem) data;
        String url = "https://service-portal.example/portal/uitest/H5/work/bsGuide/bsDetail.html?itemCode=" + item.getItemCode() + "&from=2&onlineAddress=" + item.getOnlineAddress();
        WorkWebviewActivity.intentActivity(getActivity(), url, "", "", "");
    }

    @Override
    protected void initData() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            // A missing key gives an empty user type; with no arguments at all, userType stays
            // null.
            userType=bundle.getString("usertype","");
        }
        presenter.loadList(userType);
    }

    @Override
    public void setPresenter() {
        presenter = new WorkItemPresenter();
    }

    @Override
    public void toastMessage(String s) {

    }

    @Override
    public void showItems(List<WorkItem> list) {
        // The adapter's data is replaced, not appended, since this answers a first load or a
        // pull-down.
        refreshLayout.finishRefresh();
        adapter.setData(list);
    }

    @Override
    public void showSecondaryItems(List<WorkItem> list) {
        refreshLayout.finishLoadMore();
        // A null or empty page leaves pageIndex and the list unchanged.
        if (list != null && list.size() > 0) {
            pageIndex++;
            adapter.addData(list);
        }
    }

    @Override
    public void showEmptyView() {
        // Both indicators are stopped, since an empty result may answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
