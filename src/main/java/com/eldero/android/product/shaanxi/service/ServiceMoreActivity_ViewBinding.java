/*
 * Connects ServiceMoreActivity's six view fields to the views found under source and clears them
 * on unbind. Each lookup is required, so a missing id fails during construction with the field
 * named in the message. unbind nulls every field and the stored target, and a second call throws.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceMoreActivity_ViewBinding implements Unbinder {
    private ServiceMoreActivity target;

    @UiThread
    public ServiceMoreActivity_ViewBinding(ServiceMoreActivity target, View source) {
        this.target = target;

        // barView needs only the View type, so it is looked up without a class check; the other
        // five are checked against their declared classes.
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.columnTl = Utils.findRequiredViewAsType(source, R.id.service_column_tl, "field 'columnTl'", TabLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", JmRoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barView = null;
        target.mJmTopBar = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.columnTl = null;
        target.searchEt = null;
    }
}
