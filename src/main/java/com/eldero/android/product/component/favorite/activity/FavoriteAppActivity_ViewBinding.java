/*
 * Fills FavoriteAppActivity's refresh layout, list and top bar fields from ids in a source view,
 * and nulls them on unbind. Each lookup is required and type-checked, so a missing or mistyped
 * view throws at bind time with the field name in the message.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteAppActivity_ViewBinding implements Unbinder {
  private FavoriteAppActivity target;

  @UiThread
  public FavoriteAppActivity_ViewBinding(FavoriteAppActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.favorite_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.favoriteRv = Utils.findRequiredViewAsType(source, R.id.favorite_rv, "field 'favoriteRv'", RecyclerView.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAppActivity target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.favoriteRv = null;
    target.mTopToolBar = null;
  }
}
