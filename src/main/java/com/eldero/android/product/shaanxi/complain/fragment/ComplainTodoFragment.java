/*
 * Shows a paged, pull-to-refresh list of a user's complaint to-do items and opens either the
 * progress screen or the submit screen for an item. The user id travels in the arguments written
 * by newInstance and is read in initData, which makes the first page request. Refresh repeats that
 * first-page request, while load-more asks the presenter for the page after pageIndex. The
 * presenter answers through the view callbacks, each of which first stops both refresh indicators
 * and then replaces or appends the adapter data.
 */
package com.eldero.android.product.shaanxi.complain.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.complain.ComplainTodoBean;
import com.eldero.android.product.shaanxi.complain.activity.ComplainSubmitActivity;
import com.eldero.android.product.shaanxi.complain.adapter.ComplainTodoAdapter;
import com.eldero.android.product.shaanxi.complain.contract.ComplainContract;
import com.eldero.android.product.shaanxi.complain.presenter.ComplainTodoPresenter;
import com.eldero.android.product.shaanxi.office.activity.OfficeProgressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ComplainTodoFragment extends BaseFragment<ComplainTodoPresenter> implements ComplainContract.TodoView {

    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Number of the last page whose items are in the list, starting at 1. Example: after the first
     * load it is 1, so load-more requests "2". If page 2 brings items it becomes 2 and the next
     * request is "3". If page 2 comes back empty it stays 1, and the same page 2 is asked for
     * again.
     */
    private int pageIndex = 1;
    private ComplainTodoAdapter adapter;
    private String userId;

    /**
     * Stores the user id under the key that initData reads back; a fragment created without this
     * factory sends a null user id.
     */
    public static ComplainTodoFragment newInstance(String lcUserId) {
        Bundle args = new Bundle();
        args.putString("lcUserId", lcUserId);
        ComplainTodoFragment fragment = new ComplainTodoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new ComplainTodoAdapter();
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::openProgress);
        adapter.setListener(this::openSubmit);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Paging restarts from page one; the reply replaces the list through showPendingList or
        // clears it through showEmptyView.
        pageIndex = 1;
        presenter.loadPending(userId);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageIndex is not changed here; it only advances once showSubmittedList receives a
        // non-empty page.
        presenter.loadSubmitted(userId, String.valueOf(pageIndex + 1));
    }

    private void openProgress(Object data, int position) {
        // The base adapter hands the item over as Object; the cast holds because this adapter only
        // ever holds ComplainTodoBean items.
        ComplainTodoBean bean = (ComplainTodoBean) data;
        OfficeProgressActivity.intentActivity(getActivity(), bean.getSBLSH());
    }

    private void openSubmit(ComplainTodoBean bean) {
        ComplainSubmitActivity.intentActivity(getActivity(), bean);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (null != args) {
            userId = args.getString("lcUserId");
        }
        // Requested even when no arguments were set, in which case userId is still null.
        presenter.loadPending(userId);
    }

    @Override
    public void setPresenter() {
        presenter = new ComplainTodoPresenter();
    }

    @Override
    public void showEmptyView() {
        finishRefreshing();
        // Clears rows from any earlier load before the empty view is shown.
        adapter.setData(new ArrayList<>());
        // Inflated without a parent, so the status view supplies the layout params through
        // DEFAULT_LAYOUT_PARAMS.
        View view = getLayoutInflater().inflate(R.layout.general_empty_view, null);
        TextView title = view.findViewById(R.id.empty_title_tv);
        title.setText("暂无待投诉办件");
        mJmStatusView.showEmpty(view, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    /**
     * Stops both indicators whichever one was running, so every result callback can call this
     * without knowing what started the load.
     */
    private void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showPendingList(List<ComplainTodoBean> list) {
        finishRefreshing();
        // Replaces the whole list with page one; pageIndex stays at the 1 that onRefresh or the
        // field default set.
        adapter.setData(list);
    }

    @Override
    public void showSubmittedList(List<ComplainTodoBean> list) {
        finishRefreshing();
        // An empty page leaves the counter as it is, so the next load-more asks for the same page
        // again.
        if (list.size() > 0) {
            pageIndex += 1;
        }
        adapter.addData(list);
    }

    @Override
    public void toastMessage(String message) {

    }
}
