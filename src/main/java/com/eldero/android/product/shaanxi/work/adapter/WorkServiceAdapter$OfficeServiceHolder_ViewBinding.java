/*
 * Connects an OfficeServiceHolder's title text and its two clickable areas to views in its layout
 * through ButterKnife. The constructor finds each view by id under the root and casts it, failing
 * if one is missing or of another type. unbind nulls all three fields and the stored holder;
 * calling it again throws.
 */
package com.eldero.android.product.shaanxi.work.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WorkServiceAdapter$OfficeServiceHolder_ViewBinding implements Unbinder {
    private WorkServiceAdapter.OfficeServiceHolder target;

    @UiThread
    public WorkServiceAdapter$OfficeServiceHolder_ViewBinding(WorkServiceAdapter.OfficeServiceHolder target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
        // Both areas are cast to RelativeLayout, so the layout must use that type for both ids.
        target.grOfficeRl = Utils.findRequiredViewAsType(source, R.id.gr_office_rl, "field 'grOfficeRl'", RelativeLayout.class);
        target.frOfficeRl = Utils.findRequiredViewAsType(source, R.id.fr_office_rl, "field 'frOfficeRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkServiceAdapter.OfficeServiceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleTv = null;
            target.grOfficeRl = null;
            target.frOfficeRl = null;
        }
    }
}
