/*
 * Sets the single name TextView of an AppListAdapter.AppListHolder from its item view and nulls it
 * on unbind; a repeat unbind throws because the target is already cleared.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppListAdapter$AppListHolder_ViewBinding implements Unbinder {
  private AppListAdapter.AppListHolder target;

  @UiThread
  public AppListAdapter$AppListHolder_ViewBinding(AppListAdapter.AppListHolder target, View source) {
    this.target = target;

    // The item layout must hold a TextView with this id, or the typed lookup throws.
    target.appnameTv = Utils.findRequiredViewAsType(source, R.id.app_name_item, "field 'appnameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListAdapter.AppListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appnameTv = null;
  }
}
