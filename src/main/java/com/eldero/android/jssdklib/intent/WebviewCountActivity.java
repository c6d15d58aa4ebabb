/*
 * Cordova-based web container that opens the URL given in its launch intent and draws a top bar
 * for title, back, close, refresh and share. After the page starts loading, loadAppConfig asks the
 * server to validate the URL. A reply sets appKey and appSecret and switches the AppConfig module
 * flags. With a key and secret set, the activity asks for coarse location and sends a visit
 * report, sends error reports for HTTP 404/500 pages (at most once each), and sends a duration
 * report with the navigation count when it is destroyed. The web view client also hands
 * payment-scheme links, document downloads and a "/back" URL to the app instead of the page.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.api.StatisticsApi;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.DeviceIdUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.location.AppConfig;
import com.eldero.android.location.LocationHelper;
import com.eldero.android.location.UserInfoHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewCountActivity extends CordovaActivity {

    /**
     * Intent extra keys filled by intentActivity and read back in initView.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";//是否后退关闭页面
    public static final String TOP_TYOE = "TOP_TYOE";//顶部栏样式
    public static final String HAS_SHARE = "HAS_SHARE";

    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";

    private TextView titleView;           //页面标题
    private ImageView closeButton;
    private SystemWebView webView;
    private RelativeLayout errorLayout;
    private StatisticsReporter reporter;

    private String url = "";
    private String title = "";
    private String goBackFlag = "";
    private String topType = "";        //顶部栏 显示样式
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    /**
     * Set by onReceivedError, read in onPageFinished to show the error layout, and cleared by the
     * refresh button.
     */
    private boolean loadError = false;  //加载页面错误标记
    /**
     * Last failing URL, so refresh retries that page rather than reloading whatever the view
     * shows.
     */
    private String reloadUrl;           //重新加载页面的url地址

    // 统计相关
    private String ip;                 //ip地址
    private String model;              //机型
    private String deviceId = "";      //设备唯一标识码
    private long startTime;            //起始时间
    /**
     * Starts at 1 for the first page and goes up by one on each shouldOverrideUrlLoading call.
     */
    private int navigationCount = 1;   //跳转次数
    /**
     * Stay null until loadAppConfig succeeds. Every report is skipped while either one is empty.
     */
    private String appKey;
    private String appSecret;
    private LocationHelper locationHelper;
    private LocationHandler handler;
    /**
     * Each flag stops its error from being reported more than once, whichever callback saw it
     * first.
     */
    private boolean notified404 = false;
    private boolean notified500 = false;
    private Disposable locationSubscription;


    /**
     * 打开新的视图图
     *
     * @param uri      地址
     * @param topType  显示样式 -1 显示顶部栏 1、不显示顶部栏
     */
    public static void intentActivity(Activity activity, String uri, String title, String isgoBack, String topType) {
        intentActivity(activity, uri, title, isgoBack, topType, false, "", "", "", "", "");
    }

    /**
     * 打开新的视图图
     *
     * @param uri          地址
     * @param topType      显示样式 -1 显示顶部栏 1、不显示顶部栏
     * @param hasShare     是否有分享
     * @param shareTitle   分享标题
     * @param shareText    分享内容
     * @param shareUrl     分享地址
     * @param imgPath      分享图标本地地址
     * @param imageNetPath 分享图标网络地址
     */
    public static void intentActivity(Activity activity, String uri, String title, String isgoBack, String topType,
                                      boolean hasShare, String shareTitle, String shareText, String shareUrl, String imgPath, String imageNetPath) {
        // Boolean HAS_SHARE is stored as a boolean extra, and every other value as a string.
        Intent intent = new Intent();
        intent.setClass(activity, WebviewCountActivity.class);
        intent.putExtra(URL, uri);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoBack);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imgPath);
        intent.putExtra(IMAGE_URL, imageNetPath);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before super.init(), which builds the web view engine that reads this
        // preference.
        preferences.set("AppendUserAgent", "sample_client_1.4.2");//自定义ua
        // The layout has to exist first, because makeWebView finds the web view in it and
        // KeyboardResizer takes the content view's first child.
        setContentView(getContentViewId());
        KeyboardResizer.install(this);
        // Runs makeWebView and createViews, so webView and appView are ready when initView loads
        // the URL.
        super.init();
        int color= ContextCompat.getColor(this,R.color.jssdk_layout_top);
        // The last argument is true only for a white bar color, presumably to switch to dark
        // status bar icons.
        ScreenUtils.setStatusBarColor(this, color, color == Color.WHITE);
        initView();
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        reporter = new StatisticsReporter();
        handler = new LocationHandler(this);
        Intent intent = getIntent();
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
        // Start of both the visited and the duration time ranges sent in reports.
        startTime = System.currentTimeMillis();
        deviceId = UserInfoHelper.getUserName();
        ip = NetworkUtils.getIpAddress();
        model = DeviceIdUtils.getModel();
        errorLayout = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);

        RelativeLayout topBar = findViewById(R.id.top_rl);
        // topType "1" hides the top bar, and any other value, null included, shows it.
        topBar.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        closeButton = findViewById(R.id.top_close_iv);
        ImageView shareImageView = findViewById(R.id.top_share_iv);
        titleView = findViewById(R.id.webview_title);
        titleView.setText(title);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError = false;
                // Retry the failed URL if one was recorded, otherwise reload the current page.
                if (reloadUrl != null && !"".equals(reloadUrl)) {
                    webView.loadUrl(reloadUrl);
                } else {
                    webView.reload();
                }
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goBackFlag "1" closes the page at once; otherwise the page steps back through
                // web history and closes only when there is none.
                if ("1".equals(goBackFlag)) {
                    finish();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        if (hasShare) {
            shareImageView.setVisibility(View.VISIBLE);
            shareImageView.setOnClickListener(this::onShareClicked);
        }
        loadUrl(url);
        // Runs after loadUrl, so the page loads while validation is still in progress; an empty
        // reply later closes the activity.
        loadAppConfig();
    }

    private void onShareClicked(View view) {
        shareContent();
    }

    private void shareContent() {
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        // A local image path wins over the network image URL when it is non-null and non-empty.
        if (null != imagePath && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(WebviewCountActivity.this);
    }

    private void requestLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscription is kept so onDestroy can dispose it if the permission dialog is still
        // open.
        locationSubscription = rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::onLocationPermission);
    }

    private void onLocationPermission(Boolean granted) throws Exception {
        // Granted: the city comes back later through LocationHandler, which then sends the visit
        // report. Denied: the visit is reported at once with an empty city.
        if (granted) {
            locationHelper = new LocationHelper(handler);
            locationHelper.startLocation();
        } else {
            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
                reporter.reportVisit(appKey, appSecret, deviceId, "", ip, model, "0", startTime);
            }
        }
    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        // Wide viewport plus overview mode lays pages out at their declared width, zoomed to fit
        // the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on; compatibility mode lets some HTTP
            // content load inside HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // Overrides the default view setup so the layout from onCreate stays, and installs this
        // activity's own web and chrome clients on it.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new WebClientImpl((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new ChromeClientImpl((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new DownloadHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the permission request and the location client so neither calls back into a
        // destroyed activity.
        if (locationSubscription != null) {
            locationSubscription.dispose();
        }
        if (locationHelper != null) {
            locationHelper.destroyClient();
        }
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            // deviceId is sent empty here, unlike in the visit report, and the time range ends
            // now.
            reporter.reportDuration(appKey, appSecret, "", "0", navigationCount, startTime, System.currentTimeMillis());
        }
    }

    private class WebClientImpl extends SystemWebViewClient {
        WebClientImpl(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * Only called from Android M on; ChromeClientImpl guesses the same errors from the page
         * title on older versions.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            //获取错误类型
            int statusCode = errorResponse.getStatusCode();
            // Reported only when appKey is non-empty; error type 1 means 404 and 2 means 500,
            // matching the title-based check below.
            if (!notified404 && appKey != null && !"".equals(appKey) && statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                reporter.reportError(appKey, appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                notified404 = true;
            }
            if (!notified500 && appKey != null && !"".equals(appKey) && statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                reporter.reportError(appKey, appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                notified500 = true;
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Kept for the refresh button, and loadError makes onPageFinished show the error
            // layout.
            reloadUrl = failingUrl;
            loadError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Counted for every URL passed here, including ones handed to other apps or that close
            // the page.
            navigationCount += 1;
            // contains, not startsWith, so the payment scheme is caught anywhere in the URL.
            if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves the system to resolve the intent from
                    // its data and the BROWSABLE category, not from a component named in the URL.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true stops the web view from loading the URL itself, whether or not an
                // app was started.
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") ||
                    url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") ||
                    url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                // The suffix check is case-sensitive, so ".PDF" or a URL with a query after the
                // extension loads in the web view as usual.
                new AlertDialog.Builder(WebviewCountActivity.this).setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Opening the URL with ACTION_VIEW lets another app download or
                                // show the file.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            } else if (url.endsWith("/back")) {//判断是否结束
                finish();
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every page finish, so one earlier failure keeps the error layout shown until
            // refresh clears loadError.
            if (loadError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            if (view == null) return;
            // The close button is needed only when back would step through history instead of
            // closing the page.
            if (view.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.INVISIBLE);
            }
            // A title passed in the intent wins; otherwise the page's own title is shown.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }
    }

    private class ChromeClientImpl extends SystemWebChromeClient {

        private ChromeClientImpl(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Before Android M, onReceivedHttpError is not delivered, so 404 and 500 pages are
            // detected by their title text. Any title containing "error" in any case also counts
            // as a 404.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!notified404 && appKey != null && !"".equals(appKey) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    reporter.reportError(appKey, appSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    notified404 = true;
                }
                if (!notified500 && appKey != null && !"".equals(appKey) && title.contains("500")) {
                    reporter.reportError(appKey, appSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    notified500 = true;
                }
            }
        }
    }

    /**
     * Static with a weak reference, so queued location messages do not keep a finished activity in
     * memory.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<WebviewCountActivity> activityRef;

        private LocationHandler(WebviewCountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final WebviewCountActivity activity = activityRef.get();
            switch (msg.what) {
                // Code 123 only stops locating; 456 also carries the city in its data bundle.
                case 123:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stopLocation();
                    }
                    break;
                case 456:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stopLocation();
                    }
                    String city = msg.getData().getString("city", "");
                    if ("".equals(city)) {
                        ToastUtils.show("定位失败!");
                    } else {
                        // Drops the city suffix character, e.g. "杭州市" becomes "杭州". An empty city
                        // is still reported after the failure toast.
                        if (city.contains("市")) {
                            city = city.replace("市", "");
                        }
                    }
                    if (!TextUtils.isEmpty(activity.appKey) && !TextUtils.isEmpty(activity.appSecret)) {
                        activity.reporter.reportVisit(activity.appKey, activity.appSecret, activity.deviceId, city, activity.ip, activity.model, "0", activity.startTime);
                    }
                    break;
            }

        }
    }

    /**
     * 获取验证信息
     */
    private void loadAppConfig() {
        // Same signing scheme as StatisticsReporter.submitReport: timestamp, fixed salt and IMEI
        // are digested and sent with the timestamp.
        long timeStamp = System.currentTimeMillis();
        String sourceStr = timeStamp + "YOUR_SIGN_SALT" + AppConfig.imei;
        String encryptString = CryptoUtils.digest(sourceStr);//时间戳、imei和应用秘钥加密
        RequestFactory.newDefaultRequest()
                .create(StatisticsApi.class)
                .validateApp(AppConfig.appSecretUrl, url, AppConfig.imei, String.valueOf(timeStamp), encryptString)
                .compose(RxSchedulers.getTransformer())
                .subscribe(new CallbackObserver(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty reply means the URL is not a registered app, so the page is
                        // closed.
                        if (StringUtils.isEmpty(data)) {
                            ToastUtils.show("非法应用");
                            finish();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                appKey = jsonObject.optString("key", "");
                                appSecret = jsonObject.optString("secret", "");
                                // Both "modules" and "appModules" feed the same flags; if a module
                                // appears twice, the later entry wins.
                                JSONArray moduleArray = jsonObject.optJSONArray("modules");
                                for (int i = 0; moduleArray != null && i < moduleArray.length(); i++) {
                                    JSONObject itemObject = moduleArray.getJSONObject(i);
                                    String module = itemObject.optString("unicodeId", "");
                                    int isopen = itemObject.optInt("isopen", 0);
                                    setModuleEnabled(module, isopen);

                                }
                                JSONArray appModulesArray = jsonObject.optJSONArray("appModules");
                                for (int i = 0; appModulesArray != null && i < appModulesArray.length(); i++) {
                                    JSONObject itemObject = appModulesArray.getJSONObject(i);
                                    String module = itemObject.optString("unicodeId", "");
                                    int isopen = itemObject.optInt("isopen", 0);
                                    setModuleEnabled(module, isopen);

                                }
                                // Location and all statistics start only when the server returned
                                // both key and secret.
                                if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
                                    requestLocation();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Errors leave appKey and appSecret unset, so the page keeps working and no
                    // statistics are sent.
                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }));
    }

    /**
     * 根据模块是否开启设置对应权限
     *
     * @param module 模块名称
     * @param open   是否开启
     */
    private void setModuleEnabled(String module, int open) {
        // Sets a global AppConfig flag, true only for isopen 1. Unknown module ids are ignored.
        // The flags outlive this activity and are read by plugins such as WebviewUrlPlugin.
        switch (module) {
            case "network":
                AppConfig.networkModuleEnabled = open == 1;
                break;
            case "share":
                AppConfig.shareModuleEnabled = open == 1;
                break;
            case "media":
                AppConfig.mediaModuleEnabled = open == 1;
                break;
            case "equipment":
                AppConfig.equipmentModuleEnabled = open == 1;
                break;
            case "pageview":
                AppConfig.pageviewModuleEnabled = open == 1;
                break;
            case "user":
                AppConfig.userModuleEnabled = open == 1;
                break;
            case "pagewindow":
                AppConfig.pagewindowModuleEnabled = open == 1;
                break;
            default:
                break;
        }
    }

}
