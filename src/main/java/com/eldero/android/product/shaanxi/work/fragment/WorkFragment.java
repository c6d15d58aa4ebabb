/*
 * Builds the work home screen: a status-bar spacer, a search entry, personal and legal-entity tabs
 * that each hold a WorkListFragment, and two entry images for department and theme lists. initView
 * sizes the views and sets up the tabs. initData reads the channel id and asks the presenter for
 * column resources. The presenter's showResources callback stores four resource ids and only then
 * makes the images clickable. A tap opens WorkDeptThemeActivity with the id that matches the
 * selected tab and image.
 */
package com.eldero.android.product.shaanxi.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DisplayUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.TabPagerAdapter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.search.activity.SearchActivity;
import com.eldero.android.product.shaanxi.work.WorkResourceContract;
import com.eldero.android.product.shaanxi.work.WorkResourcePresenter;
import com.eldero.android.product.shaanxi.work.activity.WorkDeptThemeActivity;
import com.eldero.android.product.shaanxi.work.model.WorkThemeBean;
import com.eldero.android.product.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragment<WorkResourcePresenter> implements WorkResourceContract.ResourceView {

    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.search_et)
    JmRoundTextView searchTv;

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.work_vp)
    NoScrollViewPager workVp;
    @BindView(R.id.work_deptment_iv)
    ImageView deptmentIv;
    @BindView(R.id.work_theme_iv)
    ImageView themeIv;

    /**
     * Empty when no argument is given, both from this initial value and from the getString default
     * in initData.
     */
    private String channelId = "";

    /**
     * showResources fills these only when exactly four resources arrive; otherwise they keep their
     * earlier values, null at first.
     */
    private String personalDeptResId;
    private String personalThemeResId;
    private String legalDeptResId;
    private String legalThemeResId;

    public static WorkFragment newInstance(String channelId) {

        Bundle args = new Bundle();
        args.putString("channelid", channelId);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        // Sizes the spacer to the status bar height so the content below starts under it.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        searchTv.setOnClickListener(this::openSearch);
        // Two entry images side by side, kept at a 339:168 aspect ratio
        int w = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(36.0F)) / 2;
        // Example: on a 1080 px wide screen where 36 dp is 108 px, w = (1080 - 108) / 2 = 486 and
        // h = 486 * 168 / 339 = 240 after integer division. Multiplying before dividing keeps the
        // rounding to one step.
        int h = w * 168 / 339;
        deptmentIv.getLayoutParams().width = w;
        deptmentIv.getLayoutParams().height = h;
        themeIv.getLayoutParams().width = w;
        themeIv.getLayoutParams().height = h;
        setupTabs();
    }

    private void openSearch(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void setupTabs() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("个人办事");
        tabTitles.add("法人办事");
        List<Fragment> fragments = new ArrayList<>();
        // The arguments "0" and "1" match the user types that openDeptmentList and openThemeList
        // send for tabs 0 and 1.
        fragments.add(WorkListFragment.newInstance("0"));
        fragments.add(WorkListFragment.newInstance("1"));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getActivity(), fragments, tabTitles);
        workVp.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(workVp);
        // Custom views are set after setupWithViewPager, because that call rebuilds the tabs from
        // the pager adapter and would drop views set earlier.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(pagerAdapter.createTabView(i));
        }
        // Assumes the TabLayout's first child is the LinearLayout holding the tabs.
        // SHOW_DIVIDER_MIDDLE draws the line only between tabs, not at the ends.
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tablayout_center_line));
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelId = arguments.getString("channelid", "");
        }
        // The result comes back through showResources.
        presenter.loadColumns(channelId);
    }


    @Override
    public void setPresenter() {
        presenter = new WorkResourcePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_fragment;
    }

    @Override
    public void showResources(List<ResourceBean> resIds) {
        // The order is fixed: personal department, personal theme, legal department, legal theme.
        if (resIds != null && resIds.size() == 4) {
            personalDeptResId = resIds.get(0).getResourceId();
            personalThemeResId = resIds.get(1).getResourceId();
            legalDeptResId = resIds.get(2).getResourceId();
            legalThemeResId = resIds.get(3).getResourceId();
        }
        // Listeners are attached even when the ids were not updated, so a tap may pass null or old
        // ids.
        deptmentIv.setOnClickListener(this::openDeptmentList);
        themeIv.setOnClickListener(this::openThemeList);
    }

    /**
     * Tab 0 sends the personal department id with user type "0", and any other tab sends the legal
     * id with "1"; both use theme type 1.
     */
    private void openDeptmentList(View view) {
        if (mTabLayout.getSelectedTabPosition() == 0) {
            WorkDeptThemeActivity.intentActivity(getActivity(), personalDeptResId, "0", 1);
        } else {
            WorkDeptThemeActivity.intentActivity(getActivity(), legalDeptResId, "1", 1);
        }
    }

    /**
     * Chooses by tab the same way as openDeptmentList, but with the theme ids and theme type 2.
     */
    private void openThemeList(View view) {
        if (mTabLayout.getSelectedTabPosition() == 0) {
            WorkDeptThemeActivity.intentActivity(getActivity(), personalThemeResId, "0", 2);
        } else {
            WorkDeptThemeActivity.intentActivity(getActivity(), legalThemeResId, "1", 2);
        }
    }

    @Override
    public void showThemes(List<WorkThemeBean> datas) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
