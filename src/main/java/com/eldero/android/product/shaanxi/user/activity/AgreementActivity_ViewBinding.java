/*
 * ButterKnife-style binder for AgreementActivity. It assigns the top bar and the WebView container
 * from the given root and clears both on unbind.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type.
        target.agreementTopbar = Utils.findRequiredViewAsType(source, R.id.agreement_topbar, "field 'agreementTopbar'", JmTopBar.class);
        target.webFl = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'webFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        // A repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agreementTopbar = null;
        target.webFl = null;
    }
}
