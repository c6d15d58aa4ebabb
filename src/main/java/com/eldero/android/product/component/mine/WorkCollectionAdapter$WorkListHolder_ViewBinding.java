/*
 * Connects a WorkListHolder's two text views to the views in its item layout, and disconnects them
 * later. The constructor finds each view by id and assigns it to the holder's field. unbind nulls
 * those fields so the holder no longer holds the views.
 */
package com.eldero.android.product.component.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WorkCollectionAdapter$WorkListHolder_ViewBinding implements Unbinder {
  private WorkCollectionAdapter.WorkListHolder target;

  @UiThread
  public WorkCollectionAdapter$WorkListHolder_ViewBinding(WorkCollectionAdapter.WorkListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.biznameTv = Utils.findRequiredViewAsType(source, R.id.work_bizname_tv, "field 'biznameTv'", TextView.class);
    target.addcontentTv = Utils.findRequiredViewAsType(source, R.id.work_addcontent_tv, "field 'addcontentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkCollectionAdapter.WorkListHolder target = this.target;
    // A second unbind throws, because the first call clears target before it clears the holder
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.biznameTv = null;
    target.addcontentTv = null;
  }
}
