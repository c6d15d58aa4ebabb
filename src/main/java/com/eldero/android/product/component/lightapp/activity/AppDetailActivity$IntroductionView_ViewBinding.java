/*
 * Binds the one service-introduction TextView of AppDetailActivity.IntroductionView by id for
 * ButterKnife; unbind nulls it so the holder drops its view reference.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppDetailActivity$IntroductionView_ViewBinding implements Unbinder {
  private AppDetailActivity.IntroductionView target;

  @UiThread
  public AppDetailActivity$IntroductionView_ViewBinding(AppDetailActivity.IntroductionView target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this lookup throw with the field named in the
    // message.
    target.serviceIntroductionTv = Utils.findRequiredViewAsType(source, R.id.service_introduction_tv, "field 'serviceIntroductionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity.IntroductionView target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceIntroductionTv = null;
  }
}
