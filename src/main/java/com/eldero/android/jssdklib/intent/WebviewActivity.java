/*
 * A Cordova activity that shows a page in the layout's SystemWebView, with its own top bar (title,
 * back, close, refresh, optional share) and an error overlay. Callers start it through
 * intentActivity, which packs the url, title, back behaviour, bar type and share data into extras.
 * initView reads those extras back, switches on every AppConfig module flag and loads the url.
 * Cordova's init calls makeWebView and createViews, which bind the engine to the layout's web view
 * and install CustomWebViewClient. That client routes payment links to other apps, offers
 * attachment downloads, closes the page on "/back" links and keeps hasError and errorUrl for the
 * overlay and refresh.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.location.AppConfig;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 自定义webview页
 */

public class WebviewActivity extends CordovaActivity {

    private String url = "";
    private String title = "";
    /**
     * goBackFlag "1" makes the back button always close the page. topType "1" hides the top bar.
     */
    private String goBackFlag = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * Set by onReceivedError and cleared in onPageStarted. Refresh reloads this url when it is
     * present.
     */
    private String errorUrl;
    private SystemWebView webView;
    private TextView titleView;
    private ImageView closeView;
    /**
     * Set by onReceivedError and read in onPageFinished to show or hide errorLayout.
     */
    private boolean hasError = false;
    private RelativeLayout errorLayout;


    // 配置参数
    public static final String URL = "URL";
    /**
     * These keys are shared by intentActivity and initView, so both sides must use the same
     * constant.
     */
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";

    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType) {
        // Shorthand for opening a page with no share button and empty share fields.
        intentActivity(activity, url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isGoBack);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() so the engine sees the user agent suffix when it is created.
        preferences.set("AppendUserAgent", "szt_jssdk_1.4.2");
        setContentView(getContentViewId());

        KeyboardResizer.install(this);
        // init calls makeWebView, so the content view must already be set for R.id.cordova_webview
        // to be found.
        super.init();
        ScreenUtils.setStatusBarTranslucent(this, true);
        // The status bar was just made translucent, so bar_view is stretched to its height to keep
        // the top bar below it.
        findViewById(R.id.bar_view).getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        initView();
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        Intent intent = getIntent();
        // A missing extra makes getStringExtra return null, replacing the "" defaults. A null
        // title counts as empty in onPageFinished, so the page's own title is shown instead.
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            goBackFlag = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }

        /**
         * 开启相关功能
         */
        enableFeatures();
        // CustomWebViewClient callbacks use errorLayout, closeView and titleView, which are
        // assigned after this call.
        loadUrl(url);

        errorLayout = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);

        //隐藏顶部控件
        RelativeLayout topRl = findViewById(R.id.top_rl);
        // Only "1" hides the bar. Any other value, including null, shows it.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        closeView = findViewById(R.id.top_close_iv);
        titleView = findViewById(R.id.webview_title);
        titleView.setText(title);
        ImageView shareView = findViewById(R.id.top_share_iv);

        closeView.setOnClickListener(view -> onCloseClick(view));
        findViewById(R.id.top_refresh_iv).setOnClickListener(view -> onRefreshClick(view));
        findViewById(R.id.top_back_iv).setOnClickListener(view -> onBackClick(view));
        // Without hasShare the share icon keeps whatever visibility the layout gives it.
        if (hasShare) { //判断是否需要设置分享控件
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(view -> onShareClick(view));
        }
    }

    private void onCloseClick(View view) {
        WebviewActivity.this.finish();
    }

    private void onRefreshClick(View view){
        //重置错误状态
        hasError = false;
        // After a failed load, refresh retries the failing url rather than reloading what the
        // WebView now shows. The reset hasError lets onPageFinished hide the overlay if the retry
        // succeeds.
        if (errorUrl != null && !"".equals(errorUrl)) {
            webView.loadUrl(errorUrl);
        } else {
            webView.reload();
        }
    }

    /**
     *  点返回键：ISGOBACK为"1"时直接退出，否则可以返回上层则返回上层，不能则退出
     */
    private void onBackClick(View backView) {
        if ("1".equals(goBackFlag)) {
            WebviewActivity.this.finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                WebviewActivity.this.finish();
            }
        }
    }

    private void onShareClick(View shareView) {
        showShareDialog();
    }

    /**
     * 启用相关功能
     */
    private void enableFeatures(){
        // These flags are static, so every plugin that checks them in this process sees them
        // switched on, not just plugins on this page.
        AppConfig.networkModuleEnabled = true;
        AppConfig.userModuleEnabled = true;
        AppConfig.mediaModuleEnabled = true;
        AppConfig.pagewindowModuleEnabled = true;
        AppConfig.equipmentModuleEnabled = true;
        AppConfig.shareModuleEnabled = true;
        AppConfig.pageviewModuleEnabled = true;
    }

    private void showShareDialog(){
        OnekeyShare oks = new OnekeyShare();
        // 分享标题
        oks.setTitle(shareTitle);
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(shareText);
        // A non-empty local path takes priority. Otherwise imageUrl is used, even if it is empty
        // or null.
        if (imagePath != null && !"".equals(imagePath)) {
            // 分享本地图片
            oks.setImagePath(imagePath);
        } else {
            // 分享网络图片
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);

        // 启动分享GUI
        oks.setSilent(false);
        oks.show(WebviewActivity.this);
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Uses the web view from the layout. Wide viewport with overview mode fits the page to the
        // screen width, and setSavePassword(false) stops the WebView from offering to store form
        // passwords.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // From API 21 on, this mode lets an https page load some http content instead of blocking
        // all of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配android5.0,因为5.0之后不支持http与https混合加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The webView field must be set here, because createViews and the bar buttons use it.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // appView is the CordovaWebView returned by makeWebView, assigned during init.
        appView.getView().requestFocusFromTouch();
        // Subclassing SystemWebViewClient keeps Cordova's own page handling through the super
        // calls.
        webView.setWebViewClient(new CustomWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new DownloadHandler(this));
    }

    private class CustomWebViewClient extends SystemWebViewClient {
        CustomWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 支付宝、微信链接交由外部应用打开
            if(url.startsWith("alipays:") || url.startsWith("weixin:")) {
                try {
                    Intent intent= Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // 附件链接询问是否下载
            if(url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")){
                new AlertDialog.Builder(WebviewActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", (dialog, which) -> openFile(url, dialog, which)).setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which)).show();
                return true;
            }
            // 以"/back"结尾的链接关闭当前页面
            if(url.endsWith("/back")){
                WebviewActivity.this.finish();
                return true;
            }

            // 其余交由父类处理
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The download is handed to whichever app views the url through ACTION_VIEW.
         */
        private void openFile(String url, DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        private void dismissDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each navigation clears the error state before that page's own errors can set it
            // again.
            hasError = false;
            errorUrl = null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The overlay shows only when onReceivedError ran after the current page started.
            if (hasError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }

            if (view == null) {
                return;
            }

            // 是否有上一个页面
            if (view.canGoBack()) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.INVISIBLE);
            }

            // 获取标题
            if (TextUtils.isEmpty(title)) {
                String titleStr = view.getTitle();
                if (titleStr.contains("h5app.example/portal/uitest/PortalH5")) {
                    titleView.setText("");
                } else {
                    titleView.setText(titleStr);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only recorded here. The overlay itself is shown later in onPageFinished.
            errorUrl = failingUrl;
            hasError = true;
        }
    }

}
