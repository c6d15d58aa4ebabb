/*
 * Fills the three TextView fields of an OfficeMyListAdapter.OfficeListHolder by looking up their
 * ids in the row view, and nulls them in unbind.
 */
package com.eldero.android.product.shaanxi.office.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class OfficeMyListAdapter$OfficeListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing again.
   */
  private OfficeMyListAdapter.OfficeListHolder target;

  @UiThread
  public OfficeMyListAdapter$OfficeListHolder_ViewBinding(OfficeMyListAdapter.OfficeListHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if this id is not found in the row view.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.office_name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.office_time_tv, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.office_state_tv, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeMyListAdapter.OfficeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.timeTv = null;
    target.stateTv = null;
  }
}
