/*
 * Assigns the eleven annotated view fields of the certificate detail activity from the inflated
 * layout in the constructor, and nulls them all in unbind. Every lookup is required. A missing id
 * or a view of another class therefore fails at bind time, not later when showCertificate or
 * showEmptyView touches the field.
 */
package com.eldero.android.product.shaanxi.certificate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class CertificateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the binding as cleared.
     */
    private CertificateDetailActivity target;

    @UiThread
    public CertificateDetailActivity_ViewBinding(CertificateDetailActivity target, View source) {
        this.target = target;

        // The spacer is looked up untyped because only its layout params are used.
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
        // Typed lookups cast each view to the field's class and put the field name in the error
        // message if the view is missing.
        target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
        target.detailSv = Utils.findRequiredViewAsType(source, R.id.detail_sv, "field 'detailSv'", ScrollView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.mzTv = Utils.findRequiredViewAsType(source, R.id.mz_tv, "field 'mzTv'", TextView.class);
        target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idcardTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        // The image view must be an ImageView, since showCertificate sets a bitmap on it.
        target.detailIv = Utils.findRequiredViewAsType(source, R.id.detail_image_view, "field 'detailIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificateDetailActivity target = this.target;
        // Guards against unbinding twice; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views once unbinding is done.
        target.barView = null;
        target.mJmTopBar = null;
        target.mJmStatusView = null;
        target.detailSv = null;
        target.nameTv = null;
        target.sexTv = null;
        target.mzTv = null;
        target.idcardTv = null;
        target.numberTv = null;
        target.dateTv = null;
        target.detailIv = null;
    }
}
