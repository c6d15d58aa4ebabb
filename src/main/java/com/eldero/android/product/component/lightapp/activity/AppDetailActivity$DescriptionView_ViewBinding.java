/*
 * Binds the single update-description TextView of AppDetailActivity.DescriptionView by id for
 * ButterKnife, and clears it again on unbind.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppDetailActivity$DescriptionView_ViewBinding implements Unbinder {
  private AppDetailActivity.DescriptionView target;

  @UiThread
  public AppDetailActivity$DescriptionView_ViewBinding(AppDetailActivity.DescriptionView target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a TextView.
    target.updateDescriptionTv = Utils.findRequiredViewAsType(source, R.id.update_description_tv, "field 'updateDescriptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity.DescriptionView target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateDescriptionTv = null;
  }
}
