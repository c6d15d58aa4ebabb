/*
 * Connects the view fields of AppDetailActivity.TopView to views found under a root view, then
 * clears them again. The constructor looks up each view by resource id and casts it to the field's
 * type. ButterKnife's lookup throws if an id is missing or the view has another type. unbind nulls
 * every field and may run once; a second call finds the holder already cleared and throws.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AppDetailActivity$TopView_ViewBinding implements Unbinder {
  /**
   * Holds the TopView only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private AppDetailActivity.TopView topView;

  @UiThread
  public AppDetailActivity$TopView_ViewBinding(AppDetailActivity.TopView topView, View source) {
    this.topView = topView;

    // The quoted field name is only used in the error message if this id is missing under source
    // or has the wrong view type.
    topView.iconIv = Utils.findRequiredViewAsType(source, R.id.app_icon_iv, "field 'iconIv'", ImageView.class);
    topView.appnameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'appnameTv'", TextView.class);
    topView.departmentTv = Utils.findRequiredViewAsType(source, R.id.app_department_tv, "field 'departmentTv'", TextView.class);
    topView.conmentLevelTv = Utils.findRequiredViewAsType(source, R.id.app_comment_level_tv, "field 'conmentLevelTv'", TextView.class);
    topView.topLevelRb = Utils.findRequiredViewAsType(source, R.id.top_level_ratingbar, "field 'topLevelRb'", SimpleRatingBar.class);
    topView.useNumberTv = Utils.findRequiredViewAsType(source, R.id.app_usenum_tv, "field 'useNumberTv'", TextView.class);
    topView.collectTv = Utils.findRequiredViewAsType(source, R.id.app_collect_tv, "field 'collectTv'", JmRoundTextView.class);
    topView.evaluateTv = Utils.findRequiredViewAsType(source, R.id.app_evaluate_tv, "field 'evaluateTv'", JmRoundTextView.class);
    topView.shareTv = Utils.findRequiredViewAsType(source, R.id.app_share_tv, "field 'shareTv'", JmRoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity.TopView topView = this.topView;
    if (topView == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.topView = null;

    topView.iconIv = null;
    topView.appnameTv = null;
    topView.departmentTv = null;
    topView.conmentLevelTv = null;
    topView.topLevelRb = null;
    topView.useNumberTv = null;
    topView.collectTv = null;
    topView.evaluateTv = null;
    topView.shareTv = null;
  }
}
