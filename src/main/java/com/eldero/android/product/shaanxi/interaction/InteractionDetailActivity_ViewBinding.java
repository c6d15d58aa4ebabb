/*
 * Connects each @BindView field of InteractionDetailActivity to its view in the inflated layout
 * and clears the fields again on unbind. The constructor looks up every id under source. If a view
 * is missing or has the wrong type, it throws, and the message quotes the field name. unbind sets
 * the same thirteen fields to null and works only once per binding.
 */
package com.eldero.android.product.shaanxi.interaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class InteractionDetailActivity_ViewBinding implements Unbinder {
  private InteractionDetailActivity target;

  @UiThread
  public InteractionDetailActivity_ViewBinding(InteractionDetailActivity target, View source) {
    this.target = target;

    // barView is declared as a plain View, so only its presence is checked, not its type.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    // findRequiredViewAsType also casts the view to the given class, so changing a widget type in
    // the layout must be matched by the field type.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.interactionTitleTv = Utils.findRequiredViewAsType(source, R.id.interaction_title_tv, "field 'interactionTitleTv'", TextView.class);
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sx_tv, "field 'sxTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.submit_time_tv, "field 'submitTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.dealStatusTv = Utils.findRequiredViewAsType(source, R.id.deal_status_tv, "field 'dealStatusTv'", TextView.class);
    target.dealTimeTv = Utils.findRequiredViewAsType(source, R.id.deal_time_tv, "field 'dealTimeTv'", TextView.class);
    target.dealResultTv = Utils.findRequiredViewAsType(source, R.id.deal_result_tv, "field 'dealResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local variable before the field is cleared, so this binding
    // forgets the activity first and then nulls the activity's view fields through the local copy.
    InteractionDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.mJmTopBar = null;
    target.interactionTitleTv = null;
    target.detailTitleTv = null;
    target.nameTv = null;
    target.idTv = null;
    target.sxTv = null;
    target.departmentTv = null;
    target.submitTimeTv = null;
    target.contentTv = null;
    target.dealStatusTv = null;
    target.dealTimeTv = null;
    target.dealResultTv = null;
  }
}
