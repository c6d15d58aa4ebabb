/*
 * Builds the home screen as a stack of vlayout sub-adapters inside one RecyclerView, fed by data
 * the presenter sends back through the View2 callbacks. initData reads the channel id and the
 * signed-in user, asks the presenter for the home resources and the component page, and subscribes
 * to RxBus login, logout and collect events. showResources stores the resource list and then
 * either requests the user's apps or rebuilds at once, and showApps and showNoData store the app
 * list and rebuild. refreshHomeList throws away every section and re-creates them in resource
 * order, so the fields resources, lightApps and user together decide what is shown.
 */
package com.eldero.android.product.component.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;
import com.eldero.android.product.component.InfoJumpHelper;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.shaanxi.user.model.SsoRequests;
import com.eldero.android.product.shaanxi.user.model.UserBean;
import com.eldero.android.product.shaanxi.work.activity.WorkGuideActivity;
import com.eldero.android.product.shaanxi.work.adapter.WorkServiceAdapter;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View2 {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.home_search_iv)
    ImageView searchIv;
    @BindView(R.id.home_scan_iv)
    ImageView scanIv;
    /**
     * Section definitions from the last showResources call; stays an empty list until then, which
     * makes a rebuild add nothing.
     */
    private List<ResourceBean> resources = new ArrayList<>();
    /**
     * The signed-in user's own apps; they are used only for app resources with layout "1", and
     * only while user is non-null and this list is non-empty.
     */
    private List<AppRecord> lightApps = new ArrayList<>();
    /**
     * Sections currently handed to delegateAdapter. It is null until the first refreshHomeList,
     * and each rebuild replaces it with a new list.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    /**
     * Read from the "channelid" argument in initData. It stays null when the fragment has no
     * arguments, and becomes "" when the key is absent.
     */
    private String channelId;
    /**
     * Null while nobody is signed in. It decides whether showResources loads the user's apps
     * before rebuilding.
     */
    private UserBean user = null;

    /**
     * The "channelid" key must match the one initData reads back.
     */
    public static HomeFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("channelid", channelId);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Sizes the spacer view to the status bar height so the header content starts below the
        // status bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        // A shared pool that caps the spare holders kept per view type: types 14 to 16 keep one,
        // 18 to 21 keep ten, and the other listed types keep five. Type 23 is the type
        // HomeMineAppAdapter reports.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 5);
        recycledViewPool.setMaxRecycledViews(1, 5);
        recycledViewPool.setMaxRecycledViews(2, 5);
        recycledViewPool.setMaxRecycledViews(3, 5);
        recycledViewPool.setMaxRecycledViews(4, 5);
        recycledViewPool.setMaxRecycledViews(5, 5);
        recycledViewPool.setMaxRecycledViews(6, 5);
        recycledViewPool.setMaxRecycledViews(7, 5);
        recycledViewPool.setMaxRecycledViews(8, 5);
        recycledViewPool.setMaxRecycledViews(9, 5);
        recycledViewPool.setMaxRecycledViews(10, 5);
        recycledViewPool.setMaxRecycledViews(11, 5);
        recycledViewPool.setMaxRecycledViews(12, 5);
        recycledViewPool.setMaxRecycledViews(13, 5);
        recycledViewPool.setMaxRecycledViews(14, 1);
        recycledViewPool.setMaxRecycledViews(15, 1);
        recycledViewPool.setMaxRecycledViews(16, 1);
        recycledViewPool.setMaxRecycledViews(17, 5);
        recycledViewPool.setMaxRecycledViews(18, 10);
        recycledViewPool.setMaxRecycledViews(19, 10);
        recycledViewPool.setMaxRecycledViews(20, 10);
        recycledViewPool.setMaxRecycledViews(21, 10);
        recycledViewPool.setMaxRecycledViews(22, 5);
        recycledViewPool.setMaxRecycledViews(23, 5);
        homeRv.setRecycledViewPool(recycledViewPool);

        // Passing true keeps each sub-adapter's own item view type, so the type numbers configured
        // in the pool above refer to those types directly.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        homeRv.setAdapter(delegateAdapter);

        // 刷新
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));

        // 搜索
        searchIv.setOnClickListener(v -> onSearchClick(v));

        // 二维码
        scanIv.setOnClickListener(v -> onScanClick(v));
    }

    /**
     * Pull-to-refresh reloads only the component page. In this class the spinner is stopped only
     * by showResources or showEmptyView.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadCompPage(channelId);
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void onScanClick(View view) {
        requestCameraPermission();
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // The request emits a single Boolean. The subscription's return value is not kept, which
        // is why the CheckResult lint warning is suppressed.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(new String[]{Manifest.permission.CAMERA})
                .subscribe(granted -> onPermissionResult(granted));
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            // Request code 1 identifies the QR scan result.
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.show("您已拒绝权限，无法使用二维码组件");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The channel id must be set before the two presenter loads below, because both take it as
        // their argument.
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channelid", "");
        }

        SsoRequests ssoRequests = new SsoRequests();
        // The user is read before any data is loaded, so the first showResources already knows
        // whether to request the user's apps.
        user = ssoRequests.getCurrentUser();
        presenter.loadHomeResources(channelId);
        presenter.loadCompPage(channelId);

        // 登录成功
        RxBus.getInstance()
                .observe("loginSuccess")
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(rxEvent -> onLoginSuccess(ssoRequests, rxEvent));

        // 注销登录
        RxBus.getInstance()
                .observe("logout")
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(rxEvent -> onLogout(rxEvent));

        // 收藏
        RxBus.getInstance()
                .observe("collect")
                .compose(bindToLifecycle())
                .subscribe(rxEvent -> onCollect(rxEvent));
    }

    /**
     * Re-reads the user after login, then asks for that user's apps; showApps then rebuilds the
     * list with them.
     */
    private void onLoginSuccess(SsoRequests ssoRequests, RxEvent rxEvent) throws Exception {
        user = ssoRequests.getCurrentUser();
        presenter.loadMineApps(user.getUserId());
    }

    /**
     * Clearing user makes the rebuild fall back to each resource's default apps even though
     * lightApps still holds the old list.
     */
    private void onLogout(RxEvent rxEvent) throws Exception {
        user = null;
        refreshHomeList();
    }

    /**
     * Reloads the user's apps after a collect event so the "1"-layout app section reflects the
     * change.
     */
    private void onCollect(RxEvent rxEvent) throws Exception {
        presenter.loadMineApps(user.getUserId());
    }

    @Override
    protected int detachView() {
        // Layout inflated for this fragment.
        return R.layout.home_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        // Only stops the refresh spinner. The sections already on screen stay as they are.
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // Example: with a signed-in user the list is rebuilt later, in showApps; with user null it
        // is rebuilt here straight away.
        this.resources = resources;
        refreshLayout.finishRefresh();
        if (user != null) {
            presenter.loadMineApps(user.getUserId());
        } else {
            refreshHomeList();
        }
    }

    @Override
    public void showApps(List<AppRecord> lightApps) {
        this.lightApps = lightApps;
        refreshHomeList();
    }

    @Override
    public void showNoData() {
        // Emptying the list makes "1"-layout app sections show the resource's own apps instead.
        this.lightApps.clear();
        refreshHomeList();
    }

    private void refreshHomeList() {
        // Removes the previous sections before a new list is built, so the sections don't pile up
        // across rebuilds.
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        // Clearing the children and setting the same adapter again makes the RecyclerView drop its
        // current item views and bind from scratch.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);

        // resourceType "1" adds a service block. Type "2" adds a banner for commonType "7" or "8"
        // or a notice list for "9". Type "3" adds apps. Any other type or commonType adds nothing,
        // and a null list adds nothing.
        for (int i = 0; resources != null && i < resources.size(); i++) {
            ResourceBean resource = resources.get(i);
            if ("1".equals(resource.getResourceType())) {
                // 服务组件
                addServiceItem(resource.getResourceId(), resource.getResourceName());
            } else if ("2".equals(resource.getResourceType())) { // 资讯组件
                String commonType = resource.getCommonType();
                if ("7".equals(commonType) || "8".equals(commonType)) {
                    // 轮播资讯或幻灯
                    addBannerItem(resource.getInfos(), commonType);
                } else if ("9".equals(commonType)) {
                    // 通知公告
                    addNoticeItem(resource, resource.getInfos());
                }
            } else if ("3".equals(resource.getResourceType())) { // 应用组件
                // With applayout "1" the section is a title row followed by the two-column app
                // grid. Any other value gives a four-column grid followed by a spacer.
                if ("1".equals(resource.getApplayout())) {
                    SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
                    linearLayoutHelper.setBgColor(Color.WHITE);
                    ColumnTitleAdapter oneColumnAdapter = new ColumnTitleAdapter(linearLayoutHelper, resource.getResourceName());
                    adapters.add(oneColumnAdapter);

                    // The user's apps replace the resource defaults only when someone is signed in
                    // and that list is non-empty.
                    if (user != null && lightApps != null && lightApps.size() != 0) {
                        addMineApps(lightApps);
                    } else {
                        addMineApps(resource.getApps());
                    }
                } else {
                    // 宫格
                    addLightApps(resource.getApps());
                    SpaceAdapter spaceAdapter = new SpaceAdapter();
                    adapters.add(spaceAdapter);
                }
            }
        }
        // All sections are added in one call, in the order the resources listed them.
        delegateAdapter.addAdapters(adapters);
    }

    /**
     * 服务
     */
    private void addServiceItem(String resourceId, String resourceName) {
        // The group click opens WorkGuideActivity with mode 1 and the frame click with mode 2,
        // both for this resource id. A spacer follows the block.
        WorkServiceAdapter workServiceAdapter = new WorkServiceAdapter(resourceName);
        adapters.add(workServiceAdapter);
        workServiceAdapter.setListener(new WorkServiceAdapter.OnServiceClickListener() {
            @Override
            public void onGroupClick() {
                WorkGuideActivity.intentActivity(getActivity(), resourceId, 1);
            }

            @Override
            public void onFrameClick() {
                WorkGuideActivity.intentActivity(getActivity(), resourceId, 2);
            }
        });
        SpaceAdapter spaceAdapter = new SpaceAdapter();
        adapters.add(spaceAdapter);
    }

    /**
     * 资讯轮播图
     */
    private void addBannerItem(List<InfoBean> infos, String commonType) {
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(linearLayoutHelper, commonType);
        adapters.add(homeBannerAdapter);
        List<String> imgList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        // Each image URL keeps only its first comma-separated entry and has "_middle" swapped for
        // "_source". Example: "a_middle.jpg,b_middle.jpg" becomes "a_source.jpg".
        for (int i = 0; infos != null && i < infos.size(); i++) {
            String imgUrl = infos.get(i).getImageUrl();
            if (imgUrl.contains(",")) {
                imgUrl = imgUrl.split(",")[0].replaceAll("_middle", "_source");
            } else {
                imgUrl = imgUrl.replaceAll("_middle", "_source");
            }
            imgList.add(imgUrl);
            titleList.add(infos.get(i).getTitleText());
        }

        /*
        轮播图两张时特殊处理（备份数据）
        */
        if (imgList.size() == 2 && titleList.size() == 2) {
            // Two slides are doubled to four, A B A B, so positions 2 and 3 show copies.
            // onBannerClick maps them back with position % 2.
            imgList.add(imgList.get(0));
            imgList.add(imgList.get(1));
            titleList.add(titleList.get(0));
            titleList.add(titleList.get(1));
        }
        homeBannerAdapter.setData(imgList, titleList);
        homeBannerAdapter.setBannerClickListener(position -> {
            onBannerClick(infos, position);
        });
    }

    private void onBannerClick(List<InfoBean> infos, int position) {
        /*
            轮播图两张时特殊处理，根据位置判断 （备份数据）
        */
        int index;
        // Example: with two infos, position 3 gives index 3 % 2 = 1, the second info. With three
        // or more infos the position is used as is.
        if (infos == null || infos.size() >= 3) {
            index = position;
        } else {
            index = position % 2;
        }
        InfoJumpHelper.openInfoDetail(getActivity(), infos.get(index), "");
    }

    /**
     * 通知公告
     */
    private void addNoticeItem(ResourceBean resource, List<InfoBean> infos) {
        // The arrow opens the whole resource in WrapFragmentActivity, while a row opens that
        // single info's detail.
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        InfoListNoticeAdapter adapter = new InfoListNoticeAdapter(linearLayoutHelper, infos);
        adapters.add(adapter);
        adapter.setListener(new InfoListNoticeAdapter.OnNoticeClickListener() {
            @Override
            public void onArrowClick() {
                WrapFragmentActivity.intent(getActivity(), resource);
            }

            @Override
            public void onItemClick(InfoBean infoBean) {
                InfoJumpHelper.openInfoDetail(getActivity(), infoBean, "");
            }
        });
        SpaceAdapter spaceAdapter = new SpaceAdapter();
        adapters.add(spaceAdapter);
    }

    /**
     * 我的应用
     */
    private void addMineApps(List<AppRecord> mineApps) {
        // A two-column grid with 22dp side padding, 13dp bottom padding, 17dp horizontal gap and
        // 12.5dp vertical gap. AutoExpand is off, so a short last row is not stretched.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setPadding(DensityUtils.dp2px(22), 0, DensityUtils.dp2px(22), DensityUtils.dp2px(13));
        gridLayoutHelper.setHGap(DensityUtils.dp2px(17));
        gridLayoutHelper.setVGap(DensityUtils.dp2px(12.5f));

        HomeMineAppDefaultAdapter mineAppAdapter = new HomeMineAppDefaultAdapter(gridLayoutHelper);
        adapters.add(mineAppAdapter);
        mineAppAdapter.replaceApps(mineApps);
        mineAppAdapter.setListener((appBean, position) -> onMineAppClick(mineAppAdapter, appBean, position));
    }

    private void onMineAppClick(HomeMineAppDefaultAdapter mineAppAdapter, AppRecord appBean, int position) {
        // The last cell is the "全部服务" entry rather than an app. It switches the parent
        // HomeCenterFragment to tab 1, and does nothing under any other parent.
        if (position == mineAppAdapter.getItemCount() - 1) {
            // 全部服务
            if (getParentFragment() instanceof HomeCenterFragment) {
                ((HomeCenterFragment) getParentFragment()).selectTab(1);
            }
        } else {
            AppDetailActivity.intentActivity(getActivity(), appBean.getTitle(), appBean.getTime(), appBean.getSendTime());
        }
    }

    private void addLightApps(List<AppRecord> appList) {
        // A four-column grid with 5dp padding on each side; autoExpand is off, so a short last row
        // is not stretched.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setBgColor(Color.WHITE);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setPaddingLeft(DensityUtils.dp2px(5));
        gridLayoutHelper.setPaddingRight(DensityUtils.dp2px(5));

        LightAppAdapter lightAppAdapter = new LightAppAdapter(gridLayoutHelper, "2", 43);
        adapters.add(lightAppAdapter);
        lightAppAdapter.setItems(appList);
        lightAppAdapter.setOnItemClickListener((appBean, position) -> {
            onLightAppClick(appBean, position);
        });
    }

    private void onLightAppClick(AppRecord appBean, int position) {
        // Opens the same detail screen as a tap on a user's app.
        AppDetailActivity.intentActivity(getActivity(), appBean.getTitle(), appBean.getTime(), appBean.getSendTime());

    }
}
