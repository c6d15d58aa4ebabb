/*
 * Binds BannerHolder's banner field to the required item_banner view, checked as a Banner, and
 * clears it on unbind. A missing or mistyped view throws while the holder is being built.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class HomeBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private HomeBannerAdapter.BannerHolder target;

  @UiThread
  public HomeBannerAdapter$BannerHolder_ViewBinding(HomeBannerAdapter.BannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerAdapter.BannerHolder target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
