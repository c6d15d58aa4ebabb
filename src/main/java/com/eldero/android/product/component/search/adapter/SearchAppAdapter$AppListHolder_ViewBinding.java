/*
 * Looks up the four views of a subscription search row by id and stores them in the matching
 * AppListHolder fields. unbind clears those fields again.
 */
package com.eldero.android.product.component.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class SearchAppAdapter$AppListHolder_ViewBinding implements Unbinder {
  private SearchAppAdapter.AppListHolder target;

  @UiThread
  public SearchAppAdapter$AppListHolder_ViewBinding(SearchAppAdapter.AppListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, so the row layout must contain all four ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.app_icon_iv, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.app_org_name_tv, "field 'sourceTv'", TextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.app_collect_tv, "field 'collectTv'", JmRoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppAdapter.AppListHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
    target.sourceTv = null;
    target.collectTv = null;
  }
}
