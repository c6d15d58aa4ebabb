/*
 * Binds the top bar, the open button and five ViewStub fields of AppDetailActivity to views under
 * a root view, and clears them again. Each lookup throws if its id is missing or its view has
 * another type. unbind nulls all fields and throws if it is called a second time.
 */
package com.eldero.android.product.component.lightapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class AppDetailActivity_ViewBinding implements Unbinder {
  private AppDetailActivity activity;

  @UiThread
  public AppDetailActivity_ViewBinding(AppDetailActivity activity, View source) {
    this.activity = activity;

    activity.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    activity.openTv = Utils.findRequiredViewAsType(source, R.id.open_app_tv, "field 'openTv'", JmRoundButton.class);
    // The stubs themselves are bound here, not the layouts they would inflate.
    activity.topVs = Utils.findRequiredViewAsType(source, R.id.detail_top_vs, "field 'topVs'", ViewStub.class);
    activity.baseinfoVs = Utils.findRequiredViewAsType(source, R.id.detail_baseinfo_vs, "field 'baseinfoVs'", ViewStub.class);
    activity.introductionVs = Utils.findRequiredViewAsType(source, R.id.detail_introduction_vs, "field 'introductionVs'", ViewStub.class);
    activity.descriptionVs = Utils.findRequiredViewAsType(source, R.id.detail_description_vs, "field 'descriptionVs'", ViewStub.class);
    activity.scoreVs = Utils.findRequiredViewAsType(source, R.id.detail_score_vs, "field 'scoreVs'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind hits the IllegalStateException above.
    this.activity = null;

    activity.mJmTopBar = null;
    activity.openTv = null;
    activity.topVs = null;
    activity.baseinfoVs = null;
    activity.introductionVs = null;
    activity.descriptionVs = null;
    activity.scoreVs = null;
  }
}
