/*
 * Builds the service tab: a status-bar spacer, a fixed title, search and scan buttons, and a
 * vlayout list whose sections come from resources delivered by HomePresenter. initView sets up a
 * VirtualLayoutManager with one DelegateAdapter and a shared view pool. initData reads the channel
 * id from the arguments and asks the presenter for content, which comes back through
 * showResources. showResources drops the previous section adapters and rebuilds them in list
 * order, choosing a titled linear list with a fold toggle, a two-column grid or a four-column grid
 * for each resource. Item taps open AppDetailActivity, except the grid's trailing entry, which
 * opens ServiceMoreActivity; scanning first asks for camera permission through RxPermissions.
 */
package com.eldero.android.product.shaanxi.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.component.home.SpaceAdapter;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.LinkedList;
import java.util.List;

public class ServiceFragment extends BaseFragment<HomePresenter> implements HomeContract.View2 {

    /**
     * Section adapters in top-to-bottom order; showResources replaces the whole list each time and
     * hands it to delegateAdapter in one batch.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * The only adapter attached to homeRv; sections are swapped inside it rather than replacing
     * it.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Stays null if the fragment has no arguments, because initData assigns it only when a Bundle
     * exists; newInstance always supplies one.
     */
    private String channelId;

    @BindView(R.id.recycler_view)
    RecyclerView homeRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.top_title_tv)
    TextView titleTv;
    @BindView(R.id.top_search_iv)
    ImageView searchIv;
    @BindView(R.id.top_scan_iv)
    ImageView scanIv;

    /**
     * Use this factory rather than the constructor so that initData finds the id under the
     * "channelid" key.
     */
    public static ServiceFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelid", channelId);
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_tab_fragment;
    }

    @Override
    protected void initView() {
        // Sizes the spacer view to the status bar height so the title row sits below it.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        titleTv.setText("服务");

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        // Recycled view limits per item view type
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Each count caps how many detached views of that type are kept for reuse; types not
        // listed keep the pool's default of 5.
        viewPool.setMaxRecycledViews(15, 1);
        viewPool.setMaxRecycledViews(16, 5);
        viewPool.setMaxRecycledViews(17, 5);
        viewPool.setMaxRecycledViews(18, 10);
        viewPool.setMaxRecycledViews(19, 10);
        viewPool.setMaxRecycledViews(21, 2);

        homeRv.setRecycledViewPool(viewPool);
        // With the second argument true, the view types reported by the section adapters are used
        // as they are, so the pool limits above apply to those type numbers directly.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        homeRv.setAdapter(delegateAdapter);

        // Pull-to-refresh ends through finishRefresh in showResources or showEmptyView.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        searchIv.setOnClickListener(this::onSearchClick);
        scanIv.setOnClickListener(this::onScanClick);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelid", "");
        }
        // Without arguments, channelId is passed to both loads as null.
        presenter.loadHomeResources(channelId);
        presenter.loadCompPage(channelId);
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Rebuilds the whole list from resourceBeans. Only resources whose type is "3" produce
     * content, and each adds a SpaceAdapter first. The resource named "推荐服务" then gets a linear
     * list with a fold toggle, applayout "1" gets a two-column grid, and anything else gets a
     * four-column grid. A null or empty list leaves the screen empty once the old sections are
     * removed.
     */
    @Override
    public void showResources(List<ResourceBean> resourceBeans) {
        refreshLayout.finishRefresh();
        // Removes the previous build's sections before the field points to a new list.
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        // Detaching the old child views and setting the adapter again makes the RecyclerView lay
        // out the new sections from scratch.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        for (int i = 0; resourceBeans != null && i < resourceBeans.size(); i++) {
            ResourceBean resourceBean = resourceBeans.get(i);
            if ("3".equals(resourceBean.getResourceType())) {
                SpaceAdapter spaceAdapter = new SpaceAdapter();
                adapters.add(spaceAdapter);
                if ("推荐服务".equals(resourceBean.getResourceName())) {
                    addHorizontalApps(resourceBean, resourceBean.getApps());
                } else {
                    if ("1".equals(resourceBean.getApplayout())) {
                        List<AppRecord> apps = resourceBean.getApps();
                        if ("直通全省服务".equals(resourceBean.getResourceName())) {
                            // The blank record goes into the bean's own list, so it becomes the
                            // grid's last item, the position onMoreItemClick checks for the link
                            // to the more page.
                            apps.add(new AppRecord());
                        }
                        // The second-to-last resource links its "more" page to the last resource's id
                        if (i == resourceBeans.size() - 2) {
                            // Example: with five resources, the one at index 3 passes the id of
                            // index 4; every other grid gets an empty column id.
                            addGridApps(resourceBean, apps, resourceBeans.get(i + 1).getResourceId());
                        } else {
                            addGridApps(resourceBean, apps, "");
                        }
                    } else {
                        addColumnApps(resourceBean.getApps());
                    }
                }
            }
        }

        // Adding all sections in one call after the loop keeps the order in which they were built.
        delegateAdapter.addAdapters(adapters);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Only loadCompPage runs again here; loadHomeResources from initData is not repeated.
        presenter.loadCompPage(channelId);
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void onScanClick(View view) {
        requestCameraPermission();
    }

    /**
     * The returned subscription is not kept, hence the lint suppression; the answer arrives in
     * onCameraPermissionResult.
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.show("您已拒绝权限，无法使用二维码组件");
        }
    }

    /**
     * Adds a title row, then the apps in a linear list with 11dp between items, then a fold toggle
     * when there are more than two apps. Example: three apps give title, list and toggle; two apps
     * give title and list, with a 12dp bottom padding where the toggle would be.
     */
    private void addHorizontalApps(ResourceBean resourceBean, List<AppRecord> appRecords) {
        ServiceTitleAdapter titleAdapter = new ServiceTitleAdapter(new SingleLayoutHelper(), resourceBean.getResourceName());
        adapters.add(titleAdapter);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(DensityUtils.dp2px(11));
        final ServiceOneAdapter oneAdapter = new ServiceOneAdapter(linearLayoutHelper);
        adapters.add(oneAdapter);
        if (appRecords.size() > 2) {
            linearLayoutHelper.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0);
        } else {
            linearLayoutHelper.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), DensityUtils.dp2px(12));
        }

        oneAdapter.setItems(appRecords);
        oneAdapter.setOnItemClickListener(this::onOneAppClick);

        if (appRecords.size() > 2) {
            FoldUnfoldAdapter foldUnfoldAdapter = new FoldUnfoldAdapter();
            adapters.add(foldUnfoldAdapter);
            // The toggle reports the wanted state, and applyFold forwards it to the list adapter
            // captured here.
            foldUnfoldAdapter.setListener(collapse -> applyFold(oneAdapter, collapse));
        }
    }

    private void onOneAppClick(AppRecord record, int position) {
        AppDetailActivity.intentActivity(getActivity(), record.getTitle(), record.getTime(), record.getSendTime());
    }

    private static void applyFold(ServiceOneAdapter oneAdapter, boolean collapse) {
        if (collapse) {
            oneAdapter.collapse();
        } else {
            oneAdapter.expand();
        }
    }

    /**
     * Adds a title row and a two-column grid with 10dp side padding, 12dp bottom padding and 8dp
     * gaps; columnId is captured for the click handler.
     */
    private void addGridApps(ResourceBean resourceBean, List<AppRecord> appRecords, String columnId) {
        ServiceTitleAdapter titleAdapter = new ServiceTitleAdapter(new SingleLayoutHelper(), resourceBean.getResourceName());
        adapters.add(titleAdapter);

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // With auto-expand off, an odd last item keeps one column's width instead of stretching
        // across the row.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), DensityUtils.dp2px(12));
        gridLayoutHelper.setHGap(DensityUtils.dp2px(8));
        gridLayoutHelper.setVGap(DensityUtils.dp2px(8));
        final LightAppAdapter gridAdapter = new LightAppAdapter(gridLayoutHelper, "1");
        adapters.add(gridAdapter);

        gridAdapter.setItems(appRecords);
        gridAdapter.setOnItemClickListener((record, position) -> onMoreItemClick(gridAdapter, columnId, record, position));
    }

    private void onMoreItemClick(LightAppAdapter gridAdapter, String columnId, AppRecord record, int position) {
        // An item at the last grid position whose source is empty opens the more page for
        // columnId; every other item opens its detail page. Grids built with an empty columnId
        // still open the more page, passing that empty id.
        if (StringUtils.isEmpty(record.getSource()) && position == gridAdapter.getItemCount() - 1) {
            ServiceMoreActivity.intent(getActivity(), columnId);
        } else {
            AppDetailActivity.intentActivity(getActivity(), record.getTitle(), record.getTime(), record.getSendTime());
        }
    }

    /**
     * Adds a four-column grid with no title row and default padding; each tap opens the app's
     * detail page.
     */
    private void addColumnApps(List<AppRecord> appRecords) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setAutoExpand(false);
        final LightAppAdapter columnAdapter = new LightAppAdapter(gridLayoutHelper, "2");
        adapters.add(columnAdapter);

        columnAdapter.setItems(appRecords);
        columnAdapter.setOnItemClickListener(this::onAppClick);
    }

    private void onAppClick(AppRecord record, int position) {
        AppDetailActivity.intentActivity(getActivity(), record.getTitle(), record.getTime(), record.getSendTime());
    }

    /**
     * This method and showNoData have empty bodies, so these callbacks change nothing on screen.
     */
    @Override
    public void showApps(List<AppRecord> appRecord) {
    }

    @Override
    public void showNoData() {
    }
}
