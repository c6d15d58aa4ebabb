/*
 * Shows a pull-to-refresh list of records for the user id passed in the starting intent, with
 * OfficePresenter supplying the data. The first load and each refresh replace the adapter's data,
 * and pulling up appends the next page. The page field is advanced only when a later page actually
 * arrives. Tapping a row opens OfficeProgressActivity with that row's getSBLSH() value.
 */
package com.eldero.android.product.shaanxi.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.shaanxi.office.OfficeContract;
import com.eldero.android.product.shaanxi.office.OfficePresenter;
import com.eldero.android.product.shaanxi.office.adapter.OfficeMyListAdapter;
import com.eldero.android.product.shaanxi.office.model.OfficeMineBean;
import com.eldero.android.product.shaanxi.office.model.OfficeProgressBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class OfficeMyListActivity extends BaseActivity<OfficePresenter> implements
    OfficeContract.View2 {

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.bar_view)
    View barView;
    private OfficeMyListAdapter adapter;
    private String userId;
    /**
     * Holds the last page shown. It starts at 1 because the first load fetches page "1".
     */
    private int page = 1;
    /**
     * Intent extra key under which intentActivity stores the user id and initData reads it back.
     */
    public static final String LC_USER_ID = "lcUserId";


    public static void intentActivity(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.putExtra(LC_USER_ID, userId);
        intent.setClass(activity, OfficeMyListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {

        ScreenUtils.setStatusBar(this, false);
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("我的办件");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false));
        adapter = new OfficeMyListAdapter();
        mRecyclerView.setAdapter(adapter);

        // Both gestures go through the presenter, and their indicators are stopped in
        // finishLoading when a result comes back.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setListener((data, pos) -> {
            onItemClick(data, pos);
        });

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes later load-more requests count from the refreshed first page.
        page = 1;
        presenter.loadFirstPage(userId);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for page + 1 without changing page. If the reply fails or is dropped, page stays as
        // it is and the next pull asks for the same page. For example, page 1 requests "2".
        presenter.loadPage(userId, String.valueOf(page + 1));
    }


    private void onItemClick(Object data, int pos){
        // The cast assumes the adapter passes the clicked OfficeMineBean.
        OfficeMineBean bean = (OfficeMineBean)data;
        OfficeProgressActivity.intentActivity(this, bean.getSBLSH());
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            userId = getIntent().getStringExtra(LC_USER_ID);
        }

        presenter.loadFirstPage(userId);
    }

    @Override
    public void setPresenter() {
        presenter = new OfficePresenter();
    }

    @Override
    public void showEmptyView() {
        // Stops both indicators, then hands the status view an inflated empty layout carrying a
        // fixed message.
        finishLoading();
        View emptyView = getLayoutInflater().inflate(R.layout.general_empty_view, null);
        TextView textView = emptyView.findViewById(R.id.empty_title_tv);
        textView.setText("暂无我的办件");
        mJmStatusView.showEmpty(emptyView, JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void showRefreshList(List<OfficeMineBean> list) {
        finishLoading();
        adapter.setData(list);
    }



    @Override
    public void showMoreList(List<OfficeMineBean> list) {
        finishLoading();
        // The appended page is counted even when the list is empty. For example, page 2 becomes 3,
        // so the next pull asks for "4".
        page ++;
        adapter.addData(list);
    }

    @Override
    public void showOfficeProgress(OfficeProgressBean bean) {

    }

    private void finishLoading(){
        // Both indicators are finished because this callback can't tell whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    public void toastMessage(String msg) {

    }

}
