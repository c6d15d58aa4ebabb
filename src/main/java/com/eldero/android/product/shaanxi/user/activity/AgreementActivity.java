/*
 * Shows one of two bundled HTML registration agreements in a WebView. The intent's type chooses
 * which one and sets the top bar title to match. initView creates the WebView and adds it to the
 * bound container. initData must run after initView, because it loads into that WebView. onDestroy
 * detaches the WebView and destroys it.
 */
package com.eldero.android.product.shaanxi.user.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * 注册协议页面
 */
public class AgreementActivity extends BaseActivity {
    /**
     * Intent extra key for the agreement type. Value 1 selects the personal agreement.
     */
    public static final String TYPE = "type";

    // 类型
    private int agreementType;

    @BindView(R.id.agreement_topbar)
    JmTopBar agreementTopbar;

    @BindView(R.id.agreement_webview)
    FrameLayout webFl;

    private WebView webView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before it is destroyed. Each step is
        // null-checked, since the fields may never have been set.
        if (null != webFl) {
            // 删除webView
            webFl.removeView(webView);
        }
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void intent(Context context, int type) {
        Intent intent = new Intent();
        intent.putExtra(TYPE, type);
        intent.setClass(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.register_agreement_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        agreementTopbar.setOnLeftClickListener(this::onBackPressed);
        // Built in code from ContextHolder's context instead of being declared in the layout. It
        // is then hosted in the FrameLayout.
        webView = new WebView(ContextHolder.getContext());
        webFl.addView(webView);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The default is 1 if the extra is absent. With no intent at all the field stays 0,
            // which falls into the else branch below.
            agreementType = getIntent().getIntExtra(TYPE, 1);
        }
        // Any value other than 1, for example 0 or 2, shows the legal-person agreement.
        if (agreementType == 1) {
            // 个人注册协议
            agreementTopbar.setTitle("自然人用户注册协议");
            webView.loadUrl("file:///android_asset/register/grxy.html");
        } else {
            agreementTopbar.setTitle("法人实名注册协议");
            webView.loadUrl("file:///android_asset/register/frxy.html");
        }
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Messages are ignored on this page.
     */
    @Override
    public void toastMessage(String message) {

    }
}
