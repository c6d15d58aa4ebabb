/*
 * Connects the six annotated view fields of WorkGuideFragment to the views in its layout, and
 * clears them again on unbind. The constructor looks up each view by id in the given root and
 * casts it to the field's type. unbind drops the fragment reference before nulling the fields, so
 * a second call fails.
 */
package com.eldero.android.product.shaanxi.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class WorkGuideFragment_ViewBinding implements Unbinder {
  private WorkGuideFragment target;

  @UiThread
  public WorkGuideFragment_ViewBinding(WorkGuideFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has this id or the view has a different type, and
    // names the field in its message.
    target.grTv = Utils.findRequiredViewAsType(source, R.id.work_gr_tv, "field 'grTv'", TextView.class);
    target.frTv = Utils.findRequiredViewAsType(source, R.id.work_fr_tv, "field 'frTv'", TextView.class);
    target.departmentSpinner = Utils.findRequiredViewAsType(source, R.id.work_department_spinner, "field 'departmentSpinner'", Spinner.class);
    target.themeSpinner = Utils.findRequiredViewAsType(source, R.id.work_theme_spinner, "field 'themeSpinner'", Spinner.class);
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.work_keyword_et, "field 'keywordEt'", EditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.work_search_tv, "field 'searchTv'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkGuideFragment target = this.target;
    // The null check makes a repeated unbind throw instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the check above sees null on any later call.
    this.target = null;

    target.grTv = null;
    target.frTv = null;
    target.departmentSpinner = null;
    target.themeSpinner = null;
    target.keywordEt = null;
    target.searchTv = null;
  }
}
