/*
 * Binds AppCommentActivity's six @BindView fields to views looked up by id in a source view, and
 * clears them again on unbind. The constructor uses the required-view helpers, which fail with a
 * message naming the field if a view is missing or has the wrong type. unbind nulls target first
 * and then every bound field, so the activity stops holding view references.
 */
package com.eldero.android.product.component.lightapp.activity;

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

public class AppCommentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as already cleared.
   */
  private AppCommentActivity target;

  @UiThread
  public AppCommentActivity_ViewBinding(AppCommentActivity target, View source) {
    this.target = target;

    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.levelRatingbar = Utils.findRequiredViewAsType(source, R.id.comment_level_ratingbar, "field 'levelRatingbar'", SimpleRatingBar.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.comment_content_et, "field 'contentEt'", JmEditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'numTv'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.comment_submit_tv, "field 'submitTv'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCommentActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.mJmTopBar = null;
    target.levelRatingbar = null;
    target.contentEt = null;
    target.numTv = null;
    target.submitTv = null;
  }
}
