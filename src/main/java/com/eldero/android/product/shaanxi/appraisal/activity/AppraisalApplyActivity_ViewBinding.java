/*
 * Binds each @BindView field of AppraisalApplyActivity to its view within a given root and clears
 * the fields again on unbind. The constructor uses ButterKnife's required-view lookups, which fail
 * when a view is missing or has the wrong type. unbind nulls the same fields and may run only
 * once.
 */
package com.eldero.android.product.shaanxi.appraisal.activity;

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
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AppraisalApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AppraisalApplyActivity target;

  @UiThread
  public AppraisalApplyActivity_ViewBinding(AppraisalApplyActivity target, View source) {
    this.target = target;

    // barView is taken as a plain View, while the other fields are cast to their declared types.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.serialNumberTv = Utils.findRequiredViewAsType(source, R.id.serial_number_tv, "field 'serialNumberTv'", TextView.class);
    target.allLevelRatb = Utils.findRequiredViewAsType(source, R.id.all_level_ratingbar, "field 'allLevelRatb'", SimpleRatingBar.class);
    target.qualityLevelRatb = Utils.findRequiredViewAsType(source, R.id.quality_level_ratingbar, "field 'qualityLevelRatb'", SimpleRatingBar.class);
    target.timeLevelRatb = Utils.findRequiredViewAsType(source, R.id.time_level_ratingbar, "field 'timeLevelRatb'", SimpleRatingBar.class);
    target.majorLevelRatb = Utils.findRequiredViewAsType(source, R.id.major_level_ratingbar, "field 'majorLevelRatb'", SimpleRatingBar.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentEt'", JmEditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraisalApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object keeps no reference to the activity.
    this.target = null;

    // Every field assigned in the constructor is reset here, in the same order.
    target.barView = null;
    target.mJmTopBar = null;
    target.serialNumberTv = null;
    target.allLevelRatb = null;
    target.qualityLevelRatb = null;
    target.timeLevelRatb = null;
    target.majorLevelRatb = null;
    target.contentEt = null;
    target.submitTv = null;
  }
}
