/*
 * Shows the user's saved information items as a pull-to-refresh vertical list, and tapping an item
 * opens its detail page. The first load runs from initData and later loads come from the pull
 * gesture. Both ask FavoriteListPresenter for the whole list, which answers through showInfoList
 * or showEmptyView. Each answer ends the refresh animation and replaces the adapter's contents
 * instead of appending, because paging is switched off.
 */
package com.eldero.android.product.component.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoJumpHelper;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListBaseAdapter;
import com.eldero.android.product.component.mine.contract.InfoListContract.InfoListView;
import com.eldero.android.product.component.mine.presenter.FavoriteListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewCollectionFragment extends BaseFragment<FavoriteListPresenter> implements InfoListView {

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;

    /**
     * Created in initView. showInfoList and showEmptyView both call it, so they depend on initView
     * having run.
     */
    private InfoListBaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.general_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is offered. loadFavoriteList takes no page argument, so there is
        // no further page to append.
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new InfoListBaseAdapter();
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this::reloadCollections);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The refresh layout argument is unused; it is there only to match the refresh listener's
     * signature.
     */
    private void reloadCollections(RefreshLayout refreshLayout) {
        presenter.loadFavoriteList();
    }

    /**
     * The adapter holds InfoBean items, which is what the cast relies on. The position is ignored,
     * and an empty string is passed as the third argument.
     */
    private void onItemClick(Object data, int position) {
        InfoBean infoBean = (InfoBean) data;
        InfoJumpHelper.openInfoDetail(getActivity(), infoBean, "");
    }

    @Override
    protected void initData() {
        presenter.loadFavoriteList();
    }

    @Override
    public void setPresenter() {
        presenter = new FavoriteListPresenter();
    }

    @Override
    public void toastMessage(String toastMsg) {

    }

    @Override
    public void showInfoList(List<InfoBean> infoBeanList) {
        refreshLayout.finishRefresh();
        mJmStatusView.hideView();
        adapter.notifyRefresh(infoBeanList);
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
        // The list is cleared before the empty view appears, so items from an earlier load do not
        // stay behind it.
        adapter.notifyRefresh(new ArrayList<>());
        // A new empty view is inflated with no parent on every call, and the status view places it
        // using its default layout params.
        View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
        TextView emptyTitleTv = emptyView.findViewById(R.id.empty_title_tv);
        emptyTitleTv.setText("暂无收藏");
        mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }
}
