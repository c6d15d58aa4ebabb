/*
 * Connects MineFragment's view fields to the views in its inflated layout. The constructor looks
 * up each resource id in source, checks that the view has the field's declared class, and assigns
 * it. unbind later drops every one of those references. Each field bound here must match a
 * @BindView field in MineFragment by name, id and type, or the lookup fails when the fragment's
 * view is bound.
 */
package com.eldero.android.product.component.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

/**
 * An Unbinder with one life cycle: it is constructed once per view binding and unbound at most
 * once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs, and the null value is how a second unbind is detected.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // barView is declared as a plain View, so it needs no class check and uses findRequiredView.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    // The class passed in must match the field's declared type, for example LinearLayout for
    // handlingContentRl but RelativeLayout for consultContentRl. A view of another class makes the
    // lookup fail.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mJmTopBar'", JmTopBar.class);
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.mine_login_ll, "field 'loginLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.mine_phone_tv, "field 'phoneTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.mine_level_tv, "field 'levelTv'", JmRoundTextView.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.mine_collect_tv, "field 'collectTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.mine_address_tv, "field 'addressTv'", TextView.class);
    target.certificateTv = Utils.findRequiredViewAsType(source, R.id.mine_certificate_tv, "field 'certificateTv'", TextView.class);
    target.evaluateTv = Utils.findRequiredViewAsType(source, R.id.mine_evaluate_tv, "field 'evaluateTv'", TextView.class);
    target.handlingRl = Utils.findRequiredViewAsType(source, R.id.handling_rl, "field 'handlingRl'", RelativeLayout.class);
    target.handlingMoreIv = Utils.findRequiredViewAsType(source, R.id.handling_more_iv, "field 'handlingMoreIv'", ImageView.class);
    target.handlingContentRl = Utils.findRequiredViewAsType(source, R.id.handling_content_rl, "field 'handlingContentRl'", LinearLayout.class);
    target.handlingStateTv = Utils.findRequiredViewAsType(source, R.id.handling_state_tv, "field 'handlingStateTv'", TextView.class);
    target.handlingNameTv = Utils.findRequiredViewAsType(source, R.id.handling_name_tv, "field 'handlingNameTv'", TextView.class);
    target.handlingSeeTv = Utils.findRequiredViewAsType(source, R.id.handling_see_tv, "field 'handlingSeeTv'", JmRoundTextView.class);
    target.consultRl = Utils.findRequiredViewAsType(source, R.id.consult_rl, "field 'consultRl'", RelativeLayout.class);
    target.consultMoreIv = Utils.findRequiredViewAsType(source, R.id.consult_more_iv, "field 'consultMoreIv'", ImageView.class);
    target.consultContentRl = Utils.findRequiredViewAsType(source, R.id.consult_content_rl, "field 'consultContentRl'", RelativeLayout.class);
    target.consultStateTv = Utils.findRequiredViewAsType(source, R.id.consult_state_tv, "field 'consultStateTv'", TextView.class);
    target.consultNameTv = Utils.findRequiredViewAsType(source, R.id.consult_name_tv, "field 'consultNameTv'", TextView.class);
    target.consultSeeTv = Utils.findRequiredViewAsType(source, R.id.consult_see_tv, "field 'consultSeeTv'", JmRoundTextView.class);
    target.complainRl = Utils.findRequiredViewAsType(source, R.id.complain_rl, "field 'complainRl'", RelativeLayout.class);
    target.complainMoreIv = Utils.findRequiredViewAsType(source, R.id.complain_more_iv, "field 'complainMoreIv'", ImageView.class);
    target.complainContentRl = Utils.findRequiredViewAsType(source, R.id.complain_content_rl, "field 'complainContentRl'", RelativeLayout.class);
    target.complainStateTv = Utils.findRequiredViewAsType(source, R.id.complain_state_tv, "field 'complainStateTv'", TextView.class);
    target.complainNameTv = Utils.findRequiredViewAsType(source, R.id.complain_name_tv, "field 'complainNameTv'", TextView.class);
    target.complainSeeTv = Utils.findRequiredViewAsType(source, R.id.complain_see_tv, "field 'complainSeeTv'", JmRoundTextView.class);
    // Binds the container that showInfoList fills at runtime, so only the container has to exist
    // in the layout.
    target.customLl = Utils.findRequiredViewAsType(source, R.id.mine_custom_ll, "field 'customLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above catches any repeat call.
    this.target = null;

    // Sets every bound field back to null, so the fragment no longer holds views from a layout
    // that has been torn down.
    target.barView = null;
    target.mJmTopBar = null;
    target.loginLl = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.levelTv = null;
    target.collectTv = null;
    target.addressTv = null;
    target.certificateTv = null;
    target.evaluateTv = null;
    target.handlingRl = null;
    target.handlingMoreIv = null;
    target.handlingContentRl = null;
    target.handlingStateTv = null;
    target.handlingNameTv = null;
    target.handlingSeeTv = null;
    target.consultRl = null;
    target.consultMoreIv = null;
    target.consultContentRl = null;
    target.consultStateTv = null;
    target.consultNameTv = null;
    target.consultSeeTv = null;
    target.complainRl = null;
    target.complainMoreIv = null;
    target.complainContentRl = null;
    target.complainStateTv = null;
    target.complainNameTv = null;
    target.complainSeeTv = null;
    target.customLl = null;
  }
}
