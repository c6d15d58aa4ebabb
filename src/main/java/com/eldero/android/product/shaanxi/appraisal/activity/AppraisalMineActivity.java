/*
 * Screen with two tabs, titled 待评价 and 已评价, that pages between an AppraisalTodoFragment and an
 * AppraisalDoneFragment. initView fits the top spacer to the status bar and sets the top bar's
 * title. initData builds the TabPagerAdapter, links the TabLayout to the ViewPager, swaps in
 * custom tab views and draws a divider between the tabs. pagerAdapter is kept in a field so
 * bindTabTitles can ask it for each tab's view.
 */
package com.eldero.android.product.shaanxi.appraisal.activity;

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
import com.eldero.android.product.component.TabPagerAdapter;
import com.eldero.android.product.shaanxi.appraisal.fragment.AppraisalDoneFragment;
import com.eldero.android.product.shaanxi.appraisal.fragment.AppraisalTodoFragment;

import java.util.ArrayList;
import java.util.List;

public class AppraisalMineActivity extends BaseActivity {

  @BindView(R.id.bar_view)
  View barView;
  @BindView(R.id.topbar)
  JmTopBar mJmTopBar;
  @BindView(R.id.tablayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;

  private TabPagerAdapter pagerAdapter;


  @Override
  protected int getContentViewId() {
    return R.layout.general_tablayout_activity;
  }

  @Override
  public void setPresenter() {

  }

  @Override
  protected void initView() {
    ScreenUtils.setStatusBarLightMode(this, false);
    // Making the spacer exactly the status bar's height keeps the top bar just below the status
    // bar.
    barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    mJmTopBar.setTitle("我的评价");
    // The top bar's left button acts like the system back key.
    mJmTopBar.setOnLeftClickListener(this::onBackPressed);
  }

  @Override
  protected void initData() {
    List<String> tabTitles = new ArrayList<>();
    tabTitles.add("待评价");
    tabTitles.add("已评价");
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new AppraisalTodoFragment());
    fragments.add(new AppraisalDoneFragment());
    // Titles and fragments are matched by index, so both lists must keep the same order and the
    // same length.
    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
    mViewPager.setAdapter(pagerAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    // Must follow setupWithViewPager, which creates the tabs from the adapter; called before it,
    // the loop would not find the adapter's tabs.
    bindTabTitles();
    // The TabLayout's first child is the strip that holds the tab views, so dividers set on it
    // fall between neighbouring tabs, here a single one between the two tabs.
    LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_center_line));
  }

  private void bindTabTitles() {
    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = mTabLayout.getTabAt(i);
      if (tab != null) {
        tab.setCustomView(pagerAdapter.createTabView(i));
      }
    }
  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public void toastMessage(String message) {

  }
}
