/*
 * Shows a pull-to-refresh page of info entries, with a banner stacked above the list by vlayout
 * sub-adapters. initView reads the ids from the arguments and builds the adapters. lazyLoad asks
 * the presenter for cached and then fresh data for both the banner id and the resource id. The
 * presenter answers through the InfoListView callbacks below, which fill the adapters and choose
 * between content and the no-data text. Refresh repeats the fresh requests, load-more asks for
 * entries after the last one shown, and taps on a banner page or a list entry open that entry's
 * detail page.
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.LazyFragment;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoJumpHelper;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListDelegateAdapter;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.config.AppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 描述：带banner的信息列表
 */
public class InfoListBannerNewFragment extends LazyFragment<InfoListPresenter> implements InfoListContract.InfoListView {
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

    /**
     * List sub-adapter. It is added to the outer adapter in initView, and paging reads its items.
     */
    private InfoListDelegateAdapter delegateAdapter;
    /**
     * Banner sub-adapter. It is built in initView but only added to the outer adapter when banner
     * data arrives, at index 0 so it sits above the list.
     */
    private InfoBannerNewAdapter bannerAdapter;
    /**
     * Outer vlayout adapter that stacks the sub-adapters in the order they were added.
     */
    private DelegateAdapter layoutAdapter;

    private String resourceId;
    private String bannerId;
    private int searchFlag;
    /**
     * Entries behind the banner pages, kept so a banner tap position can be turned back into an
     * InfoBean. It stays null until a with-images callback stores it.
     */
    private List<InfoBean> bannerItems;
    private boolean showToolbar;

