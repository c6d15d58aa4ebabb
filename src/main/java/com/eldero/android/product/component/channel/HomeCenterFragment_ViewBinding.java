/*
 * Finds the five views of HomeCenterFragment by id in the inflated layout and assigns them to its
 * fields. A missing view or one of the wrong type throws an exception whose message names the
 * field. unbind nulls the fields again, and a second unbind call throws IllegalStateException.
 */
package com.eldero.android.product.component.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeCenterFragment_ViewBinding implements Unbinder {
  private HomeCenterFragment target;
  
  @UiThread
  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;
    
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.homePb = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'homePb'", ProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.home_reload_tv, "field 'reloadTv'", TextView.class);
    target.tabMineIv = Utils.findRequiredViewAsType(source, R.id.tab_mine_iv, "field 'tabMineIv'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    HomeCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind hits the null check
    // and throws instead of silently doing nothing.
    this.target = null;
    
    target.mTabLayout = null;
    target.bottomLl = null;
    target.homePb = null;
    target.reloadTv = null;
    target.tabMineIv = null;
  }
}
