/*
 * Binds the splash layout's skip container, round progress bar, background image and title into
 * the activity's fields by id, and releases them on unbind.
 */
package com.eldero.android.product.component.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.RoundProgressBar;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view class differs, so
    // activity_splash must contain all four views.
    target.jumpRl = Utils.findRequiredViewAsType(source, R.id.splash_jump_rl, "field 'jumpRl'", RelativeLayout.class);
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_round_pb, "field 'mRoundProgressBar'", RoundProgressBar.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.splash_bg_iv, "field 'bgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.splash_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jumpRl = null;
    target.mRoundProgressBar = null;
    target.bgIv = null;
    target.titleTv = null;
  }
}
