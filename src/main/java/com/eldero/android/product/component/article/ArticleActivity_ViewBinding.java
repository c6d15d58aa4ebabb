/*
 * Binds the activity's top-bar LinearLayout to its field from a source view, and clears that field
 * on unbind; a second unbind throws because the stored target is already null.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ArticleActivity_ViewBinding implements Unbinder {

  private ArticleActivity target;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    // Throws, naming this field, if source lacks the id or the view there is not a LinearLayout.
    target.topbarLl = Utils.findRequiredViewAsType(source, R.id.general_topbar_ll, "field 'topbarLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity target;
    target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLl = null;
  }
}
