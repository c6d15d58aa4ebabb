/*
 * Connects ServiceFragment's six view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id under source and assigns the result to the target's
 * field, checking the class where a specific type is needed. unbind may run only once; it drops
 * the target reference and every field so the fragment no longer holds the views.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
    private ServiceFragment target;

    @UiThread
    public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // missing, so the layout must contain all six ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.homeRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'homeRv'", RecyclerView.class);
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'titleTv'", TextView.class);
        target.searchIv = Utils.findRequiredViewAsType(source, R.id.top_search_iv, "field 'searchIv'", ImageView.class);
        target.scanIv = Utils.findRequiredViewAsType(source, R.id.top_scan_iv, "field 'scanIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceFragment target = this.target;
        // A second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.homeRv = null;
        target.barView = null;
        target.titleTv = null;
        target.searchIv = null;
        target.scanIv = null;
    }
}
