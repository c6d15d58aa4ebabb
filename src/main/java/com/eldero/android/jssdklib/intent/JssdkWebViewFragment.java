/*
 * Hosts a Cordova web view inside a support Fragment that also serves as the CordovaInterface for
 * its plugins. The factory methods pack the URL, title, back mode, top bar mode and share data
 * into the fragment arguments. onCreateView builds the Cordova engine from the parsed config.xml
 * and then hands off to initViews. initViews reads the arguments, wires the top bar buttons,
 * configures WebSettings and loads the URL. A private WebViewClient subclass intercepts some URLs
 * and records load failures in fields that the refresh button and onPageFinished read back.
 * Activity results go to whichever plugin was last registered through startActivityForResult or
 * setActivityResultCallback.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.R;
import com.eldero.android.location.AppConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class JssdkWebViewFragment extends Fragment implements CordovaInterface {

    protected CordovaInterfaceImpl cordovaInterfaceImpl;
    protected CordovaWebView cordovaWebView;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;
    /**
     * The plugin that receives onActivityResult; while it is null, results are not forwarded to
     * any plugin.
     */
    protected CordovaPlugin activeResultPlugin = null;
    /**
     * Set to false while a plugin waits for an activity result; previousKeepRunning holds the
     * value it had before that call.
     */
    protected boolean keepRunning = true;
    protected boolean previousKeepRunning;

    // 线程池
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    private SystemWebView webView;
    /**
     * Set by onReceivedError and cleared by the refresh button; onPageFinished shows errorLayout
     * while it is true.
     */
    private boolean loadFailed = false;
    private String failingUrl;
    private RelativeLayout errorLayout;
    /**
     * These "" defaults last only until initViews runs with arguments. After that they can become
     * null, because Bundle.getString returns null for an absent key or a null value.
     */
    private String url = "";
    private TextView titleView;
    private String title = "";
    private String goBackMode = "";
    private String topType = "";

    private ImageView closeView;
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    public static JssdkWebViewFragment newInstance(String url, String title, String isGoBack, String topType) {
        // Same as newInstanceWithShare with sharing turned off and every share field empty.
        return newInstanceWithShare(url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    public static JssdkWebViewFragment newInstanceWithShare(String url, String title, String isGoBack, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        // initViews reads these keys back with exactly the same spellings, including "TOP_TYOE",
        // so a key changed here must be changed there too.
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("TITLE", title);
        bundle.putString("ISGOBACK", isGoBack);
        bundle.putString("TOP_TYOE", topType);
        bundle.putBoolean("HAS_SHARE", hasShare);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_TEXT", shareText);
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("IMAGE_PATH", imagePath);
        bundle.putString("IMAGE_URL", imageUrl);

        JssdkWebViewFragment jssdkWebViewFragment = new JssdkWebViewFragment();
        jssdkWebViewFragment.setArguments(bundle);
        return jssdkWebViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating through a clone whose context is a CordovaInterfaceWrapper gives every view in
        // jssdk_webview a context that is both a ContextWrapper over the activity and a
        // CordovaInterface that forwards to this fragment.
        LayoutInflater wrappedInflater = inflater.cloneInContext(new CordovaInterfaceWrapper(getActivity(), this));
        View view = wrappedInflater.inflate(R.layout.jssdk_webview, container, false);
        cordovaInterfaceImpl = new CordovaInterfaceImpl(getActivity());
        // On recreation, the state saved earlier is restored into the new CordovaInterfaceImpl
        // before the web view is initialised.
        if (savedInstanceState != null)
            cordovaInterfaceImpl.restoreInstanceState(savedInstanceState);
        webView = view.findViewById(R.id.cordova_webview);

        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        preferences = parser.getPreferences();
        // Values from the hosting activity's intent extras are layered over the preferences parsed
        // from config.xml.
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", "szt_eldero_1.4.2");

        pluginEntries = parser.getPluginEntries();
        cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));

        if (!cordovaWebView.isInitialized()) {
            // init binds the engine to cordovaInterfaceImpl using the parsed plugin entries and
            // preferences; onCordovaInit then receives the resulting plugin manager.
            cordovaWebView.init(cordovaInterfaceImpl, pluginEntries, preferences);
        }
        cordovaInterfaceImpl.onCordovaInit(cordovaWebView.getPluginManager());

        // initViews must run after cordovaWebView exists, because it reads that view and its
        // engine.
        initViews(view);
        return view;
    }


    protected void initViews(final View view) {
        Bundle bundle = getArguments();
        // Without arguments, the fields keep their "" defaults and hasShare stays false, so the
        // share icon is hidden and no URL is loaded.
        if (null != bundle) {
            url = bundle.getString("URL");
            title = bundle.getString("TITLE");
            goBackMode = bundle.getString("ISGOBACK");
            topType = bundle.getString("TOP_TYOE");
            hasShare = bundle.getBoolean("HAS_SHARE", false);
            shareTitle = bundle.getString("SHARE_TITLE");
            shareText = bundle.getString("SHARE_TEXT");
            shareUrl = bundle.getString("SHARE_URL");
            imagePath = bundle.getString("IMAGE_PATH");
            imageUrl = bundle.getString("IMAGE_URL");
        }

        errorLayout = view.findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);
        RelativeLayout topRelativeLayout = view.findViewById(R.id.top_rl);
        // A topType of "1" hides the whole top bar; any other value, including null, shows it.
        topRelativeLayout.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeView = view.findViewById(R.id.top_close_iv);
        titleView = view.findViewById(R.id.webview_title);
        titleView.setText(title);
        final ImageView shareView = view.findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE, so the hidden share icon still takes up its space in the top
        // bar.
        shareView.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity itself, not just this fragment.
                getActivity().finish();
            }
        });

        view.findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the new load, so onPageFinished hides the error
                // layout unless onReceivedError fires again.
                loadFailed = false;
                // If a load has failed, that URL is loaded again rather than reloading whatever
                // page is currently shown.
                if (failingUrl != null && !"".equals(failingUrl)) {
                    webView.loadUrl(failingUrl);
                } else {
                    webView.reload();
                }
            }
        });

        view.findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With goBackMode "1", back closes the activity at once and ignores web history.
                // Otherwise it steps back through history: after loading A and then B, the first
                // tap returns to A and the second finishes the activity.
                if ("1".equals(goBackMode)) {
                    getActivity().finish();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });


        cordovaWebView.getView().requestFocusFromTouch();
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        // setMixedContentMode exists only from API 21, so on older devices the WebView's default
        // mixed-content behaviour stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The client is built on the Cordova engine, so URLs it does not intercept still get
        // SystemWebViewClient's handling.
        webView.setWebViewClient(new JssdkWebViewClient(((SystemWebViewEngine) cordovaWebView.getEngine())));
        webView.setDownloadListener(new DownloadHandler(getActivity()));
        // These static AppConfig flags are process-wide and stay true after this fragment is gone.
        enableAppFlags();

        // Only a non-empty URL is loaded; a null or "" URL leaves the web view blank.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        }
    }

    private void enableAppFlags() {
        AppConfig.networkModuleEnabled = true;
        AppConfig.userModuleEnabled = true;
        AppConfig.mediaModuleEnabled = true;
        AppConfig.pagewindowModuleEnabled = true;
        AppConfig.equipmentModuleEnabled = true;
        AppConfig.shareModuleEnabled = true;
        AppConfig.pageviewModuleEnabled = true;
    }

    private void showShareDialog() {
        // A local image path takes precedence over the image URL. shareUrl is used both as the
        // title link and as the shared link.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        if (imagePath != null && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(getActivity());
    }

    @Override
    public void startActivityForResult(CordovaPlugin cordovaPlugin, Intent intent, int requestCode) {
        // The plugin is recorded before launching so onActivityResult can route the result to it.
        // Calling Fragment.startActivityForResult delivers the result to this fragment rather than
        // only to the activity.
        activeResultPlugin = cordovaPlugin;
        previousKeepRunning = keepRunning;
        // 有等待结果的插件时不再保持运行
        if (cordovaPlugin != null)
            keepRunning = false;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin cordovaPlugin) {
        this.activeResultPlugin = cordovaPlugin;
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void requestPermission(CordovaPlugin cordovaPlugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin cordovaPlugin, int requestCode, String[] permissions) {

    }

    @Override
    public ExecutorService getThreadPool() {
        // The same single pool is returned for the fragment's whole lifetime.
        return threadPool;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // activeResultPlugin is not cleared after delivery, so the same plugin keeps getting later
        // results until another one is registered.
        CordovaPlugin callback = this.activeResultPlugin;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // No message is handled here; every id yields null.
        return null;
    }

    /**
     * Serves as the inflation context and forwards the Cordova calls to the fragment. The
     * permission methods are the exception: they answer locally.
     */
    private class CordovaInterfaceWrapper extends ContextWrapper implements CordovaInterface {

        CordovaInterface delegate;

        public CordovaInterfaceWrapper(Context base, CordovaInterface delegate) {
            super(base);
            this.delegate = delegate;
        }

        @Override
        public void startActivityForResult(CordovaPlugin cordovaPlugin, Intent intent, int requestCode) {
            delegate.startActivityForResult(cordovaPlugin, intent, requestCode);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin cordovaPlugin) {
            delegate.setActivityResultCallback(cordovaPlugin);
        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }

        @Override
        public void requestPermission(CordovaPlugin cordovaPlugin, int requestCode, String permission) {

        }

        @Override
        public void requestPermissions(CordovaPlugin cordovaPlugin, int requestCode, String[] permissions) {

        }

        @Override
        public Activity getActivity() {
            return delegate.getActivity();
        }

        @Override
        public Object onMessage(String id, Object data) {
            return delegate.onMessage(id, data);
        }

        @Override
        public ExecutorService getThreadPool() {
            return delegate.getThreadPool();
        }

    }

    private class JssdkWebViewClient extends SystemWebViewClient {

        JssdkWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Matches "alipays:" anywhere in the URL. The URL is parsed as an intent URI, the
            // explicit component and selector are removed and BROWSABLE is added, so the target is
            // resolved only from the action, data and categories. A parse failure or a missing
            // handler is printed, and the URL still counts as handled.
            if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The checks are case-sensitive and apply to the end of the full URL. For example,
            // ".PDF", or "file.pdf?x=1", is not matched and loads normally.
            if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") ||
                    url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                builder.setTitle("是否下载此附件？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The attachment is handed to whichever app handles ACTION_VIEW for the
                        // URL; the web view does not load it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }
            // A URL ending in "/back" acts as a close command: the activity finishes and nothing
            // is loaded.
            if (url.endsWith("/back")) {
                getActivity().finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // loadFailed was set by onReceivedError during this same load, so the error layout
            // covers the page that failed.
            if (loadFailed) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            if (view == null) return;
            // The close button is shown only when there is web history to go back through.
            if (view.canGoBack()) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.INVISIBLE);
            }
            // The page's own title fills the top bar only when no title argument was given, and it
            // is refreshed on each finished page.
            if (TextUtils.isEmpty(title)) {
                //无标题，则获取网页Title信息
                titleView.setText(view.getTitle());
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only the URL and the flag are recorded here. The error layout is shown later, once
            // onPageFinished runs for the failed load.
            JssdkWebViewFragment.this.failingUrl = failingUrl;
            JssdkWebViewFragment.this.loadFailed = true;
        }
    }

}
