/*
 * Looks up the six views of one address row inside that row's root view and stores them in the
 * MyListHolder fields that bindData later writes to, then nulls them on unbind. Every lookup is
 * required and typed as TextView, so a row layout missing one of these ids, or holding another
 * view class there, fails when the holder is bound.
 */
package com.eldero.android.product.shaanxi.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AddressMyListAdapter$MyListHolder_ViewBinding implements Unbinder {
    private AddressMyListAdapter.MyListHolder target;

    @UiThread
    public AddressMyListAdapter$MyListHolder_ViewBinding(AddressMyListAdapter.MyListHolder target, View view) {
        this.target = target;
        target.userNameTv = Utils.findRequiredViewAsType(view, R.id.address_username_tv, "field 'userNameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(view, R.id.address_phone_tv, "field 'phoneTv'", TextView.class);
        target.detailTv = Utils.findRequiredViewAsType(view, R.id.address_detail_tv, "field 'detailTv'", TextView.class);
        // defaultRb is bound as a TextView to match its declared field; the adapter only reads and
        // sets its selected state and click listener.
        target.defaultRb = Utils.findRequiredViewAsType(view, R.id.address_default_rb, "field 'defaultRb'", TextView.class);
        target.editTv = Utils.findRequiredViewAsType(view, R.id.address_edit_tv, "field 'editTv'", TextView.class);
        target.deleteTv = Utils.findRequiredViewAsType(view, R.id.address_delete_tv, "field 'deleteTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressMyListAdapter.MyListHolder target = this.target;
        // A second unbind finds target already null here and throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userNameTv = null;
        target.phoneTv = null;
        target.detailTv = null;
        target.defaultRb = null;
        target.editTv = null;
        target.deleteTv = null;
    }
}
