/*
 * Connects PasswordUpdateActivity's @BindView fields to the views of its layout for ButterKnife.
 * The constructor looks up each id in the source view and assigns it to the matching field, and
 * unbind sets every field back to null. The fields listed here must match the activity's annotated
 * fields one for one, so adding, renaming or retyping a bound field means updating both places.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.PwdUpdateStepView;

public class PasswordUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and null afterwards, which is how a second unbind is detected.
     */
    private PasswordUpdateActivity target;

    @UiThread
    public PasswordUpdateActivity_ViewBinding(PasswordUpdateActivity target, View source) {
        this.target = target;

        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.register_topbar, "field 'mJmTopBar'", JmTopBar.class);
        target.oneStepView = Utils.findRequiredViewAsType(source, R.id.step_one_view, "field 'oneStepView'", PwdUpdateStepView.class);
        target.oneStepTextTv = Utils.findRequiredViewAsType(source, R.id.step_one_text_tv, "field 'oneStepTextTv'", TextView.class);
        target.twoStepView = Utils.findRequiredViewAsType(source, R.id.step_two_view, "field 'twoStepView'", PwdUpdateStepView.class);
        target.twoStepTextTv = Utils.findRequiredViewAsType(source, R.id.step_two_text_tv, "field 'twoStepTextTv'", TextView.class);
        target.threeStepView = Utils.findRequiredViewAsType(source, R.id.step_three_view, "field 'threeStepView'", PwdUpdateStepView.class);
        target.threeStepTextTv = Utils.findRequiredViewAsType(source, R.id.step_three_text_tv, "field 'threeStepTextTv'", TextView.class);
        target.fourStepView = Utils.findRequiredViewAsType(source, R.id.step_four_view, "field 'fourStepView'", PwdUpdateStepView.class);
        target.fourStepTextTv = Utils.findRequiredViewAsType(source, R.id.step_four_text_tv, "field 'fourStepTextTv'", TextView.class);
        target.inputLl = Utils.findRequiredViewAsType(source, R.id.step_input_ll, "field 'inputLl'", LinearLayout.class);
        target.oneLl = Utils.findRequiredViewAsType(source, R.id.step_one_ll, "field 'oneLl'", LinearLayout.class);
        target.usernameEt = Utils.findRequiredViewAsType(source, R.id.update_username_et, "field 'usernameEt'", EditText.class);
        target.twoLl = Utils.findRequiredViewAsType(source, R.id.step_two_ll, "field 'twoLl'", LinearLayout.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.update_phone_et, "field 'phoneEt'", EditText.class);
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.update_code_et, "field 'codeEt'", EditText.class);
        target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        target.threeLl = Utils.findRequiredViewAsType(source, R.id.step_three_ll, "field 'threeLl'", LinearLayout.class);
        target.newpwdEt = Utils.findRequiredViewAsType(source, R.id.update_pwd_et, "field 'newpwdEt'", EditText.class);
        target.confirmpwdEt = Utils.findRequiredViewAsType(source, R.id.update_confirm_pwd_et, "field 'confirmpwdEt'", EditText.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextBtn'", JmRoundButton.class);
        target.finishLl = Utils.findRequiredViewAsType(source, R.id.step_finish_ll, "field 'finishLl'", LinearLayout.class);
        target.finishTv = Utils.findRequiredViewAsType(source, R.id.finish_tv, "field 'finishTv'", JmRoundTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PasswordUpdateActivity target = this.target;
        // Calling unbind a second time is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding drops the activity even
        // though the local copy is still used below.
        this.target = null;

        // From here on every bound view field of the activity is null, so activity code that runs
        // after unbind cannot use these views.
        target.mJmTopBar = null;
        target.oneStepView = null;
        target.oneStepTextTv = null;
        target.twoStepView = null;
        target.twoStepTextTv = null;
        target.threeStepView = null;
        target.threeStepTextTv = null;
        target.fourStepView = null;
        target.fourStepTextTv = null;
        target.inputLl = null;
        target.oneLl = null;
        target.usernameEt = null;
        target.twoLl = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.sendCodeTv = null;
        target.threeLl = null;
        target.newpwdEt = null;
        target.confirmpwdEt = null;
        target.nextBtn = null;
        target.finishLl = null;
        target.finishTv = null;
    }
}
