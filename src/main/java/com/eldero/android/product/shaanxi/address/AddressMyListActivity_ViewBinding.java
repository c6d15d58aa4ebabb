/*
 * Fills the address list activity's view fields by resource id lookups inside a given root view
 * and nulls them again on unbind. Each lookup uses ButterKnife's required-view helpers, so the
 * constructor fails as soon as any id is absent from the layout, or any typed lookup finds a view
 * of another class. unbind may run once; a second call throws because the stored target is already
 * null.
 */
package com.eldero.android.product.shaanxi.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class AddressMyListActivity_ViewBinding implements Unbinder {
    private AddressMyListActivity target;

    @UiThread
    public AddressMyListActivity_ViewBinding(AddressMyListActivity target, View view) {
        this.target = target;
        // barView is kept as a plain View, so unlike the other four fields it gets no type check.
        target.barView = Utils.findRequiredView(view, R.id.bar_view, "field 'barView'");
        target.mJmTopBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
        target.myListRv = Utils.findRequiredViewAsType(view, R.id.address_mylist_rv, "field 'myListRv'", RecyclerView.class);
        target.mJmStatusView = Utils.findRequiredViewAsType(view, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
        target.addTv = Utils.findRequiredViewAsType(view, R.id.address_add_tv, "field 'addTv'", JmRoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressMyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields makes any repeated unbind fail at the check
        // above.
        this.target = null;

        target.barView = null;
        target.mJmTopBar = null;
        target.myListRv = null;
        target.mJmStatusView = null;
        target.addTv = null;
    }
}
