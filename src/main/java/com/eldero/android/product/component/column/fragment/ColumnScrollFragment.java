/*
 * Shows a channel's resources as swipeable pages under a tab strip. newInstance packs the channel
 * id and two display flags into the fragment arguments. initView reads them back and shows or
 * hides the toolbar, the more icon and the divider line, and initData asks the presenter for the
 * channel's resources and categories. When the presenter answers through showResources, each
 * resource becomes one page fragment and one tab title, and every tab then gets a custom view from
 * the adapter.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.ResourcePresenter;
import com.eldero.android.product.component.column.adapter.ColumnFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragment extends BaseFragment<ResourcePresenter> implements ColumnContract.ColumnView {

    @BindView(R.id.top_ll)
    LinearLayout mHomeToolBar;
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.column_vp)
    ViewPager columnVp;
    @BindView(R.id.column_line)
    View lineView;
    @BindView(R.id.column_more_iv)
    ImageView moreIv;
    @BindView(R.id.bar_view)
    View barView;
    private ColumnFragmentAdapter pagerAdapter;
    private String channelId;
    private boolean haveMore;
    private boolean showToolbar;

    /**
     * This two-argument form always passes haveMore as true.
     */
    public static ColumnScrollFragment newInstance(String channelId, boolean showToolbar) {
        return newInstance(channelId, true, showToolbar);
    }

    public static ColumnScrollFragment newInstance(String channelId, boolean haveMore, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL_ID", channelId);
        bundle.putBoolean("HAVE_MORE", haveMore);
        bundle.putBoolean("showToolbar", showToolbar);
        ColumnScrollFragment columnScrollFragment = new ColumnScrollFragment();
        columnScrollFragment.setArguments(bundle);
        return columnScrollFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    protected void initView() {
        Bundle arg = getArguments();
        if (arg != null) {
            // With no arguments bundle, channelId stays null and both flags stay false, so the
            // toolbar, the icon and the line are all hidden.
            channelId = arg.getString("CHANNEL_ID", "");
            haveMore = arg.getBoolean("HAVE_MORE", true);
            showToolbar = arg.getBoolean("showToolbar", true);
        }
        if (showToolbar){
            // The spacer gets the status bar height only when the toolbar is shown.
            barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        }
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        moreIv.setVisibility(haveMore ? View.VISIBLE : View.GONE);
        lineView.setVisibility(haveMore ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Both requests send "1" as the second argument when haveMore is set, and an empty string
        // otherwise. For example, newInstance(id, false, true) sends "".
        presenter.loadResources(channelId, haveMore ? "1" : "");
        presenter.loadChannelCates(channelId, haveMore ? "1" : "");
    }

    @Override
    public void setPresenter() {
        presenter = new ResourcePresenter();
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showSubResources(List<ResourceBean> datas) {

    }

    @Override
    public void showResources(List<ResourceBean> resourceList) {
        // Fragments and titles are filled in the same loop, so index i of each list belongs to the
        // same resource, as the adapter expects.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ResourceBean resource : resourceList) {
            Fragment fragment = FragmentFactory.createFragment(resource);
            titles.add(resource.getResourceName());
            fragments.add(fragment);
        }
        // The pager is only set up while the fragment is attached, because getChildFragmentManager
        // and getActivity need a host. A result that arrives after detach is dropped.
        if (isAdded()) {
            pagerAdapter = new ColumnFragmentAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            // Must run after setupWithViewPager, which creates the tabs from the adapter's page
            // titles. The custom views then replace each tab's default look.
            setupTabs();
        }
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * 自定义tab
     */
    private void setupTabs() {
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tab = columnTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
    }

}
