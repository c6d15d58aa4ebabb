/*
 * Fills the four TextView fields of an OfficeCourseAdapter.CourseHolder by looking up their ids in
 * the row view, and clears them again when unbind is called.
 */
package com.eldero.android.product.shaanxi.office.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class OfficeCourseAdapter$CourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private OfficeCourseAdapter.CourseHolder target;

  @UiThread
  public OfficeCourseAdapter$CourseHolder_ViewBinding(OfficeCourseAdapter.CourseHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the row view.
    target.currentNameTv = Utils.findRequiredViewAsType(source, R.id.current_name_tv, "field 'currentNameTv'", TextView.class);
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.opinionTv = Utils.findRequiredViewAsType(source, R.id.opinion_tv, "field 'opinionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeCourseAdapter.CourseHolder target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentNameTv = null;
    target.sendTimeTv = null;
    target.userNameTv = null;
    target.opinionTv = null;
  }
}
