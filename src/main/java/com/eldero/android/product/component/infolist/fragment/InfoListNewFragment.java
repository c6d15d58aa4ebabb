/*
 * Shows a pull-to-refresh page of info entries for one resource id: a two-column grid when the
 * common type is "5", a linear list otherwise. initView builds only the adapter for that mode, so
 * one of gridAdapter and delegateAdapter stays null, and every later method checks the type again
 * before touching an adapter. lazyLoad asks the presenter for cached and then fresh entries. The
 * presenter answers through the InfoListView callbacks, which fill the chosen adapter and pick
 * content or the no-data text. Refresh and load-more repeat or extend the request, and taps open
 * the entry's detail page.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.LazyFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoJumpHelper;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.config.AppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 描述：按 COMMON_TYPE 展示的信息列表（类型5为宫格）
 */
public class InfoListNewFragment extends LazyFragment<InfoListPresenter> implements InfoListContract.InfoListView {
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    private String resourceId;
    /**
     * Compared only through "5".equals, which also handles null, the value left when no arguments
     * were set. Any other value, including the "" default, means list mode.
     */
    private String commonType;
    private int searchFlag;
    private boolean showToolbar;

    private InfoListDelegateAdapter delegateAdapter;
    private InfoListGridAdapter gridAdapter;
    private DelegateAdapter layoutAdapter;

    /**
     * Same as newInstanceWithToolbar with the toolbar flag false.
     */
    public static InfoListNewFragment newInstance(String resourceId, String commonType, int searchFlag) {
        return newInstanceWithToolbar(resourceId, commonType, searchFlag, false);
    }

    public static InfoListNewFragment newInstanceWithToolbar(String resourceId, String commonType, int searchFlag, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", resourceId);
        bundle.putString("COMMON_TYPE", commonType);
        bundle.putInt("IS_SEARCH", searchFlag);
        bundle.putBoolean("showToolbar", showToolbar);
        InfoListNewFragment fragment = new InfoListNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Needs the bound views and the id that initView reads. Only the resource id is requested,
        // with the false flag, so no banner data is asked for.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadCachedInfos(resourceId, AppConfig.retryCount, false);
        presenter.refreshInfos(resourceId, AppConfig.retryCount, false);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {
        // Both calls run only in list mode, so the null delegateAdapter of grid mode is never
        // reached.
        if (!"5".equals(commonType)) {
            //类型5为宫格列表，此时没有列表适配器可暂停
            JzvdStd.releaseAllVideos();
            delegateAdapter.pauseAudio();
        }

    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID", "");
            commonType = bundle.getString("COMMON_TYPE", "");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
            showToolbar = bundle.getBoolean("showToolbar", false);
        }
        // The search bar shows only for a nonzero flag. A missing flag reads as 0 and hides it.
        searchRl.setVisibility(searchFlag == 0 ? View.GONE : View.VISIBLE);
        searchRl.setOnClickListener(this::onSearchClicked);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        if ("5".equals(commonType)) {
            // Two columns, with 12dp left and right padding, 10dp top and bottom padding, and 10dp
            // gaps both ways, each converted to pixels.
            GridLayoutHelper helper = new GridLayoutHelper(2);
            helper.setPadding(DensityUtils.dp2px(12.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(10.0F));
            helper.setVGap(DensityUtils.dp2px(10.0F));
            helper.setHGap(DensityUtils.dp2px(10.0F));
            // With auto-expand off, a short last row keeps normal cell width. For example, 5
            // entries fill rows of 2, 2 and 1, and the last entry stays half width.
            helper.setAutoExpand(false);
            gridAdapter = new InfoListGridAdapter(helper);
        } else {
            delegateAdapter = new InfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());
        }
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // true tells vlayout that view types are consistent across sub-adapters, so they are used
        // as they stand. Only one sub-adapter is ever added here.
        layoutAdapter = new DelegateAdapter(layoutManager, true);
        infoRv.setAdapter(layoutAdapter);
        if ("5".equals(commonType)) {
            layoutAdapter.addAdapter(gridAdapter);
        } else {
            layoutAdapter.addAdapter(delegateAdapter);
        }

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        if ("5".equals(commonType)) {
            gridAdapter.setItemClickListener(this::onGridItemClick);
        } else {
            delegateAdapter.setItemClickListener(this::onInfoItemClick);
        }
    }

