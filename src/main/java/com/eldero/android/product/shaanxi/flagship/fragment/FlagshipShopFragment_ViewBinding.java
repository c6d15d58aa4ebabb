/*
 * Connects the view fields of FlagshipShopFragment to the views in its inflated layout and clears
 * them again on unbind. The constructor looks up each field by resource id. unbind nulls the same
 * twelve fields, so the fragment keeps no view references after its layout is gone.
 */
package com.eldero.android.product.shaanxi.flagship.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FlagshipShopFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which lets a second unbind detect that the fields were already
   * cleared.
   */
  private FlagshipShopFragment target;

  @UiThread
  public FlagshipShopFragment_ViewBinding(FlagshipShopFragment target, View source) {
    this.target = target;

    // findRequiredView throws, naming the quoted field, when the id is absent from the layout. The
    // AsType variants also cast the view to the given class.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'titleTv'", TextView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.top_search_iv, "field 'searchIv'", ImageView.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.top_scan_iv, "field 'scanIv'", ImageView.class);
    target.provinceRv = Utils.findRequiredViewAsType(source, R.id.province_store_rv, "field 'provinceRv'", RecyclerView.class);
    target.provinceTitleTv = Utils.findRequiredViewAsType(source, R.id.province_title_tv, "field 'provinceTitleTv'", TextView.class);
    target.provinceNumTv = Utils.findRequiredViewAsType(source, R.id.province_num_tv, "field 'provinceNumTv'", TextView.class);
    target.provinceFoldIv = Utils.findRequiredViewAsType(source, R.id.province_fold_iv, "field 'provinceFoldIv'", ImageView.class);
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.city_store_rv, "field 'cityRv'", RecyclerView.class);
    target.cityTitleTv = Utils.findRequiredViewAsType(source, R.id.city_title_tv, "field 'cityTitleTv'", TextView.class);
    target.cityNumTv = Utils.findRequiredViewAsType(source, R.id.city_num_tv, "field 'cityNumTv'", TextView.class);
    target.cityFoldIv = Utils.findRequiredViewAsType(source, R.id.city_fold_iv, "field 'cityFoldIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagshipShopFragment target = this.target;
    // Clearing the reference before nulling the fields makes unbind one-shot: a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.titleTv = null;
    target.searchIv = null;
    target.scanIv = null;
    target.provinceRv = null;
    target.provinceTitleTv = null;
    target.provinceNumTv = null;
    target.provinceFoldIv = null;
    target.cityRv = null;
    target.cityTitleTv = null;
    target.cityNumTv = null;
    target.cityFoldIv = null;
  }
}
