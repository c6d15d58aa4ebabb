/*
 * Runs the home screen. A bottom TabLayout is built from the channel list, and each tab gets a
 * child fragment that is created the first time the tab is selected. After that, the fragment is
 * hidden or shown. initData asks the presenter for cached channels and then for remote ones.
 * showChannels can be called twice, and with the reset flag it first removes every existing child
 * fragment. The progress bar and the reload text switch depending on whether any channels are
 * held.
 */
package com.eldero.android.product.component.channel;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.shaanxi.flagship.fragment.FlagshipShopFragment;
import com.eldero.android.product.shaanxi.work.fragment.WorkFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterFragment extends BaseFragment<ChannelPresenter>
    implements ChannelContract.ChannelView {

  @BindView(R.id.home_tablayout)
  TabLayout mTabLayout;
  @BindView(R.id.home_bottom_ll)
  LinearLayout bottomLl;
  @BindView(R.id.home_progressbar)
  ProgressBar homePb;
  @BindView(R.id.home_reload_tv)
  TextView reloadTv;
  @BindView(R.id.tab_mine_iv)
  ImageView tabMineIv; //个人中心页面

  /**
   * Keyed by tab position. An entry means that fragment has already been added to product_home_fl.
   */
  private SparseArray<Fragment> tabFragments = new SparseArray<>();
  private List<ChannelBean> channels = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.frament_home_center;
  }

  @Override
  public void setPresenter() {
    presenter = new ChannelPresenter();
  }

  @Override
  public void showEmptyView() {

    // If cached channels are already on screen, a failed or empty remote load just hides both
    // indicators. The reload text appears only when nothing is shown.
    if (channels != null && channels.size() > 0) {
      homePb.setVisibility(View.GONE);
      reloadTv.setVisibility(View.GONE);
    } else {
      homePb.setVisibility(View.GONE);
      reloadTv.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void toastMessage(String msg) {
    if (!StringUtils.isEmpty(msg)) {
      ToastUtils.show(msg);
    }
  }


  @Override
  public void showChannels(List<ChannelBean> channels,boolean isResetData) {
    // The held list is emptied first, so after an empty call showEmptyView treats the screen as
    // having no channels.
    this.channels.clear();

    //删除已创建的所有tab的fragment
    if (isResetData){
      // On a reset, every old child fragment is removed in one transaction. Clearing the map
      // afterwards makes showTabFragment build fresh fragments for the new channels.
      if (tabFragments != null && tabFragments.size() > 0){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++){
          transaction.remove(tabFragments.valueAt(i));
        }
        transaction.commit();
        tabFragments.clear();
      }
    }

    if (channels != null && channels.size() > 0) {
      homePb.setVisibility(View.GONE);
      reloadTv.setVisibility(View.GONE);
      this.channels = channels;
      initTabs();
    } else {
      // An empty list keeps the progress bar visible while the remote request is still pending.
      homePb.setVisibility(View.VISIBLE);
      reloadTv.setVisibility(View.GONE);
    }
  }

  private void initTabs() {
    bottomLl.setVisibility(View.VISIBLE);
    // Tabs are rebuilt from scratch, so calling this a second time does not duplicate them.
    mTabLayout.removeAllTabs();
    for (int i = 0; i < channels.size(); i++) {
      ChannelBean channelBean = channels.get(i);
      //设置底部bar的control
      View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
      ImageView tabIv = customView.findViewById(R.id.tab_iv);
      TextView tabTv = customView.findViewById(R.id.tab_tv);
      // Positions 0, 1, 3 and 4 get icon selectors. Position 2 gets none because its icon is
      // tabMineIv, which the selection listener toggles. Positions past 4 keep the layout's
      // default image.
      if (i == 0) {
        tabIv.setImageResource(R.drawable.tab_home_selector);
      } else if (i == 1) {
        tabIv.setImageResource(R.drawable.tab_service_selector);
      }else if (i == 3) {
        tabIv.setImageResource(R.drawable.tab_office_selector);
      }else if (i == 4) {
        tabIv.setImageResource(R.drawable.tab_news_selector);
      }
      tabTv.setText(channelBean.getName());
      TabLayout.Tab tab = mTabLayout.newTab();
      tab.setCustomView(customView);
      tab.setTag(i);
      // Adding the first tab as selected fires the listener registered in initView, which creates
      // and shows the position 0 fragment.
      mTabLayout.addTab(tab, i == 0);
    }

  }

  @Override
  public void initData() {
    // The cache comes first, then the network. A changed flag causes a second showChannels with
    // reset.
    presenter.loadChannels();
    presenter.requestChannels();
  }

  @Override
  public void initView() {
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Each selection uses one transaction: hide every fragment, then add or show the chosen
        // one. showTabFragment commits it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //个人中心的图标单独控制选中状态
        tabMineIv.setSelected(tab.getPosition() == 2);
        hideTabFragments(transaction);
        showTabFragment(transaction, tabFragments.get(tab.getPosition()), tab.getPosition());

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    reloadTv.setOnClickListener(this::onReloadClick);

  }

  /**
   * Only the remote request is retried. The cache was already read in initData.
   */
  private void onReloadClick(View view) {
    homePb.setVisibility(View.VISIBLE);
    reloadTv.setVisibility(View.GONE);
    presenter.requestChannels();
  }

  /**
   * Picks the fragment type by position. For example, the first tap on position 3 builds
   * WorkFragment.newInstance with channels.get(3).getId(), adds it and stores it under key 3.
   * Later taps only show it. Positions 0, 1, 2 and anything above 4 go to FragmentFactory with the
   * channel itself. channels.get relies on the position being below channels.size(), which holds
   * because tabs are made from that list.
   */
  private void showTabFragment(FragmentTransaction transaction, Fragment fragment, int position) {
    if (fragment == null) {
      switch (position) {
        case 0:
        case 1:
        case 2:
        default:
          fragment = FragmentFactory.createFragment(channels.get(position));
          break;
        case 3:
          fragment = WorkFragment.newInstance(channels.get(position).getId());
          break;
        case 4:
          fragment = FlagshipShopFragment.newInstance(channels.get(position).getId());
          break;
      }

      transaction.add(R.id.product_home_fl,fragment);
      tabFragments.put(position,fragment);

    }else {
      transaction.show(fragment);
    }
    transaction.commit();
  }

  private void hideTabFragments(FragmentTransaction transaction) {
    // This also hides the fragment about to be shown. The show call later in the same transaction
    // undoes that.
    for (int i = 0; i < tabFragments.size(); i++) {
      transaction.hide(tabFragments.valueAt(i));
    }
  }

  //设置选中tab
  public void selectTab(int index) {
    // An out-of-range index gives a null tab and is ignored. A valid one fires the selection
    // listener as if it were tapped.
    TabLayout.Tab tab = mTabLayout.getTabAt(index);
    if (tab != null) {
      tab.select();
    }

  }
}
