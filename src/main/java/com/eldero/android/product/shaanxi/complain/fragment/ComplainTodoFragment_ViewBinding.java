/*
 * Looks up the refresh layout, recycler view and status view in the fragment's content view by id
 * and assigns them to its fields, then clears those fields on unbind. initView uses these fields,
 * so the binding has to happen first, and unbind may run only once per binding.
 */
package com.eldero.android.product.shaanxi.complain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComplainTodoFragment_ViewBinding implements Unbinder {
  private ComplainTodoFragment fragment;

  @UiThread
  public ComplainTodoFragment_ViewBinding(ComplainTodoFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing from the layout or the view is of a different type.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainTodoFragment fragment = this.fragment;
    // A second unbind fails here because the fragment reference is cleared just below.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.refreshLayout = null;
    fragment.mRecyclerView = null;
    fragment.mJmStatusView = null;
  }
}
