/*
 * Connects ComplainMineActivity's four view fields to views found by id in the given root, and
 * clears them on unbind. Each lookup is required, and the typed fields are also cast-checked, so a
 * missing or mistyped id in the layout fails at bind time, not later.
 */
package com.eldero.android.product.shaanxi.complain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ComplainMineActivity_ViewBinding implements Unbinder {
  private ComplainMineActivity target;

  @UiThread
  public ComplainMineActivity_ViewBinding(ComplainMineActivity target, View source) {
    this.target = target;

    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. target is cleared before the fields, so a second call sees null
    // and throws.
    ComplainMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.mJmTopBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
