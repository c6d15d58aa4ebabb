/*
 * Binds the four view fields of FlagshipHomeActivity by id on construction and clears them on
 * unbind.
 */
package com.eldero.android.product.shaanxi.flagship.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlagshipHomeActivity_ViewBinding implements Unbinder {
  private FlagshipHomeActivity target;

  @UiThread
  public FlagshipHomeActivity_ViewBinding(FlagshipHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the message names the
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'homeRv'", RecyclerView.class);
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagshipHomeActivity target = this.target;
    // The target is cleared before the fields are nulled, so any second unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.barView = null;
    target.mJmTopBar = null;
  }
}
