package com.eldero.android.product.shaanxi.appraisal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class AppraisalTodoAdapter$TodoListHolder_ViewBinding implements Unbinder {
  private AppraisalTodoAdapter.TodoListHolder target;

  @UiThread
  public AppraisalTodoAdapter$TodoListHolder_ViewBinding(AppraisalTodoAdapter.TodoListHolder target,
                                                         View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    // The apply button must be a JmRoundTextView; a view of any other class at this id fails the
    // type check and throws.
    target.applyTv = Utils.findRequiredViewAsType(source, R.id.appraisal_apply_tv, "field 'applyTv'", JmRoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target up front means a repeated unbind throws IllegalStateException
    // rather than nulling the fields twice.
    AppraisalTodoAdapter.TodoListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.stateTv = null;
    target.applyTv = null;
  }
}
