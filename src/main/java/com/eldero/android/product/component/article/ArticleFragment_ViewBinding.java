/*
 * Looks up ten views of the article fragment inside the given source view and stores each in its
 * matching fragment field. Unbinding nulls the stored target, then every bound field. The
 * constructor is marked for the UI thread. Unbind works once; a second call throws because the
 * target was already cleared.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong type, so the
    // layout must hold all ten ids.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.content_back, "field 'backBtn'", ImageView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'commentBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.content_share, "field 'shareBtn'", ImageView.class);
    target.setFontBtn = Utils.findRequiredViewAsType(source, R.id.font_set, "field 'setFontBtn'", ImageView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.content_collect, "field 'collectBtn'", ImageView.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
    target.commentR1 = Utils.findRequiredViewAsType(source, R.id.iscommentr1, "field 'commentR1'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
    // The ViewStub itself is stored, not the layout it would inflate.
    target.videoVs = Utils.findRequiredViewAsType(source, R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target;
    target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    // Nulling each field drops the fragment's references to these views once unbound.
    target.backBtn = null;
    target.commentBtn = null;
    target.shareBtn = null;
    target.setFontBtn = null;
    target.collectBtn = null;
    target.commentNumTxt = null;
    target.commentR1 = null;
    target.mLinearLayout = null;
    target.mJmStatusView = null;
    target.videoVs = null;
  }
}
