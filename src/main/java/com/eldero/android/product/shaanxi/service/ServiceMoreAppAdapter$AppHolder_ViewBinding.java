/*
 * Looks up the two views of a ServiceMoreAppAdapter.AppHolder in its item view and assigns them to
 * the holder's fields, then clears them again on unbind.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ServiceMoreAppAdapter$AppHolder_ViewBinding implements Unbinder {
  private ServiceMoreAppAdapter.AppHolder holder;

  @UiThread
  public ServiceMoreAppAdapter$AppHolder_ViewBinding(ServiceMoreAppAdapter.AppHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    holder.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMoreAppAdapter.AppHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first makes a second unbind call hit the exception above.
    this.holder = null;

    holder.titleTv = null;
    holder.mImageView = null;
  }
}
