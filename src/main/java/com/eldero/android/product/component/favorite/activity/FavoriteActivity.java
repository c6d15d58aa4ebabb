/*
 * Shows the user's favorites as two tabs, each a fragment, in a ViewPager under a TabLayout.
 * initView sizes a spacer to the status bar and sets up the top bar. initData builds index-paired
 * title and fragment lists, hands both to TabPagerAdapter and links the tabs to the pager. It then
 * swaps in custom tab views and draws dividers between tabs. The view fields are filled by
 * FavoriteActivity_ViewBinding before these methods use them.
 */
package com.eldero.android.product.component.favorite.activity;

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
import com.eldero.android.product.component.favorite.TabPagerAdapter;
import com.eldero.android.product.component.mine.fragment.NewCollectionFragment;
import com.eldero.android.product.component.mine.fragment.WorkCollectionFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.topbar)
    JmTopBar mTopToolBar;


    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.bar_view)
    View barView;

    private TabPagerAdapter pagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.general_tablayout_activity;
    }


    @Override
    protected void initView() {
        ScreenUtils.setStatusBar(this, false);
        // Gives the spacer the status bar's height so the top bar starts below the status bar.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        mTopToolBar.setTitle("我的收藏");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        // Titles and fragments are matched by index, so both lists must stay the same length and
        // order: title 0 belongs to WorkCollectionFragment.
        List<String> titles = new ArrayList<>();
        titles.add("办事收藏");
        titles.add("文章收藏");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WorkCollectionFragment());
        fragments.add(new NewCollectionFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page. It must come before setTabIcons, or
        // getTabCount would still be 0 and no custom views would be set.
        mTabLayout.setupWithViewPager(mViewPager);
        setTabIcons();
        // Child 0 of TabLayout is the strip holding the tab views. The cast depends on that
        // internal layout.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);

        // Middle-only dividers go between tabs, not at the ends, so two tabs get one line.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_center_line));
    }

    /**
     * Replaces each tab's default view with the adapter's view for the same index. The null check
     * covers positions with no tab.
     */
    private void setTabIcons() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }
    /**
     * These BaseActivity hooks are left empty because this screen uses no presenter.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String msg) {

    }


}
