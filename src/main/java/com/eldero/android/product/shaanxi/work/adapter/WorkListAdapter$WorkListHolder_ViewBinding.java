/*
 * Connects a WorkListHolder's business name text, department text and divider line to views in its
 * row layout through ButterKnife. The constructor looks up each view by id under the root, casting
 * the two text views and failing if any view is missing. unbind nulls the three fields and the
 * stored holder, and a second call throws.
 */
package com.eldero.android.product.shaanxi.work.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WorkListAdapter$WorkListHolder_ViewBinding implements Unbinder {
    private WorkListAdapter.WorkListHolder target;

    @UiThread
    public WorkListAdapter$WorkListHolder_ViewBinding(WorkListAdapter.WorkListHolder target, View source) {
        this.target = target;
        target.biznameTv = Utils.findRequiredViewAsType(source, R.id.work_bizname_tv, "field 'biznameTv'", TextView.class);
        target.addcontentTv = Utils.findRequiredViewAsType(source, R.id.work_addcontent_tv, "field 'addcontentTv'", TextView.class);
        // The divider is kept as a plain View, so no type check is made for it.
        target.workLine = Utils.findRequiredView(source, R.id.work_line, "field 'workLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkListAdapter.WorkListHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.biznameTv = null;
            target.addcontentTv = null;
            target.workLine = null;
        }
    }
}
