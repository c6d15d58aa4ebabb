/*
 * Attaches the certificate list holder's name text view to the cert_name_tv view of the row
 * layout. On unbind it clears that field and drops the holder it holds.
 */
package com.eldero.android.product.shaanxi.certificate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CertificateListAdapter$MyListHolder_ViewBinding implements Unbinder {
  private CertificateListAdapter.MyListHolder target;

  @UiThread
  public CertificateListAdapter$MyListHolder_ViewBinding(CertificateListAdapter.MyListHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.cert_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateListAdapter.MyListHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
