/*
 * Binds OrgRegisterActivity's fifteen view fields with ButterKnife. The constructor looks up each
 * id inside source, checks its class and assigns it to the activity. unbind clears every one so
 * the activity no longer holds the views. initView and the click handlers read these fields, so
 * binding must come first.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class OrgRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private OrgRegisterActivity target;

  @UiThread
  public OrgRegisterActivity_ViewBinding(OrgRegisterActivity target, View source) {
    this.target = target;

    // An absent id or a view of another class makes the lookup throw with the quoted field
    // description, so the layout ids and the fields must stay in step.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.register_topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.register_type_spinner, "field 'typeSpinner'", Spinner.class);
    target.certificateNumberEt = Utils.findRequiredViewAsType(source, R.id.register_certificate_number_et, "field 'certificateNumberEt'", EditText.class);
    target.unitNameEt = Utils.findRequiredViewAsType(source, R.id.register_unit_name_et, "field 'unitNameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.register_pwd_et, "field 'pwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.register_confirm_pwd_et, "field 'confirmPwdEt'", EditText.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.register_account_et, "field 'accountEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'codeEt'", EditText.class);
    target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.register_send_code_tv, "field 'sendCodeTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.register_name_et, "field 'nameEt'", EditText.class);
    target.cdEt = Utils.findRequiredViewAsType(source, R.id.register_cd_et, "field 'cdEt'", EditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", JmRoundButton.class);
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.register_agreement_cb, "field 'agreementCb'", AppCompatCheckBox.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.register_agreement_tv, "field 'agreementTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgRegisterActivity target = this.target;
    // Throws on a second call because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields the constructor filled, so a new bound field needs a line both
    // here and in the constructor.
    target.mJmTopBar = null;
    target.typeSpinner = null;
    target.certificateNumberEt = null;
    target.unitNameEt = null;
    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.accountEt = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.nameEt = null;
    target.cdEt = null;
    target.registerBtn = null;
    target.agreementCb = null;
    target.agreementTv = null;
  }
}
