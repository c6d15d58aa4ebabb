/*
 * Binds the title and image fields of FourGridHolder by id and clears them on unbind.
 */
package com.eldero.android.product.shaanxi.flagship.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FlagshipShopAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private FlagshipShopAdapter.FourGridHolder holder;

  @UiThread
  public FlagshipShopAdapter$FourGridHolder_ViewBinding(FlagshipShopAdapter.FourGridHolder target,
      View source) {
    this.holder = target;

    // Both lookups throw if the view is missing or has the wrong type, and the message names the
    // field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.grid_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.grid_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagshipShopAdapter.FourGridHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is nulled first, so a repeated unbind fails at the check above.
    this.holder = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
