/*
 * Fills the six view fields of a ServiceOneAdapter.OneHolder by id from its item view, which
 * OneHolder's constructor triggers through ButterKnife.bind. On unbind it nulls them so the holder
 * no longer keeps the views.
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
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ServiceOneAdapter$OneHolder_ViewBinding implements Unbinder {
  private ServiceOneAdapter.OneHolder holder;

  @UiThread
  public ServiceOneAdapter$OneHolder_ViewBinding(ServiceOneAdapter.OneHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the inflated layout lacks the id or holds a view of another type; the
    // rating view must be a SimpleRatingBar.
    holder.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    holder.sourceTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_source, "field 'sourceTv'", TextView.class);
    holder.ratingbar = Utils.findRequiredViewAsType(source, R.id.lightapp_item_ratingbar, "field 'ratingbar'", SimpleRatingBar.class);
    holder.usernumTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_usernum_tv, "field 'usernumTv'", TextView.class);
    holder.openTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_open, "field 'openTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOneAdapter.OneHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes the next unbind fail with the exception above
    // instead of running twice.
    this.holder = null;

    holder.mImageView = null;
    holder.titleTv = null;
    holder.sourceTv = null;
    holder.ratingbar = null;
    holder.usernumTv = null;
    holder.openTv = null;
  }
}
