/*
 * Shows one resource's departments or themes as a grid, and tapping an entry opens a web list
 * page. newInstance packs the resource id, user type and theme type into arguments. initData
 * unpacks them, picks the grid and adapter style from the theme type, and asks the presenter for
 * themes; its showThemes callback then fills the adapter. Theme type 1 gives a two-column text
 * grid keyed by department code, and type 2 gives a four-column icon grid keyed by theme name.
 * Pull-to-refresh and load-more are both turned off.
 */
package com.eldero.android.product.shaanxi.work.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.shaanxi.work.WorkResourceContract;
import com.eldero.android.product.shaanxi.work.WorkResourcePresenter;
import com.eldero.android.product.shaanxi.work.activity.WorkWebviewActivity;
import com.eldero.android.product.shaanxi.work.adapter.WorkDeptThemeAdapter;
import com.eldero.android.product.shaanxi.work.model.WorkThemeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkDeptThemeFragment extends BaseFragment<WorkResourcePresenter> implements WorkResourceContract.ResourceView {

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;

    private WorkDeptThemeAdapter adapter;
    private String themeId;
    private String userType;
    private int themeType;

    /**
     * These argument keys must match the ones initData reads back.
     */
    public static WorkDeptThemeFragment newInstance(String themeId, String userType, int themeType) {
        Bundle args = new Bundle();
        args.putString("id", themeId);
        args.putString("usertype", userType);
        args.putInt("type", themeType);
        WorkDeptThemeFragment fragment = new WorkDeptThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            themeId = args.getString("id");
            userType = args.getString("usertype");
            // Falls back to 0 when missing. For 0, or any value other than 1 or 2, no layout
            // manager is set here and taps open nothing.
            themeType = args.getInt("type", 0);
        }
        if (themeType == 1) {
            // Only the two-column layout gets side padding of 7 dp and bottom padding of 15 dp.
            mRecyclerView.setPadding(DensityUtils.dp2px(7.0F), 0, DensityUtils.dp2px(7.0F), DensityUtils.dp2px(15.0F));
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else if (themeType == 2) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }
        // The theme type doubles as the adapter style, so type 1 yields text items and type 2 icon
        // cells.
        adapter = new WorkDeptThemeAdapter(themeType);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this::onItemClick);
        // The adapter is created and attached before loading starts, because showThemes writes
        // into it.
        presenter.loadThemes(themeId);
    }

    /**
     * The tapped item arrives as Object and is cast, so the adapter data must be ThemeInfoBean
     * items. Type 1 sends the department code with an empty theme name, and type 2 sends the theme
     * name with an empty department code. Both pass the user type and use the item name as the
     * page title.
     */
    private void onItemClick(Object data, int position) {
        WorkThemeBean.ThemeInfoBean infoBean = (WorkThemeBean.ThemeInfoBean) data;
        if (themeType == 1) {
            String url = "https://service.example/h5/uitest/app/work/view/work_list.html?usertype="+userType+"&themename=&deptcode=" + infoBean.getCode();
            WorkWebviewActivity.intentActivity(getActivity(), url, infoBean.getName(),"","");
        } else if (themeType == 2) {
            String url = "https://service.example/h5/uitest/app/work/view/work_list.html?usertype="+userType+"&themename="+infoBean.getName()+"&deptcode=";
            WorkWebviewActivity.intentActivity(getActivity(), url, infoBean.getName(),"","");
        }
    }

    @Override
    public void setPresenter() {
        presenter = new WorkResourcePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.general_refresh_recyclerview;
    }

    @Override
    public void showResources(List<ResourceBean> beans) {

    }

    @Override
    public void showThemes(List<WorkThemeBean> datas) {
        // Only the first WorkThemeBean's theme list is shown. A null or empty result leaves the
        // grid unchanged.
        if (datas != null && datas.size() > 0) {
            WorkThemeBean workThemeBean = datas.get(0);
            adapter.setData(workThemeBean.getThemeInfoBeans());
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
