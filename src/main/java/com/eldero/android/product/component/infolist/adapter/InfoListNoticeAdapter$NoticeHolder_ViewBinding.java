/*
 * Connects a notice row holder's three views to their layout ids, and later disconnects them. The
 * constructor finds each id under the inflated item view and casts it to the field's type. unbind
 * then nulls the same three fields. ButterKnife.bind in the holder constructor is what reaches
 * this class.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private InfoListNoticeAdapter.NoticeHolder target;

  @UiThread
  public InfoListNoticeAdapter$NoticeHolder_ViewBinding(
      InfoListNoticeAdapter.NoticeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field text only names the field in that error.
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.item_title_one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.item_title_two_tv, "field 'twoTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.item_arrow_iv, "field 'arrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListNoticeAdapter.NoticeHolder target = this.target;
    // A second unbind fails here instead of clearing again. The target reference is dropped before
    // its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneTv = null;
    target.twoTv = null;
    target.arrowIv = null;
  }
}
