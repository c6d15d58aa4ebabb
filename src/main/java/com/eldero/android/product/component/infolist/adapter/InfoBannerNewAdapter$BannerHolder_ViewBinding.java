/*
 * Wires a BannerHolder's banner field to the Banner view with id item_banner found under the given
 * source view, and clears that field again in unbind; the constructor must run first, and unbind
 * may run only once.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class InfoBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private InfoBannerNewAdapter.BannerHolder target;

  @UiThread
  public InfoBannerNewAdapter$BannerHolder_ViewBinding(InfoBannerNewAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerNewAdapter.BannerHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
