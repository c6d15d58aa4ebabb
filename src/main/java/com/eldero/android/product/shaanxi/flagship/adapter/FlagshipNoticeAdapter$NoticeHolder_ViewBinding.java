/*
 * Binds the title text and arrow image fields of NoticeHolder by id and clears them on unbind.
 */
package com.eldero.android.product.shaanxi.flagship.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FlagshipNoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private FlagshipNoticeAdapter.NoticeHolder holder;

  @UiThread
  public FlagshipNoticeAdapter$NoticeHolder_ViewBinding(FlagshipNoticeAdapter.NoticeHolder target,
      View source) {
    this.holder = target;

    // Both views are required; a missing id or a wrong type throws, and the message names the
    // field.
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.item_title_one_tv, "field 'oneTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.item_arrow_iv, "field 'arrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlagshipNoticeAdapter.NoticeHolder target = this.holder;
    // The holder is cleared first, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.oneTv = null;
    target.arrowIv = null;
  }
}
