/*
 * Binds the views of AddressAddActivity's layout to its fields by id, and clears them again on
 * unbind. Each lookup names its field, so a missing or mistyped view fails with that name in the
 * error.
 */
package com.eldero.android.product.shaanxi.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
	private AddressAddActivity target;

	@UiThread
	public AddressAddActivity_ViewBinding(AddressAddActivity target, View source) {
		this.target = target;

		// barView needs no cast, so the untyped findRequiredView is used instead of the typed
		// lookup.
		target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
		target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
		target.nameEt = Utils.findRequiredViewAsType(source, R.id.add_name_et, "field 'nameEt'", EditText.class);
		target.phoneEt = Utils.findRequiredViewAsType(source, R.id.add_phone_et, "field 'phoneEt'", EditText.class);
		target.linkAddressEt = Utils.findRequiredViewAsType(source, R.id.add_linkaddress_tv, "field 'linkAddressEt'", TextView.class);
		target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.add_detailaddress_et, "field 'detailAddressEt'", EditText.class);
		target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_status_switch, "field 'defaultSwitch'", SwitchCompat.class);
		target.saveTv = Utils.findRequiredViewAsType(source, R.id.add_save_btn, "field 'saveTv'", JmRoundButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddressAddActivity target = this.target;
		// Target is cleared on the first unbind, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field releases the view references held by the activity.
		target.barView = null;
		target.mJmTopBar = null;
		target.nameEt = null;
		target.phoneEt = null;
		target.linkAddressEt = null;
		target.detailAddressEt = null;
		target.defaultSwitch = null;
		target.saveTv = null;
	}
}
