/*
 * Binds eleven views of AppDetailActivity.ScoreView for ButterKnife: the write-review label, the
 * no-score and score-detail containers, the average score text, the star bar, the rating-count
 * text, and one progress bar per star level from five down to one. unbind nulls every one of them
 * and clears target, so the holder no longer keeps references into the inflated layout.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AppDetailActivity$ScoreView_ViewBinding implements Unbinder {
  private AppDetailActivity.ScoreView target;

  @UiThread
  public AppDetailActivity$ScoreView_ViewBinding(AppDetailActivity.ScoreView target, View source) {
    this.target = target;

    // Every lookup requires the id to exist in source with the stated class (TextView,
    // LinearLayout, RelativeLayout, SimpleRatingBar or ProgressBar); otherwise it throws, naming
    // the quoted field.
    target.writeTv = Utils.findRequiredViewAsType(source, R.id.write_evaluate_tv, "field 'writeTv'", TextView.class);
    target.noscoreLl = Utils.findRequiredViewAsType(source, R.id.no_score_ll, "field 'noscoreLl'", LinearLayout.class);
    target.scoreDetailRl = Utils.findRequiredViewAsType(source, R.id.score_detail_rl, "field 'scoreDetailRl'", RelativeLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.app_score_tv, "field 'scoreTv'", TextView.class);
    // The cast is to the library's SimpleRatingBar, so the layout must declare exactly that widget
    // under this id.
    target.starRatingbar = Utils.findRequiredViewAsType(source, R.id.score_star_ratingbar, "field 'starRatingbar'", SimpleRatingBar.class);
    target.commnetCountT = Utils.findRequiredViewAsType(source, R.id.app_comment_count_tv, "field 'commnetCountT'", TextView.class);
    target.fivestarPb = Utils.findRequiredViewAsType(source, R.id.five_star_percent_pb, "field 'fivestarPb'", ProgressBar.class);
    target.fourstarPb = Utils.findRequiredViewAsType(source, R.id.four_star_percent_pb, "field 'fourstarPb'", ProgressBar.class);
    target.threestarPb = Utils.findRequiredViewAsType(source, R.id.three_star_percent_pb, "field 'threestarPb'", ProgressBar.class);
    target.twostarPb = Utils.findRequiredViewAsType(source, R.id.two_star_percent_pb, "field 'twostarPb'", ProgressBar.class);
    target.onestarPb = Utils.findRequiredViewAsType(source, R.id.one_star_percent_pb, "field 'onestarPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity.ScoreView target = this.target;
    // Guards against a repeated unbind: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeTv = null;
    target.noscoreLl = null;
    target.scoreDetailRl = null;
    target.scoreTv = null;
    target.starRatingbar = null;
    target.commnetCountT = null;
    target.fivestarPb = null;
    target.fourstarPb = null;
    target.threestarPb = null;
    target.twostarPb = null;
    target.onestarPb = null;
  }
}
