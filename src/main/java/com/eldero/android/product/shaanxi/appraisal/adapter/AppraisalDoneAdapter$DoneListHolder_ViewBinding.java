/*
 * Binds the title, time and rating bar views of one AppraisalDoneAdapter.DoneListHolder row from
 * its item view, and sets them back to null on unbind.
 */
package com.eldero.android.product.shaanxi.appraisal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class AppraisalDoneAdapter$DoneListHolder_ViewBinding implements Unbinder {
  private AppraisalDoneAdapter.DoneListHolder target;

  @UiThread
  public AppraisalDoneAdapter$DoneListHolder_ViewBinding(AppraisalDoneAdapter.DoneListHolder target,
                                                         View source) {
    this.target = target;

    // findRequiredViewAsType both finds the id and casts the view to the given class, and throws
    // with the quoted field name if either step fails.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.levelRatingBar = Utils.findRequiredViewAsType(source, R.id.level_rate, "field 'levelRatingBar'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraisalDoneAdapter.DoneListHolder target = this.target;
    // A null target means unbind has already run once for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.levelRatingBar = null;
  }
}
