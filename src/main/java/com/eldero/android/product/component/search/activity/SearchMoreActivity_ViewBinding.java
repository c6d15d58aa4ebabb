/*
 * Butter Knife binding for SearchMoreActivity. The constructor finds the spacer, top bar, refresh
 * layout and recycler view by id in the source view and puts them into the activity's fields.
 * unbind clears those fields again.
 */
package com.eldero.android.product.component.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMoreActivity_ViewBinding implements Unbinder {

    private SearchMoreActivity target;

    @UiThread
    public SearchMoreActivity_ViewBinding(SearchMoreActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, naming the field in the message; the
        // AsType calls also check the view's class.
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: the target is cleared first, so a second call throws
        // IllegalStateException.
        SearchMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity's view fields are null, so code that runs later must check
        // them.
        target.barView = null;
        target.mJmTopBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
