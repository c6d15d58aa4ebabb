/*
 * Connects a SearchActivity to its layout. The constructor looks up each view id under the given
 * root and stores it in the matching field; Butter Knife's Utils throws, naming the field, if a
 * view is missing or has the wrong type. unbind() reverses this by nulling the same fields, and it
 * can run only once.
 */
package com.eldero.android.product.component.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already released.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // barView is declared as a plain View, so it is looked up without a type check; every other
    // field is cast to its declared class.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'backIv'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    // keywordEdit must be a JmEditText, because SearchActivity uses its setOnDeleteListener.
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", JmEditText.class);
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.search_voice_iv, "field 'voiceIv'", ImageView.class);
    target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);
    target.please_message = Utils.findRequiredViewAsType(source, R.id.please_message, "field 'please_message'", TextView.class);
    target.resultSv = Utils.findRequiredViewAsType(source, R.id.result_content_sv, "field 'resultSv'", NestedScrollView.class);
    target.appLl = Utils.findRequiredViewAsType(source, R.id.search_app_ll, "field 'appLl'", LinearLayout.class);
    target.appRv = Utils.findRequiredViewAsType(source, R.id.search_app_rv, "field 'appRv'", RecyclerView.class);
    target.appMoreTv = Utils.findRequiredViewAsType(source, R.id.search_app_more, "field 'appMoreTv'", TextView.class);
    target.workLl = Utils.findRequiredViewAsType(source, R.id.search_work_ll, "field 'workLl'", LinearLayout.class);
    target.workRv = Utils.findRequiredViewAsType(source, R.id.search_work_rv, "field 'workRv'", RecyclerView.class);
    target.workMoreTv = Utils.findRequiredViewAsType(source, R.id.search_work_more, "field 'workMoreTv'", TextView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.search_info_ll, "field 'infoLl'", LinearLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.search_info_rv, "field 'infoRv'", RecyclerView.class);
    target.infoMoreTv = Utils.findRequiredViewAsType(source, R.id.search_info_more, "field 'infoMoreTv'", TextView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'clearTv'", TextView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
    target.hotLl = Utils.findRequiredViewAsType(source, R.id.hot_ll, "field 'hotLl'", LinearLayout.class);
    target.hotRv = Utils.findRequiredViewAsType(source, R.id.search_hot_rv, "field 'hotRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call to unbind throws here instead of nulling the fields of an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call fails the null check above.
    this.target = null;

    // Each view field is nulled so the activity no longer holds its views after unbinding; any
    // code in SearchActivity that touches these fields afterwards gets null.
    target.barView = null;
    target.backIv = null;
    target.searchTv = null;
    target.keywordEdit = null;
    target.voiceIv = null;
    target.proRelLayout = null;
    target.please_message = null;
    target.resultSv = null;
    target.appLl = null;
    target.appRv = null;
    target.appMoreTv = null;
    target.workLl = null;
    target.workRv = null;
    target.workMoreTv = null;
    target.infoLl = null;
    target.infoRv = null;
    target.infoMoreTv = null;
    target.clearTv = null;
    target.historyLl = null;
    target.historyRv = null;
    target.hotLl = null;
    target.hotRv = null;
  }
}
