/*
 * ButterKnife-style binder. It looks up the three views of AccreditLoginActivity in the given root
 * and assigns them to its fields, and it nulls them again on unbind.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class AccreditLoginActivity_ViewBinding implements Unbinder {
    private AccreditLoginActivity target;

    @UiThread
    public AccreditLoginActivity_ViewBinding(AccreditLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type, naming the field in the message.
        target.closeTv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'closeTv'", TextView.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", JmRoundTextView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.login_cancel_tv, "field 'cancelTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccreditLoginActivity target = this.target;
        // A second unbind call fails loudly instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its view references after unbinding.
        target.closeTv = null;
        target.loginTv = null;
        target.cancelTv = null;
    }
}
