/*
 * Shows a flagship's home page as a stack of sections in one RecyclerView laid out by vlayout. The
 * flagship id and title arrive as intent extras. The presenter loads the columns for that id and
 * returns them through showHomePage, and rebuildPage turns each ResourceBean into one or more
 * section adapters in list order. Pull-to-refresh repeats the same load with the stored id, and
 * each reply stops the refresh indicator. Taps on banners, notices and apps open detail screens
 * through InfoJumpHelper, WrapFragmentActivity or AppDetailActivity.
 */
package com.eldero.android.product.shaanxi.flagship.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoJumpHelper;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeBannerAdapter;
import com.eldero.android.product.component.home.HomeMineAppDefaultAdapter;
import com.eldero.android.product.component.home.SpaceAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.activity.AppDetailActivity;
import com.eldero.android.product.component.lightapp.model.AppRecord;
import com.eldero.android.product.shaanxi.flagship.adapter.FlagshipImageAdapter;
import com.eldero.android.product.shaanxi.flagship.adapter.FlagshipNoticeAdapter;
import com.eldero.android.product.shaanxi.flagship.contract.HomePageContract;
import com.eldero.android.product.shaanxi.flagship.presenter.FlagshipHomePresenter;
import com.eldero.android.product.shaanxi.service.ServiceTitleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FlagshipHomeActivity extends BaseActivity<FlagshipHomePresenter> implements HomePageContract.HomePageView {

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView homeRv;
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;

    /**
     * Intent extra keys, written by intentActivity and read back by initData.
     */
    public static final String IID = "iid";
    public static final String TITLE = "title";

    /**
     * Section adapters of the page now on screen; rebuildPage detaches this whole set from the
     * delegate and replaces it on every load.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Last resource list from the presenter, in the order received; each entry becomes zero, one
     * or more sections.
     */
    private List<ResourceBean> homeItems = new ArrayList<>();
    private DelegateAdapter delegateAdapter;
    /**
     * Id read from the launching intent and reused by pull-to-refresh, so a refresh reloads the
     * same flagship.
     */
    private String flagshipId;

    /**
     * Starts the page for one flagship; iid is what the presenter loads columns for, and title
     * goes straight into the top bar.
     */
    public static void intentActivity(Activity context, String iid, String title) {
        Intent intent = new Intent();
        intent.putExtra(IID, iid);
        intent.putExtra(TITLE, title);
        intent.setClass(context, FlagshipHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_list_activity;
    }

    @Override
    protected void initView() {
        ScreenUtils.setStatusBar(this, false);
        // Sizes the placeholder bar to the status bar height so the top bar sits below the status
        // bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        // Private view pool capped per view type. The types are those the section adapters report,
        // for example 24 from FlagshipImageAdapter and 16 from FlagshipNoticeAdapter, each allowed
        // one spare view.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(14, 1);
        pool.setMaxRecycledViews(15, 1);
        pool.setMaxRecycledViews(16, 1);
        pool.setMaxRecycledViews(17, 5);
        pool.setMaxRecycledViews(18, 10);
        pool.setMaxRecycledViews(19, 10);
        pool.setMaxRecycledViews(20, 10);
        pool.setMaxRecycledViews(21, 10);
        pool.setMaxRecycledViews(22, 5);
        pool.setMaxRecycledViews(23, 5);
        pool.setMaxRecycledViews(24, 1);
        homeRv.setRecycledViewPool(pool);
        // With the true flag the delegate keeps each sub-adapter's own view types, so the pool
        // caps above apply by those numbers and sections of the same type can share recycled
        // views.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        homeRv.setAdapter(delegateAdapter);
        // Only pull-down refresh is used; the page has no paging.
        refreshLayout.setEnableLoadMore(false);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(this::onRefresh);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * Reloads with the id kept from the intent; showHomePage or showEmptyView stops the indicator
     * later.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        presenter.loadColumns(flagshipId);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // If the extra is absent, flagshipId stays null and is still passed to the presenter.
        if (getIntent() != null) {
            Intent intent = getIntent();
            flagshipId = intent.getStringExtra(IID);
            String title = intent.getStringExtra(TITLE);
            mJmTopBar.setTitle(title);
        }
        presenter.loadColumns(flagshipId);
    }

    @Override
    public void setPresenter() {
        presenter = new FlagshipHomePresenter();
    }

    /**
     * Only stops the refresh indicator; sections from an earlier load stay on screen.
     */
    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showHomePage(List<ResourceBean> resources) {
        // Replaces the stored list before rebuilding; a null list gives an empty page because the
        // loop in rebuildPage checks for null.
        homeItems = resources;
        refreshLayout.finishRefresh();
        rebuildPage();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Old adapters are detached, and the RecyclerView is cleared and reattached to the same
     * delegate so no stale child views survive. New adapters are then collected in order and added
     * in one call at the end.
     */
    private void rebuildPage() {
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        for (int i = 0; homeItems != null && i < homeItems.size(); i++) {
            ResourceBean cell = homeItems.get(i);
            String resourceType = cell.getResourceType();
            // Resource type 2 carries info items, and commonType picks the section: 1 gives an
            // image strip, 7 or 8 a banner (the banner adapter receives the type), 9 a notice
            // line. Any other value adds nothing.
            if ("2".equals(resourceType)) {
                String commonType = cell.getCommonType();
                if ("1".equals(commonType)) {
                    addImageSection(cell, cell.getInfos());
                } else if ("7".equals(commonType) || "8".equals(commonType)) {
                    addBannerSection(cell.getInfos(), commonType);
                } else if ("9".equals(commonType)) {
                    addNoticeSection(cell, cell.getInfos());
                }
            } else if ("3".equals(resourceType)) {
                if ("1".equals(cell.getApplayout())) {
                    addAppGridSection(cell.getApps());
                } else {
                    addAppListSection(cell.getApps(), i, cell.getResourceName());
                }
            }
        }
        // Adding everything in one call keeps the section order the same as the homeItems order.
        delegateAdapter.addAdapters(adapters);
    }

    /**
     * Adds one image section; setItems turns a null info list into an empty one, so the section
     * then shows nothing.
     */
    private void addImageSection(ResourceBean cell, List<InfoBean> infoBeans) {
        FlagshipImageAdapter adapter = new FlagshipImageAdapter();
        adapters.add(adapter);
        adapter.setItems(infoBeans);
    }

    /**
     * Builds parallel image and title lists with one entry per info item, so a banner index maps
     * straight back to data.
     */
    private void addBannerSection(List<InfoBean> data, String commonType) {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(layoutHelper, commonType);
        adapters.add(bannerAdapter);

        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; data != null && i < data.size(); i++) {
            String imageUrl = data.get(i).getImageUrl();
            // Only the first of several comma-separated URLs is used, and _middle becomes _source:
            // "a_middle.jpg,b_middle.jpg" gives "a_source.jpg".
            if (imageUrl.contains(",")) {
                images.add(imageUrl.split(",")[0].replaceAll("_middle", "_source"));
            } else {
                images.add(imageUrl.replaceAll("_middle", "_source"));
            }
            titles.add(data.get(i).getTitleText());
        }
        bannerAdapter.setData(images, titles);
        // The banner index equals the info index because both lists were filled in the same loop.
        bannerAdapter.setBannerClickListener(index -> {
            InfoBean info = data.get(index);
            InfoJumpHelper.openInfoDetail(FlagshipHomeActivity.this, info, "");
        });
    }

    /**
     * A SpaceAdapter(5) spacer goes first to set the notice apart from the section above; the
     * notice line sits on a white single-item layout.
     */
    private void addNoticeSection(ResourceBean resource, List<InfoBean> list) {
        SpaceAdapter spaceAdapter = new SpaceAdapter(5);
        adapters.add(spaceAdapter);
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        FlagshipNoticeAdapter adapter = new FlagshipNoticeAdapter(layoutHelper, list);
        adapters.add(adapter);
        adapter.setListener(new FlagshipNoticeAdapter.NoticeListener() {
            @Override
            public void onMoreClick() {
                // More opens the whole resource in a wrapper screen, while a title tap opens that
                // one info item.
                WrapFragmentActivity.intent(FlagshipHomeActivity.this, resource);
            }

            @Override
            public void onItemClick(InfoBean bean) {
                InfoJumpHelper.openInfoDetail(FlagshipHomeActivity.this, bean, "");
            }
        });
    }

    /**
     * White two-column grid with 22dp side padding, 13dp bottom padding and gaps of 17dp across
     * and 12.5dp down. Auto-expand is off, so a lone last cell keeps its column width instead of
     * stretching across the row.
     */
    private void addAppGridSection(List<AppRecord> list) {
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setBgColor(Color.WHITE);
        gridHelper.setAutoExpand(false);
        gridHelper.setPadding(DensityUtils.dp2px(22.0F), 0, DensityUtils.dp2px(22.0F), DensityUtils.dp2px(13.0F));
        gridHelper.setHGap(DensityUtils.dp2px(17.0F));
        gridHelper.setVGap(DensityUtils.dp2px(12.5F));
        HomeMineAppDefaultAdapter adapter = new HomeMineAppDefaultAdapter(gridHelper);
        adapters.add(adapter);
        adapter.replaceApps(list);
        adapter.setListener(this::onAppClick);
    }

    /**
     * Passes title, time and send time to the detail screen, so a record is only opened when its
     * time is set.
     */
    private void onAppClick(AppRecord record, int position) {
        // 末尾的“更多订阅”空应用不打开详情
        if (StringUtils.isEmpty(record.getTime())) {
            return;
        }
        AppDetailActivity.intentActivity(FlagshipHomeActivity.this, record.getTitle(), record.getTime(),
                record.getSendTime());
    }

    /**
     * Adds three adapters in order: a spacer, a title row showing resourceName, and a white
     * four-column app grid.
     */
    private void addAppListSection(List<AppRecord> list, int serialNumber, String resourceName) {
        SpaceAdapter spaceAdapter = new SpaceAdapter(5);
        adapters.add(spaceAdapter);
        ServiceTitleAdapter titleAdapter = new ServiceTitleAdapter(new SingleLayoutHelper(), resourceName);
        adapters.add(titleAdapter);

        GridLayoutHelper gridHelper = new GridLayoutHelper(4);
        gridHelper.setBgColor(Color.WHITE);
        gridHelper.setAutoExpand(false);
        LightAppAdapter adapter = new LightAppAdapter(gridHelper, "2", 30);
        adapters.add(adapter);
        adapter.setItems(list);

        adapter.setOnItemClickListener(this::onAppItemClick);
    }

    /**
     * Unlike onAppClick, a list tap opens the detail for each record, even one with an empty time.
     */
    private void onAppItemClick(AppRecord record, int position) {
        AppDetailActivity.intentActivity(FlagshipHomeActivity.this, record.getTitle(), record.getTime(),
                record.getSendTime());
    }

}
