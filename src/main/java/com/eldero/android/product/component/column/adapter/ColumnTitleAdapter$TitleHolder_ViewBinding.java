/*
 * Finds the title TextView in one title row's item view and stores it in the holder's field.
 * unbind clears that field again and can run only once.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnTitleAdapter.TitleHolder target;

  @UiThread
  public ColumnTitleAdapter$TitleHolder_ViewBinding(ColumnTitleAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Throws when the id is absent from the item view or its view is not a TextView, and names the
    // field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnTitleAdapter.TitleHolder target = this.target;
    // target is nulled just below, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
