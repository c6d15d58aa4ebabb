/*
 * Shows a user's complaints as two swipeable tabs: items still open to complaint, and the user's
 * existing interactions filtered by a fixed type code. The user id comes from the launching Intent
 * and is passed to both fragments. Once the pager is set up, the activity listens on RxBus for
 * complainSubmit, which ComplainSubmitActivity posts after a successful submission, and then
 * rebuilds the adapter and tabs.
 */
package com.eldero.android.product.shaanxi.complain.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.RxBus;
import com.eldero.android.product.common.RxEvent;
import com.eldero.android.product.component.TabPagerAdapter;
import com.eldero.android.product.shaanxi.complain.fragment.ComplainTodoFragment;
import com.eldero.android.product.shaanxi.interaction.InteractionMyListFragment;

import java.util.ArrayList;
import java.util.List;

public class ComplainMineActivity extends BaseActivity {

    /**
     * Intent extra key for the user id; intentActivity writes it and initData reads it.
     */
    public static final String LC_USER_ID = "lcUserId";

    @BindView(R.id.bar_view)
    View barView;

    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private String userId;
    private TabPagerAdapter pagerAdapter;
    /**
     * Takes an Activity, so startActivity can launch this screen without a new-task flag.
     */
    public static void intentActivity(Activity context, String userId) {
        Intent intent = new Intent();
        intent.putExtra(LC_USER_ID, userId);
        intent.setClass(context, ComplainMineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_tablayout_activity;
    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucentStatus(this, false);
        // Sets the placeholder view to the status bar height so content starts below the
        // translucent status bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("我的投诉");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {

        if (getIntent() != null) {
            userId = getIntent().getStringExtra(LC_USER_ID);
        }
        //上面tab标题
        final List<String> titles = new ArrayList<>();
        titles.add("可投诉");
        titles.add("已投诉");
        //ViewPager绑定的fragment
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(ComplainTodoFragment.newInstance(userId));
        fragments.add(InteractionMyListFragment.newInstance(userId, "3"));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        setTabViews();

        // Child 0 of a TabLayout is its strip of tab views; middle dividers on that strip draw a
        // line between the two tabs.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_center_line));

        // bindToLifecycle ends the subscription with this activity's lifecycle. Each rebuild
        // reuses the same fragment and title lists.
        RxBus.getInstance().observe("complainSubmit")
                .compose(bindToLifecycle())
                .subscribe(rxEvent -> rebuildTabs(fragments, titles, rxEvent));
    }

    //刷新tab
    private void rebuildTabs(List<Fragment> fragments, List<String> titles, RxEvent rxEvent) throws Exception {
        // setupWithViewPager on a new adapter recreates the tabs, so setTabViews must run again or
        // the custom tab views are lost.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        setTabViews();
    }

    //设置tab布局
    private void setTabViews() {
        // Gives each tab the adapter's custom view for its position. The method reads
        // pagerAdapter, so it must run after an adapter is set.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.createTabView(i));
            }
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {

    }
}
