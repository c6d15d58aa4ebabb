/*
 * Fills a MoreHolder's title, nested list and spacer fields from its item view, and nulls them
 * again on unbind, which may run only once. All three ids must exist in the layout named by
 * ServiceMoreAdapter.getItemLayoutId, or the constructor throws with the field's name.
 */
package com.eldero.android.product.shaanxi.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ServiceMoreAdapter$MoreHolder_ViewBinding implements Unbinder {
    private ServiceMoreAdapter.MoreHolder target;

    @UiThread
    public ServiceMoreAdapter$MoreHolder_ViewBinding(ServiceMoreAdapter.MoreHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
        target.moreRv = Utils.findRequiredViewAsType(source, R.id.more_app_rv, "field 'moreRv'", RecyclerView.class);
        target.spaceView = Utils.findRequiredView(source, R.id.more_space_view, "field 'spaceView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceMoreAdapter.MoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at the check above.
        this.target = null;

        target.titleTv = null;
        target.moreRv = null;
        target.spaceView = null;
    }
}
