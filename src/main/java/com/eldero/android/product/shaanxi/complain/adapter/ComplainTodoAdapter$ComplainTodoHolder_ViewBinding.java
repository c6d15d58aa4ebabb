/*
 * Binds the four views of one complaint to-do row into the holder's fields and clears them again
 * on unbind. The constructor looks each view up by id inside the given row view; unbind nulls the
 * same four fields and can run only once per binding.
 */
package com.eldero.android.product.shaanxi.complain.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class ComplainTodoAdapter$ComplainTodoHolder_ViewBinding implements Unbinder {
  private ComplainTodoAdapter.ComplainTodoHolder holder;

  @UiThread
  public ComplainTodoAdapter$ComplainTodoHolder_ViewBinding(ComplainTodoAdapter.ComplainTodoHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is absent from the row layout or the view has
    // another type, naming the quoted field in its message.
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.interaction_title_tv, "field 'titleTv'", TextView.class);
    holder.timeTv = Utils.findRequiredViewAsType(source, R.id.interaction_time_tv, "field 'timeTv'", TextView.class);
    holder.stateTv = Utils.findRequiredViewAsType(source, R.id.interaction_state_tv, "field 'stateTv'", TextView.class);
    holder.complainBtn = Utils.findRequiredViewAsType(source, R.id.complain_btn, "field 'complainBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainTodoAdapter.ComplainTodoHolder holder = this.holder;
    // The holder reference is cleared below, so a second unbind fails here instead of silently
    // doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.titleTv = null;
    holder.timeTv = null;
    holder.stateTv = null;
    holder.complainBtn = null;
  }
}
