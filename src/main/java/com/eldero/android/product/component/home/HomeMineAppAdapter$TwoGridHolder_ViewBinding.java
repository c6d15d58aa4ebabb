/*
 * Fills the six view fields of a HomeMineAppAdapter.TwoGridHolder from its item view by id,
 * casting each to the field's type, and sets them all to null on unbind. unbind works once per
 * binding: the target is cleared first, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class HomeMineAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private HomeMineAppAdapter.TwoGridHolder target;

  @UiThread
  public HomeMineAppAdapter$TwoGridHolder_ViewBinding(HomeMineAppAdapter.TwoGridHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the item layout must
    // contain all six ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.lightapp_item_ll, "field 'itemLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_source, "field 'sourceTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.lightapp_item_ratingbar, "field 'ratingbar'", SimpleRatingBar.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_more, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineAppAdapter.TwoGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference to the holder before nulling its fields means a repeated call is
    // caught by the check above.
    this.target = null;

    target.mImageView = null;
    target.itemLl = null;
    target.titleTv = null;
    target.sourceTv = null;
    target.ratingbar = null;
    target.moreTv = null;
  }
}
