/*
 * Connects a FourGridHolder's title and image fields to views in its item layout through
 * ButterKnife, and later releases them. The constructor looks up each view by id under the given
 * root and casts it to the field's type. It fails if a view is missing or has another type. unbind
 * nulls both fields and the stored holder, so a second call on the same binding throws instead of
 * clearing twice.
 */
package com.eldero.android.product.shaanxi.work.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WorkDeptThemeAdapter$FourGridHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null, which marks the binding as
     * cleared.
     */
    private WorkDeptThemeAdapter.FourGridHolder target;

    @UiThread
    public WorkDeptThemeAdapter$FourGridHolder_ViewBinding(WorkDeptThemeAdapter.FourGridHolder target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.grid_item_title, "field 'titleTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.grid_item_image, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDeptThemeAdapter.FourGridHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleTv = null;
            target.mImageView = null;
        }
    }
}
