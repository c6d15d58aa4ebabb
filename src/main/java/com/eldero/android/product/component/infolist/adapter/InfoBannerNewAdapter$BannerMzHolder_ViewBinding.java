/*
 * Connects a BannerMzHolder's banner field to the MZBannerView with id item_banner found under the
 * source view, and releases that reference in unbind, which keeps the holder reference only until
 * its first call.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class InfoBannerNewAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private InfoBannerNewAdapter.BannerMzHolder target;

  @UiThread
  public InfoBannerNewAdapter$BannerMzHolder_ViewBinding(InfoBannerNewAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerNewAdapter.BannerMzHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
