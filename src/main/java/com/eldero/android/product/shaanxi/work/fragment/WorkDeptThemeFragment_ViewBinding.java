/*
 * Connects WorkDeptThemeFragment's refresh layout and recycler view to views in its layout through
 * ButterKnife. The constructor finds each view by id under the root and casts it, failing if
 * either is missing or has another type. unbind nulls both fields and the stored fragment; a
 * second call throws.
 */
package com.eldero.android.product.shaanxi.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkDeptThemeFragment_ViewBinding implements Unbinder {
    private WorkDeptThemeFragment target;

    @UiThread
    public WorkDeptThemeFragment_ViewBinding(WorkDeptThemeFragment target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // initData adds the layout manager and adapter to this list after binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDeptThemeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.refreshLayout = null;
            target.mRecyclerView = null;
        }
    }
}
