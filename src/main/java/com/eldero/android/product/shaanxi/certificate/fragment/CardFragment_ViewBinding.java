/*
 * Attaches the card page's rows, texts, image and status view to the fragment's fields, looking
 * each one up by id in the inflated layout. On unbind it nulls every bound field and drops the
 * fragment reference. Each lookup is required, so a layout lacking any of these ids makes binding
 * fail at once.
 */
package com.eldero.android.product.shaanxi.certificate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // The field name given in each call appears in the error when that view is missing or has
    // another type.
    target.idcardRl = Utils.findRequiredViewAsType(source, R.id.idcard_rl, "field 'idcardRl'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.idcard_name_tv, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.idcard_number_tv, "field 'numberTv'", TextView.class);
    target.dzsbIv = Utils.findRequiredViewAsType(source, R.id.dzsb_iv, "field 'dzsbIv'", ImageView.class);
    target.sbRl = Utils.findRequiredViewAsType(source, R.id.sb_rl, "field 'sbRl'", RelativeLayout.class);
    target.sbNameTv = Utils.findRequiredViewAsType(source, R.id.sb_name_tv, "field 'sbNameTv'", TextView.class);
    target.sbNumberTv = Utils.findRequiredViewAsType(source, R.id.sb_number_tv, "field 'sbNumberTv'", TextView.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields no longer point into the old view tree.
    target.idcardRl = null;
    target.nameTv = null;
    target.numberTv = null;
    target.dzsbIv = null;
    target.sbRl = null;
    target.sbNameTv = null;
    target.sbNumberTv = null;
    target.mJmStatusView = null;
  }
}
