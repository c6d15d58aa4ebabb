/*
 * Finds the avatar image and the five text views of one comment row and stores them in the row
 * holder. unbind clears all six and throws if it is called again.
 */
package com.eldero.android.product.component.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CommentListAdapter$CommentListHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentListHolder target;

  @UiThread
  public CommentListAdapter$CommentListHolder_ViewBinding(CommentListAdapter.CommentListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when an id is missing or its view is not the expected class, so the row
    // layout must contain all six ids.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.comment_item_head, "field 'headImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_name, "field 'nameTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'timeTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_address, "field 'addressTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'contentTxt'", TextView.class);
    target.clientTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_clienttype, "field 'clientTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above catch any later second call.
    this.target = null;

    target.headImg = null;
    target.nameTxt = null;
    target.timeTxt = null;
    target.addressTxt = null;
    target.contentTxt = null;
    target.clientTxt = null;
  }
}
