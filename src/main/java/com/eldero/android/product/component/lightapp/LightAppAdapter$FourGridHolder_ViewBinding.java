/*
 * Sets the title text and image of a LightAppAdapter.FourGridHolder from its item view and clears
 * both on unbind. ButterKnife.bind in the holder's constructor runs it, so the image view exists
 * before that constructor resizes it. Calling unbind twice throws because the target is already
 * null.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private LightAppAdapter.FourGridHolder target;

  @UiThread
  public LightAppAdapter$FourGridHolder_ViewBinding(LightAppAdapter.FourGridHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppAdapter.FourGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