    private void onSearchClicked(View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        intent.putExtra("resourceid", resourceId);
        startActivity(intent);
    }

    /**
     * Repeats only the fresh request. Cached entries are not read again.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshInfos(resourceId, AppConfig.retryCount, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Starts from a new InfoBean, so the request still goes out when the adapter is empty,
        // using that bean's own values as the cursor.
        InfoBean infoBean = new InfoBean();
        if ("5".equals(commonType)) {
            if (gridAdapter.getItems().size() > 0) {
                // Otherwise the last shown entry is the cursor. For example, with 12 grid items,
                // index 11 supplies the order id, top id and time.
                infoBean = gridAdapter.getItems().get(gridAdapter.getItemCount() - 1);
            }
        } else {
            if (delegateAdapter.getItems().size() > 0) {
                infoBean = delegateAdapter.getItems().get(delegateAdapter.getItemCount() - 1);
            }
        }
        String orderId = String.valueOf(infoBean.getOrderId());
        String topId = String.valueOf(infoBean.getTopId());
        String time = infoBean.getTime();
        presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, AppConfig.retryCount);
    }

    private void onGridItemClick(Object object, int position) {
        // The grid listener passes a plain Object, which is cast back to InfoBean here.
        InfoBean infoBean = (InfoBean) object;
        InfoJumpHelper.openInfoDetail(getActivity(), infoBean, "");
    }

    private void onInfoItemClick(InfoBean infoBean, int position) {
        InfoJumpHelper.openInfoDetail(getActivity(), infoBean, "");
    }

    /**
     * Toasts a network error when offline, then hides both the progress bar and the no-data text.
     */
    private void showContent() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Same offline toast, but shows the no-data text instead of hiding it.
     */
    private void showEmpty() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Left empty because this page never adds a banner adapter.
     */
    @Override
    public void showCachedInfosWithImages(List<InfoBean> viewPagerInfos, List<String> viewPagerImg, List<String> viewPagerTitle) {

    }

    @Override
    public void showCachedInfos(List<InfoBean> dataInfos) {
        showContent();
        // showContent runs even when the cache is empty, so the no-data text stays hidden until a
        // refresh callback decides.
        if ("5".equals(commonType)) {
            gridAdapter.setItems(dataInfos);
        } else {
            delegateAdapter.setItems(dataInfos);
        }

    }

    @Override
    public void showRefreshedInfosWithImages(List<InfoBean> viewPagerInfos, List<String> viewPagerImg, List<String> viewPagerTitle) {

    }

    @Override
    public void showRefreshedInfos(List<InfoBean> dataInfos) {
        // Ends both indicators and clears the no-more-data state. The items are then replaced, so
        // a refresh drops pages loaded earlier.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            gridAdapter.setItems(dataInfos);
            // Only the current mode's adapter decides: content when it has entries, the no-data
            // text when it is empty.
            if (gridAdapter.getItems() != null && gridAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        } else {
            delegateAdapter.setItems(dataInfos);
            if (delegateAdapter.getItems() != null && delegateAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        }
    }

    @Override
    public void showRefreshError() {
        // After a failed refresh the old items stay and decide the view. Unlike the success path,
        // the indicators end after that decision.
        if ("5".equals(commonType)) {
            if (gridAdapter.getItems() != null && gridAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        } else {
            if (delegateAdapter.getItems() != null && delegateAdapter.getItems().size() > 0) {
                showContent();
            } else {
                showEmpty();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showLoadedMoreInfos(List<InfoBean> loadMoreInfos) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            // Appended at the end, so the next load-more takes its cursor from the new last entry.
            gridAdapter.addItems(loadMoreInfos);
        } else {
            delegateAdapter.addItems(loadMoreInfos);
        }
    }

    @Override
    public void showLoadMoreError() {
        // When offline, shows a toast. Items stay unchanged, and both indicators end.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }
}
