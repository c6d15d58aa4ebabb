/*
 * Looks up HomeFragment's five bound views in the given root by id, casting each to its field's
 * type, and sets them to null again on unbind. A second unbind throws IllegalStateException,
 * because the first one has already cleared target.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.home_search_iv, "field 'searchIv'", ImageView.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.home_scan_iv, "field 'scanIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.barView = null;
    target.searchIv = null;
    target.scanIv = null;
  }
}
