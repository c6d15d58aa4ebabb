/*
 * Binds and releases the five text views of AppDetailActivity.BaseInfoView for ButterKnife. The
 * constructor looks each one up by id in the inflated source view and stores it on the target.
 * unbind clears them again, so the holder drops its references to that layout.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppDetailActivity$BaseInfoView_ViewBinding implements Unbinder {
  private AppDetailActivity.BaseInfoView target;

  @UiThread
  public AppDetailActivity$BaseInfoView_ViewBinding(AppDetailActivity.BaseInfoView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView. The
    // quoted field name is used only in that error message.
    target.serviceDepartmentTv = Utils.findRequiredViewAsType(source, R.id.service_department_tv, "field 'serviceDepartmentTv'", TextView.class);
    target.typenameTv = Utils.findRequiredViewAsType(source, R.id.app_typename_tv, "field 'typenameTv'", TextView.class);
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.app_region_tv, "field 'regionTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'versionTv'", TextView.class);
    target.siteTv = Utils.findRequiredViewAsType(source, R.id.app_site_tv, "field 'siteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity.BaseInfoView target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceDepartmentTv = null;
    target.typenameTv = null;
    target.regionTv = null;
    target.versionTv = null;
    target.siteTv = null;
  }
}
