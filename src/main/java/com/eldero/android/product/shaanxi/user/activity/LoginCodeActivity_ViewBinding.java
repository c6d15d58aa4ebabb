/*
 * Connects a LoginCodeActivity to its layout with ButterKnife. The constructor looks up the back
 * icon, the two JmEditText inputs, the send-code text and the login button by id inside source,
 * and stores them in the activity's fields. unbind later clears those fields, so the activity can
 * use them only while bound.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the given field description, if the id is absent or the view has
    // another class.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.login_back_iv, "field 'backIv'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.login_name_et, "field 'nameEt'", JmEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.login_code_et, "field 'codeEt'", JmEditText.class);
    target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.login_send_code_tv, "field 'sendCodeTv'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    // The first unbind sets target to null, so any second call throws here and the fields are
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.nameEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.loginBtn = null;
  }
}
