/*
 * Shows a two-tab page whose tabs hold a card fragment and a certificate fragment, both fed
 * through one shared pager adapter. initView sizes the status-bar spacer and wires the top bar's
 * back button. initData then builds matching title and fragment lists and hands them to the
 * adapter. It links the tab strip to the pager and swaps each tab for the adapter's custom view.
 * The adapter field is shared between initData and setupTabIcons, so tabs can only be customized
 * after it exists.
 */
package com.eldero.android.product.shaanxi.certificate.activity;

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
import com.eldero.android.product.shaanxi.certificate.fragment.CardFragment;
import com.eldero.android.product.shaanxi.certificate.fragment.CertificateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡证页
 */
public class CardCertMineActivity extends BaseActivity {

    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.topbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Assigned in initData and read by setupTabIcons, so it must be created before that call.
     */
    private TabPagerAdapter fragmentAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.general_tablayout_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        ScreenUtils.setTranslucent(this, false);
        // Makes the spacer exactly as tall as the status bar, so the top bar sits below the
        // translucent bar instead of under it.
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        mJmTopBar.setTitle("我的卡证");
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        // Titles and fragments are paired by index: page 0 gets the first title and CardFragment,
        // page 1 the second title and CertificateFragment.
        List<String> titles = new ArrayList<>();
        titles.add("卡包");
        titles.add("证照");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CardFragment());
        fragments.add(new CertificateFragment());

        fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        mViewPager.setAdapter(fragmentAdapter);

        // setupWithViewPager rebuilds the tabs from the adapter's pages, so setupTabIcons has to
        // run after this line.
        mTabLayout.setupWithViewPager(mViewPager);

        //setting custom tabs
        setupTabIcons();


        // A TabLayout's first child is the strip that holds the tab views; SHOW_DIVIDER_MIDDLE
        // draws the divider only between tabs, not at the outer edges.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_center_line));
    }

    /**
     * setting custom tabs
     */
    private void setupTabIcons() {
        // getTabAt returns null for an index with no tab, so the null check keeps the loop from
        // failing.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(fragmentAdapter.createTabView(i));
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
