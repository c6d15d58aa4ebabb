/*
 * Shows a flagship-store screen with two four-column shop grids, filled from the first two shop
 * groups that the presenter reads from the local resource store. initData passes the cateId
 * argument to the presenter, which calls back into showShops with a list of groups and a parallel
 * list of each group's shops. That callback can run a second time after a category sync changes
 * the stored rows. The expanded or folded state of each grid lives only in its fold icon's
 * selected flag, so it carries over across such redraws. Tapping a shop opens its home page only
 * when its spec marks it as joined, and the top bar offers search and a camera-gated scan.
 */
package com.eldero.android.product.shaanxi.flagship.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.shaanxi.flagship.activity.FlagshipHomeActivity;
import com.eldero.android.product.shaanxi.flagship.adapter.FlagshipShopAdapter;
import com.eldero.android.product.shaanxi.flagship.contract.FlagshipListContract;
import com.eldero.android.product.shaanxi.flagship.presenter.FlagshipShopPresenter;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class FlagshipShopFragment extends BaseFragment<FlagshipShopPresenter>
        implements FlagshipListContract.ListView {

    @BindView(R.id.bar_view)
    View barView;

    @BindView(R.id.top_title_tv)
    TextView titleTv;

    @BindView(R.id.top_search_iv)
    ImageView searchIv;

    @BindView(R.id.top_scan_iv)
    ImageView scanIv;

    @BindView(R.id.province_store_rv)
    RecyclerView provinceRv;

    @BindView(R.id.province_title_tv)
    TextView provinceTitleTv;

    @BindView(R.id.province_num_tv)
    TextView provinceNumTv;

    @BindView(R.id.province_fold_iv)
    ImageView provinceFoldIv;

    @BindView(R.id.city_store_rv)
    RecyclerView cityRv;

    @BindView(R.id.city_title_tv)
    TextView cityTitleTv;

    @BindView(R.id.city_num_tv)
    TextView cityNumTv;

    @BindView(R.id.city_fold_iv)
    ImageView cityFoldIv;

    private FlagshipShopAdapter provinceAdapter;
    private FlagshipShopAdapter cityAdapter;

    /**
     * Stays empty when no arguments were set, and is then still passed to the presenter as is.
     */
    private String cateId = "";

    /**
     * Puts cateId in the arguments bundle rather than in a field, so Android restores it with the
     * fragment and initData reads it back from there.
     */
    public static FlagshipShopFragment newInstance(String cateId) {
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        FlagshipShopFragment fragment = new FlagshipShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Sizes the spacer view to the status bar height so the title row sits below the status
        // bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        titleTv.setText("旗舰店");
        searchIv.setOnClickListener(this::onSearchClick);
        scanIv.setOnClickListener(this::onScanClick);
        // Both grids are four columns wide, so the fold limits used in showShops, 8 and 12, show
        // two and three full rows.
        provinceRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        cityRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        provinceRv.setNestedScrollingEnabled(false);
        cityRv.setNestedScrollingEnabled(false);
        provinceAdapter = new FlagshipShopAdapter();
        provinceRv.setAdapter(provinceAdapter);
        cityAdapter = new FlagshipShopAdapter();
        cityRv.setAdapter(cityAdapter);
    }

    private void onSearchClick(View v) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    private void onScanClick(View v) {
        requestCameraPermission();
    }

    /**
     * 申请相机权限
     */
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // RxPermissions shows the system dialog when needed and emits one Boolean, and
        // onPermissionResult acts on it; the subscription is not kept, which the CheckResult
        // suppression allows.
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.request(Manifest.permission.CAMERA)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean isGranted) throws Exception {
        if (isGranted) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            // Request code 1 identifies the scan result when the capture screen returns.
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
        }
    }

    /**
     * loadShops first draws whatever rows are already stored; loadCategories then asks the server
     * and, only when the cache flag changed, rewrites the rows and calls loadShops again.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cateId = arguments.getString("cateId", "");
        }
        presenter.loadShops(cateId);
        presenter.loadCategories(cateId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.flagship_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new FlagshipShopPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String toast) {

    }

    /**
     * appGroups holds the group rows and appGroupList holds the shops of each group at the same
     * index; only indexes 0 and 1 are used, for the province and city grids. A null or empty group
     * list leaves both grids as they were.
     */
    @Override
    public void showShops(List<ResourceBean> appGroups, List<List<ResourceBean>> appGroupList) {
        if (appGroups == null) {
            return;
        }
        if (appGroups.size() > 0) {
            List<ResourceBean> shops = appGroupList.get(0);
            // The header counts only shops whose spec equals "已接入", not the list size: for
            // example, 10 shops of which 6 match show 已入驻6家.
            int joinedCount = 0;
            for (ResourceBean bean : shops) {
                if ("已接入".equals(bean.getSpec())) {
                    joinedCount++;
                }
            }
            provinceTitleTv.setText(appGroups.get(0).getResourceName());
            provinceNumTv.setText("已入驻" + joinedCount + "家");
            provinceAdapter.setListener(this::onProvinceItemClick);
            // With more than 8 shops, the grid shows the first 8 unless the fold icon is selected,
            // meaning expanded. The fold click is rebound to this new list, so toggling always
            // uses the latest data. For example, 10 shops show 8 when folded and 10 when expanded.
            if (shops.size() > 8) {
                if (provinceFoldIv.isSelected()) {
                    provinceAdapter.setData(shops);
                } else {
                    provinceAdapter.setData(shops.subList(0, 8));
                }
                provinceFoldIv.setVisibility(View.VISIBLE);
                provinceFoldIv.setOnClickListener(view -> onProvinceFoldClick(shops, view));
            } else {
                provinceAdapter.setData(shops);
                provinceFoldIv.setVisibility(View.GONE);
            }
        }

        if (appGroups.size() > 1) {
            List<ResourceBean> shops = appGroupList.get(1);
            int joinedCount = 0;
            for (ResourceBean bean : appGroupList.get(1)) {
                if ("已接入".equals(bean.getSpec())) {
                    joinedCount++;
                }
            }
            cityTitleTv.setText(appGroups.get(1).getResourceName());
            cityNumTv.setText("已入驻" + joinedCount + "家");
            cityAdapter.setListener(this::onCityItemClick);
            // Follows the same scheme as the province grid, with a limit of 12 shops.
            if (shops.size() > 12) {
                cityAdapter.setData(shops.subList(0, 12));
                if (cityFoldIv.isSelected()) {
                    cityAdapter.setData(shops);
                } else {
                    cityAdapter.setData(shops.subList(0, 12));
                }
                cityFoldIv.setVisibility(View.VISIBLE);
                cityFoldIv.setOnClickListener(view -> onCityFoldClick(shops, view));
            } else {
                cityAdapter.setData(shops);
                cityFoldIv.setVisibility(View.GONE);
            }
        }
    }

    private void onProvinceItemClick(Object o, int position) {
        ResourceBean bean = (ResourceBean) o;
        openShopDetail(bean);
    }

    /**
     * The selected flag doubles as the expanded state that showShops reads on the next redraw.
     * subList(0, 8) cannot go out of range, because this listener is only set when the list has
     * more than 8 items.
     */
    private void onProvinceFoldClick(List<ResourceBean> resIds, View view) {
        if (view.isSelected()) {
            provinceFoldIv.setSelected(false);
            provinceAdapter.setData(resIds.subList(0, 8));
        } else {
            provinceFoldIv.setSelected(true);
            provinceAdapter.setData(resIds);
        }
    }

    private void onCityItemClick(Object o, int position) {
        ResourceBean bean = (ResourceBean) o;
        openShopDetail(bean);
    }

    /**
     * Mirrors the province toggle with a limit of 12. This listener is only set for lists longer
     * than 12.
     */
    private void onCityFoldClick(List<ResourceBean> resIds, View view) {
        if (view.isSelected()) {
            cityFoldIv.setSelected(false);
            cityAdapter.setData(resIds.subList(0, 12));
        } else {
            cityFoldIv.setSelected(true);
            cityAdapter.setData(resIds);
        }
    }

    /**
     * Only a shop whose spec is "已接入" opens FlagshipHomeActivity with its resource id and name;
     * any other shop gets a toast instead.
     */
    private void openShopDetail(ResourceBean bean) {
        if ("已接入".equals(bean.getSpec())) {
            FlagshipHomeActivity.intentActivity(getActivity(),
                    bean.getResourceId(), bean.getResourceName());
        } else {
            ToastUtils.showShort("本部门应用未接入");
        }
    }
}
