/*
 * Connects OfficeProgressActivity's eleven @BindView fields to views found under a given root, and
 * clears them again on unbind.
 */
package com.eldero.android.product.shaanxi.office.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class OfficeProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null marks the bindings as cleared.
   */
  private OfficeProgressActivity target;

  @UiThread
  public OfficeProgressActivity_ViewBinding(OfficeProgressActivity target, View source) {
    this.target = target;

    // barView is looked up untyped because the activity declares it as a plain View.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    // Each typed lookup fails with an error naming the quoted field if the id is absent or the
    // view has another class. A layout that no longer matches therefore shows up as soon as the
    // screen binds.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.office_contetn_ll, "field 'contentLl'", LinearLayout.class);
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.office_course_rv, "field 'courseRv'", RecyclerView.class);
    target.receiveTv = Utils.findRequiredViewAsType(source, R.id.office_receive_num_tv, "field 'receiveTv'", TextView.class);
    target.applySubjectTv = Utils.findRequiredViewAsType(source, R.id.office_apply_subjcet_tv, "field 'applySubjectTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.office_item_name_tv, "field 'itemNameTv'", TextView.class);
    target.applyNameTv = Utils.findRequiredViewAsType(source, R.id.office_apply_name_tv, "field 'applyNameTv'", TextView.class);
    target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.office_submit_time_tv, "field 'submitTimeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.office_state_tv, "field 'stateTv'", TextView.class);
    target.opinionTv = Utils.findRequiredViewAsType(source, R.id.office_opinion_tv, "field 'opinionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    OfficeProgressActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven references are released, so the activity keeps no view references after
    // unbinding.
    target.barView = null;
    target.mJmTopBar = null;
    target.contentLl = null;
    target.courseRv = null;
    target.receiveTv = null;
    target.applySubjectTv = null;
    target.itemNameTv = null;
    target.applyNameTv = null;
    target.submitTimeTv = null;
    target.stateTv = null;
    target.opinionTv = null;
  }
}
