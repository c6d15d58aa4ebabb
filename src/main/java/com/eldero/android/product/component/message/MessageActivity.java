/*
 * Shows the list of push messages with pull-to-refresh and load-more, handing all data work to
 * MessagePresenter and drawing whatever lists it returns. On start it asks for the local cache and
 * then a network refresh; later pulls ask for fresh data or for the next page, keyed on the send
 * time of the last item shown. Each presenter callback ends both loading animations before
 * updating the adapter.
 */
package com.eldero.android.product.component.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoJumpHelper;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.MessageView {
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.general_status_view)
    JmStatusView mJmStatusView;
    @BindView(R.id.bar_view)
    View barView;//适配状态栏颜色

    private InfoListBaseAdapter adapter;
    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusBarLightMode(this, false);
        // Sizes the spacer view to the status bar height so the content starts below the bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle(R.string.message_top_title);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new InfoListBaseAdapter();
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshMessages();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // 以最后一条推送的发送时间作为分页依据
        if (adapter.getList().size() == 0) {
            // With nothing shown there is no send time to page from, so the load-more spinner is
            // stopped and no request is made.
            refreshLayout.finishLoadMore();
            return;
        }
        InfoBean bean = (InfoBean) adapter.getList().get(adapter.getItemCount() - 1);
        // The parser stores each item's sendtime in the coverImage field, so this reads the send
        // time, not an image.
        String sendTime = bean.getCoverImage();
        presenter.loadMoreMessages(sendTime);
    }

    private void onItemClick(Object data, int position) {
        InfoJumpHelper.openInfoDetail(this, (InfoBean) data, "");
    }

    @Override
    protected void initData() {
        // Both calls start async work; the cached list is shown only if non-empty, and the refresh
        // result replaces the list through setList when it arrives.
        presenter.loadLocalMessages();
        presenter.refreshMessages();
    }

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showRefreshList(List<InfoBean> beanList) {
        finishLoading();
        adapter.setList(beanList);
    }

    @Override
    public void showMoreInfoList(List<InfoBean> beanList) {
        finishLoading();
        adapter.addList(beanList);
    }

    @Override
    public void showRefreshError() {
        finishLoading();
        // The empty view is shown only when nothing is listed, so a failed refresh keeps cached
        // messages visible.
        if (adapter.getList().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showMoreError() {
        finishLoading();
    }

    /**
     * Stops both refresh and load-more indicators, so whichever gesture started the request is
     * ended.
     */
    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        mJmStatusView.showEmpty(R.layout.message_nodata_bg,JmStatusView.DEFAULT_LAYOUT_PARAMS);
    }

    @Override
    public void toastMessage(String msg) {

    }

}
