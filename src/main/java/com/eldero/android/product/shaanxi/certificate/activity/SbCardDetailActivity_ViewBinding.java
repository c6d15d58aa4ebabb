/*
 * Assigns the nine annotated view fields of the card detail activity from the inflated layout in
 * the constructor, and nulls them in unbind. Every lookup is required and typed. A missing id or
 * wrong view class therefore fails at bind time, which lets initView and fillCardInfo use the
 * fields without null checks.
 */
package com.eldero.android.product.shaanxi.certificate.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SbCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind treats null as already cleared.
     */
    private SbCardDetailActivity target;

    @UiThread
    public SbCardDetailActivity_ViewBinding(SbCardDetailActivity target, View source) {
        this.target = target;

        // The spacer is looked up untyped because initView only changes its layout height.
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
        // Must resolve to a RelativeLayout; initView resizes it through its layout params to keep
        // the card's aspect ratio.
        target.bgRl = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'bgRl'", RelativeLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.aaz500Tv = Utils.findRequiredViewAsType(source, R.id.aaz500_tv, "field 'aaz500Tv'", TextView.class);
        target.aac002Tv = Utils.findRequiredViewAsType(source, R.id.aac002_tv, "field 'aac002Tv'", TextView.class);
        target.aaz503Tv = Utils.findRequiredViewAsType(source, R.id.aaz503_tv, "field 'aaz503Tv'", TextView.class);
        target.aac203Tv = Utils.findRequiredViewAsType(source, R.id.aac203_tv, "field 'aac203Tv'", TextView.class);
        // Must be a RecyclerView, since initView attaches the layout manager and app adapter to
        // it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SbCardDetailActivity target = this.target;
        // A second unbind throws rather than repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbinding.
        target.barView = null;
        target.mJmTopBar = null;
        target.bgRl = null;
        target.nameTv = null;
        target.aaz500Tv = null;
        target.aac002Tv = null;
        target.aaz503Tv = null;
        target.aac203Tv = null;
        target.mRecyclerView = null;
    }
}
