/*
 * Connects the register screen's eleven views to fields of a UserRegisterActivity, and clears
 * those fields again. The constructor looks up each view in the source view by its resource id and
 * casts it to the field's type. It must run after the layout that holds those ids is in place.
 * unbind then nulls the same fields and drops the target reference.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. A null value marks the binding as
   * already cleared, and unbind checks for that.
   */
  private UserRegisterActivity target;

  /**
   * Touches views, so it runs on the main thread. Each ButterKnife lookup fails at once if the id
   * is missing or the view has a different type, and its message quotes the field name. A field is
   * never silently left null.
   */
  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target, View source) {
    this.target = target;

    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.register_topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.cdNumberEt = Utils.findRequiredViewAsType(source, R.id.register_cd_number_et, "field 'cdNumberEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.register_name_et, "field 'nameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.register_pwd_et, "field 'pwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.register_confirm_pwd_et, "field 'confirmPwdEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'codeEt'", EditText.class);
    target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.register_send_code_tv, "field 'sendCodeTv'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", JmRoundButton.class);
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.register_agreement_cb, "field 'agreementCb'", AppCompatCheckBox.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.register_agreement_tv, "field 'agreementTv'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is already null by then. The local
   * copy keeps the activity reachable, so its fields can still be cleared after the member is
   * reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is reset before the fields are cleared, so any repeat call hits the check above.
    this.target = null;

    // Dropping every view reference means this binding stops linking the activity to its views.
    target.mJmTopBar = null;
    target.cdNumberEt = null;
    target.nameEt = null;
    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.registerBtn = null;
    target.agreementCb = null;
    target.agreementTv = null;
  }
}