    /**
     * Puts the ids, search flag and toolbar flag into the argument bundle, under the same keys
     * initView reads back.
     */
    public static InfoListBannerNewFragment newInstance(String resourceId, String bannerId, int searchFlag, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", resourceId);
        bundle.putString("BANNER_ID", bannerId);
        bundle.putInt("IS_SEARCH", searchFlag);
        bundle.putBoolean("showToolbar", showToolbar);
        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void lazyLoad() {
        // Needs initView to have run first, because it uses the bound views and the ids read from
        // the arguments. The progress bar stays up until a callback calls showContent or
        // showEmpty. Each id is first loaded from cache and then refreshed: the banner id with the
        // true flag, the resource id with false.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadCachedInfos(bannerId, AppConfig.columnCount, true);
        presenter.loadCachedInfos(resourceId, AppConfig.retryCount, false);
        presenter.refreshInfos(bannerId, AppConfig.columnCount, true);
        presenter.refreshInfos(resourceId, AppConfig.retryCount, false);
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {
        // Releases every player of the video library, not only this list's players, and then
        // pauses audio in the list adapter.
        JzvdStd.releaseAllVideos();
        delegateAdapter.pauseAudio();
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
            resourceId = bundle.getString("RESOURCE_ID");
            bannerId = bundle.getString("BANNER_ID");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
            showToolbar = bundle.getBoolean("showToolbar", false);
        }
        // The search bar shows only for a nonzero flag. A missing flag, or a null bundle, leaves
        // it at 0 and hides the bar.
        searchRl.setVisibility(searchFlag == 0 ? View.GONE : View.VISIBLE);
        searchRl.setOnClickListener(this::onSearchClicked);
        delegateAdapter = new InfoListDelegateAdapter(new LinearLayoutHelper(), getActivity());
        bannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(), "7");
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        // A pool just for this list, holding at most 10 spare holders of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // false tells vlayout that view types are not shared across sub-adapters, so it keeps each
        // adapter's types apart. Only the list adapter is added at this point.
        layoutAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(layoutAdapter);
        layoutAdapter.addAdapter(delegateAdapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        bannerAdapter.setOnBannerClickListener(this::onBannerItemClick);
        delegateAdapter.setItemClickListener(this::onInfoItemClick);
    }

    private void onSearchClicked(View v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        intent.putExtra("resourceid", resourceId);
        startActivity(intent);
    }

    /**
     * Repeats only the fresh requests from lazyLoad, banner id first. Cached data is not read
     * again.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshInfos(bannerId, AppConfig.columnCount, true);
        presenter.refreshInfos(resourceId, AppConfig.retryCount, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // With no entries there is no cursor to page from, so no request is sent.
        if (delegateAdapter.getItems().size() > 0) {
            // The last entry shown is the paging cursor, and its order id, top id and time go to
            // the presenter. For example, with 20 entries, index 19 is used.
            InfoBean infoBean = delegateAdapter.getItems().get(delegateAdapter.getItemCount() - 1);
            String orderId = String.valueOf(infoBean.getOrderId());
            String topId = String.valueOf(infoBean.getTopId());
            String time = infoBean.getTime();
            presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, AppConfig.retryCount);
        }
    }

    private void onBannerItemClick(int position) {
        // position indexes bannerItems, so banner pages must be in the same order as the entries
        // passed with their images.
        InfoBean banner = bannerItems.get(position);
        InfoJumpHelper.openInfoDetail(getActivity(), banner, "");
    }

    private void onInfoItemClick(InfoBean infoBean, int position) {
        InfoJumpHelper.openInfoDetail(getActivity(), infoBean, "");
    }

    private void showContent() {
        // Both showContent and showEmpty toast a network error when offline and hide the progress
        // bar. They differ only in whether the no-data text shows.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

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

    @Override
    public void showCachedInfosWithImages(List<InfoBean> viewPagerInfos, List<String> viewPagerImg, List<String> viewPagerTitle) {
        showContent();
        // bannerItems is replaced on each with-images callback, so banner taps always map to the
        // latest entries.
        bannerItems = viewPagerInfos;
        // Inserted at index 0, ahead of the list sub-adapter.
        layoutAdapter.addAdapter(0, bannerAdapter);
        bannerAdapter.setData(viewPagerImg, viewPagerTitle);
    }

    @Override
    public void showCachedInfos(List<InfoBean> dataInfos) {
        showContent();
        // Cached entries replace the list without an emptiness check, so the no-data text stays
        // hidden until a refresh callback decides.
        delegateAdapter.setItems(dataInfos);
    }

    @Override
    public void showRefreshedInfosWithImages(List<InfoBean> viewPagerInfos, List<String> viewPagerImg, List<String> viewPagerTitle) {
        bannerItems = viewPagerInfos;
        // The page counts as having content if either the list or the banner has entries. The
        // no-data text shows only when both are empty or null.
        if (delegateAdapter.getItems() != null && delegateAdapter.getItems().size() > 0) {
            showContent();
        } else if (bannerItems != null && bannerItems.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
        // Removing first keeps a single banner entry in the outer adapter and puts it back at
        // index 0 after every refresh.
        layoutAdapter.removeAdapter(bannerAdapter);
        layoutAdapter.addAdapter(0, bannerAdapter);
        bannerAdapter.setData(viewPagerImg, viewPagerTitle);
    }

    @Override
    public void showRefreshedInfos(List<InfoBean> dataInfos) {
        // Ends both the refresh and load-more indicators, since either gesture may be waiting, and
        // clears the no-more-data state so load-more can fire again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Replaces rather than appends, so a refresh drops pages loaded earlier.
        delegateAdapter.setItems(dataInfos);
        if (delegateAdapter.getItems() != null && delegateAdapter.getItems().size() > 0) {
            showContent();
        } else if (bannerItems != null && bannerItems.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showRefreshError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // After a failed refresh the existing items stay, and the same either-list rule picks
        // content or empty.
        if (delegateAdapter.getItems() != null && delegateAdapter.getItems().size() > 0) {
            showContent();
        } else if (bannerItems != null && bannerItems.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showLoadedMoreInfos(List<InfoBean> loadMoreInfos) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Appended at the end, so the next load-more takes its cursor from the new last entry.
        delegateAdapter.addItems(loadMoreInfos);
    }

    @Override
    public void showLoadMoreError() {
        // When offline, shows only a toast. The list is left as it was, and both indicators end.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }
}
