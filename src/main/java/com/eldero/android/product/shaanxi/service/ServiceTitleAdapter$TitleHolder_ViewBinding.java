/*
 * Binds the title and count text views of a ServiceTitleAdapter.TitleHolder by id when the holder
 * calls ButterKnife.bind, and clears them on unbind.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ServiceTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ServiceTitleAdapter.TitleHolder holder;

  @UiThread
  public ServiceTitleAdapter$TitleHolder_ViewBinding(ServiceTitleAdapter.TitleHolder holder,
      View source) {
    this.holder = holder;

    // A missing id, or a view that is not a TextView, fails the lookup with an exception naming
    // the field.
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    holder.numTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTitleAdapter.TitleHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling first turns a repeated unbind into the exception above.
    this.holder = null;

    holder.titleTv = null;
    holder.numTv = null;
  }
}
