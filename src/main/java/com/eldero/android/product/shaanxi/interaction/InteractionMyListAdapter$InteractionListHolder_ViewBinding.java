/*
 * Binds the title, time and state TextViews of one list-row holder to views inside that row's
 * layout and clears them on unbind. The lookups are made under source, the row view given to the
 * holder.
 */
package com.eldero.android.product.shaanxi.interaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InteractionMyListAdapter$InteractionListHolder_ViewBinding implements Unbinder {
  private InteractionMyListAdapter.InteractionListHolder target;

  /**
   * A missing or wrongly typed view throws at bind time, and the message quotes the field name.
   */
  @UiThread
  public InteractionMyListAdapter$InteractionListHolder_ViewBinding(InteractionMyListAdapter.InteractionListHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.interaction_title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.interaction_time_tv, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.interaction_state_tv, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionMyListAdapter.InteractionListHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.stateTv = null;
  }
}
