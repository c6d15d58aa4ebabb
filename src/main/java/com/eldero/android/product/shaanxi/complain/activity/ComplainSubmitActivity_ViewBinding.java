/*
 * Binds ComplainSubmitActivity's five view fields by id and clears them on unbind. The content_tv
 * id is bound to contentEt as a JmEditText, so the layout must declare that id with that type or
 * binding fails at once. Every lookup is required, so a missing id fails immediately rather than
 * leaving a null field.
 */
package com.eldero.android.product.shaanxi.complain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class ComplainSubmitActivity_ViewBinding implements Unbinder {
  private ComplainSubmitActivity target;

  @UiThread
  public ComplainSubmitActivity_ViewBinding(ComplainSubmitActivity target, View source) {
    this.target = target;

    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentEt'", JmEditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second unbind throws instead of clearing the fields
    // twice.
    ComplainSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.mJmTopBar = null;
    target.numberTv = null;
    target.contentEt = null;
    target.submitTv = null;
  }
}
