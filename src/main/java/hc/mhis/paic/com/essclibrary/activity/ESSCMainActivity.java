/*
 * Hosts an H5 page in a WebView and exposes this activity to the page script as "Native", so the
 * page can ask for face recognition, code scanning, a device ID, screen brightness, a back-icon
 * style or closing the SDK. Each request arrives as a JSON string. The activity stores the
 * JavaScript callback name it carries in a field, starts the native action through EsscSDK, and
 * later answers by loading "javascript:Hybrid.<callback>(...)" into the WebView. The static start
 * method must run first, because it sets the shared result listener and the URL extra that onStart
 * loads once. Bridge calls reach views only by posting through MsgHandler, and onDestroy tears
 * down the WebView, pending posts and listeners in that order.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import essclib.pingan.ai.request.biap.bean.H5CallBackBean;
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import hc.mhis.paic.com.essclibrary.listener.PayCallBack;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.utils.DevicMsgUtil;
import hc.mhis.paic.com.essclibrary.utils.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * description:后台提供的H5页面
 */

public class ESSCMainActivity extends ESSCBaseActivity implements PayCallBack, PingAnFaceLitener {
    private WebView webView;
    private String url;
    /**
     * Static so that start can hand the listener over before any instance exists. It receives JSON
     * for the host app, including {"actionType":"111"} when the SDK closes, and is cleared in
     * onDestroy.
     */
    private static ESSCCallBack esscCallBack;
    /**
     * "1" makes the back icon and back key step through WebView history. Any other value,
     * including the default "2", closes the SDK at once. Only esscJSCallNativeCloseIcon changes
     * it.
     */
    private String mBackFlag = "2";
    //扫一扫的回调js
    private String scanCallback;
    //人脸识别的回调
    private String faceCallback;
    //题目
    private TextView titleView;
    //头部的toobar
    private RelativeLayout toolbar;
    //返回的icon
    private ImageView mIvBack;
    /**
     * Makes onStart load the initial URL once, not again each time the activity comes back to the
     * foreground.
     */
    private boolean isFirst = true;
    //获取设备唯一ID的回调
    private String deviceIdCallback;
    /**
     * Built in the field initializer, so it posts to the thread that constructs the activity.
     * JavascriptInterface methods run on a WebView background thread, so they route any view work
     * through this handler.
     */
    private MsgHandler handler = new MsgHandler(this);
    private ProgressBar progressBar;

    /**
     * Stores the page's "callBack" name for onResult, then passes the whole JSON unchanged to
     * EsscSDK.startPaFace with this activity as listener. JSON without callBack keeps the previous
     * faceCallback. A parse error or a non-string callBack falls into the catch and only shows a
     * toast.
     */
    private void startFaceCheck(String jsResult) {
        // H5未传入参数导致报错
        if (TextUtils.isEmpty(jsResult)) {
            showShortToast("人脸识别暂时不可用");
            return;
        }
        LogUtils.e("faceparam", jsResult);
        try {
            //、获取启动人脸识别的回调
            Map map = JSONObject.parseObject(jsResult, Map.class);
            String callBack = (String) map.get("callBack");
            LogUtils.e("facecall", callBack);
            if (!TextUtils.isEmpty(callBack)) {
                faceCallback = callBack;
            }
            EsscSDK.getInstance().startPaFace(this, jsResult, this);

        } catch (Exception e) {
            showShortToast("人脸识别暂时不可用");
        }

    }

    /**
     * 初始化控件
     */
    private void bindID() {
        webView = findViewById(R.id.essc_web_content);
        toolbar = findViewById(R.id.rl_toolbar);
        titleView = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        progressBar = findViewById(R.id.progress);
    }

    /**
     * 是否可以返回上一个界面
     */
    private void goBackOrClose() {
        // With history the page steps back once. Without it the WebView is destroyed before
        // closeSDKBack reports and closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.webView.destroy();
            closeSDKBack();
        }
    }

    /**
     * For example, a page that has navigated three levels deep but never sent flag "1" still
     * closes the whole SDK on back, not a single page.
     */
    private void handleBack() {
        switch (mBackFlag) {
            case "1":
                goBackOrClose();
                break;
            default:
                closeSDKBack();
                break;
        }
    }

    /**
     * 关闭sdk并返回调用界面
     */
    private void closeSDKBack() {
        // After onDestroy has cleared the listener, the close event goes unreported, but
        // EsscSDK.closeSDK still runs.
        if (esscCallBack != null) {
            esscCallBack.onESSCResult("{\"actionType\":\"111\"}");
        }
        EsscSDK.getInstance().closeSDK();
    }

    private void destroyWebView() {
        if (this.webView != null) {
            // 如果先调用destroy()方法，则会命中if (isDestroyed()) return;这一行代码，需要先onDetachedFromWindow()，再
            // destroy()
            ViewParent parent = this.webView.getParent();
            // pauseTimers in onPause pauses timers for every WebView in the process, so they are
            // resumed here before this view is discarded.
            this.webView.resumeTimers();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }

            this.webView.stopLoading();
            // Script is switched off and loading stopped before destroy, so no page code or bridge
            // call runs while the view is being torn down.
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();

            this.webView.destroy();
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        //绑定控件
        bindID();
        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        //设置标题栏颜色
        if (!TextUtils.isEmpty(mTitleColor)) {
            // Each of these colour steps runs only when the matching base-class field is
            // non-empty. Otherwise the layout defaults stay.
            setTitleandStateColor(toolbar);
        }
        //设置文字颜色
        if (!TextUtils.isEmpty(mTextColor)) {
            setTextsColor(titleView);
        }
        //icon
        if (!TextUtils.isEmpty(mBackIconColor)) {
            // Starts with the close icon, which matches mBackFlag's initial "2".
            setBackIconColor(mIvBack, R.mipmap.essc_iv_close);
        }
        initWebView();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
        // Lets EsscSDK call onpulldesk on this activity. onDestroy sets it back to null.
        EsscSDK.getInstance().setmPayCallBack(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //是否输出在webview上的日志信息，包括错误和警告，是否打印在控制台上
        WebSettings setting = webView.getSettings();
        // Remote debugging is enabled only for debuggable builds on API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);  //增加是否打印日志到控制台
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            setting.setDomStorageEnabled(true);
        }
        setting.setUseWideViewPort(true);   //网页显示完整
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        setting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setting.setTextZoom(100);   //防止网页字体大小随系统字体大小而改变
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置user-agent
        String userAgent = setting.getUserAgentString();
        // The marker is appended directly, with no separating space, so page script can detect
        // this client by the user-agent suffix.
        setting.setUserAgentString(userAgent + "JinbaoxinClient");

        // Every public method marked @JavascriptInterface becomes callable from page script as
        // Native.<methodName>(string).
        webView.addJavascriptInterface(ESSCMainActivity.this, "Native");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.e("url", url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this custom scheme are only logged and swallowed, so the WebView
                // never tries to load them.
                if (url.startsWith("e-sscard")) {
                    LogUtils.e("scheme", url);
                    return true;
                }
                String host = Uri.parse(url).getHost();
                // Compares against the host of the current url field. For example, if the start
                // URL is on a.example, a link to b.example opens in an external app, while a link
                // on a.example loads in place. URLs with no host fall through to the WebView.
                // onNewIntent can change the reference host.
                if (host != null && !host.equals(Uri.parse(ESSCMainActivity.this.url).getHost())) {
                    //其他站点的页面交给浏览器打开，不在带 Native 接口的页面里加载
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Once progress passes 90 the bar is hidden, and nothing in this class shows it
                // again.
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
    }

    /**
     * Only "1" selects the back arrow, and any other flag shows the close icon. Either icon is
     * tinted when mBackIconColor is set. flag must be non-null, which holds here because callers
     * pass mBackFlag and it is only ever set to non-empty values.
     */
    private void showBackIcon(final String flag) {
        if (handler == null) {
            handler = new MsgHandler(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (flag.equals("1")) {
                    if (!TextUtils.isEmpty(mBackIconColor)) {
                        setBackIconColor(mIvBack, R.mipmap.essc_iv_back);
                    } else {
                        mIvBack.setImageResource(R.mipmap.essc_iv_back);
                    }
                } else {
                    if (!TextUtils.isEmpty(mBackIconColor)) {
                        setBackIconColor(mIvBack, R.mipmap.essc_iv_close);
                    } else {
                        mIvBack.setImageResource(R.mipmap.essc_iv_close);
                    }
                }
            }
        });
    }

    public static void start(Context context, String url, ESSCCallBack esscCallBack) {
        // Stored before the launch so the new instance finds it. A later start call replaces the
        // listener for any instance already running.
        ESSCMainActivity.esscCallBack = esscCallBack;
        Intent intent = new Intent(context, ESSCMainActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_main;
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        // Registers this activity with EsscSDK under the key "ess" before the views are set up.
        EsscSDK.addDestoryActivity(this, "ess");
        // 获取传过来的数据
        url = getIntent().getStringExtra("url");
        initView();
    }

    /*************************************************************************************************
     *                                请求H5的方法
     *******************************************************************************************
     * 获取埋点esscallback
     */
    @JavascriptInterface
    public void esscJSCallNativeActionType(String result) {

        //把json字符串传给调用者
        if (esscCallBack != null) {
            LogUtils.e("callback", result);
            // Strips the page's callback name before forwarding. For example,
            // {"actionType":"5","callBack":"f"} reaches the host as {"actionType":"5"}. Text that
            // is not a JSON object is forwarded unchanged from the catch block, and nothing is
            // sent while the listener is null.
            try {
                //移除不需要的参数,回传给调用界面
                Map map = JSONObject.parseObject(result, Map.class);
                map.remove("callBack");
                String responseJson = JSONObject.toJSONString(map);
                esscCallBack.onESSCResult(responseJson);

            } catch (Exception e) {
                esscCallBack.onESSCResult(result);
            }
        }
    }

    /**
     * 关闭icon显示效果
     *
     * @param result = {"flag","1"}
     *               flag:1:显示pre返回效果
     */
    @JavascriptInterface
    public void esscJSCallNativeCloseIcon(String result) {
        LogUtils.e("bridge", result);
        // Empty input and malformed JSON both reset to close mode "2". Valid JSON without a flag
        // leaves the current mode unchanged.
        if (TextUtils.isEmpty(result)) {
            mBackFlag = "2";
            showBackIcon(mBackFlag);
            return;
        }
        try {
            H5CallBackBean request = JSONObject.parseObject(result, H5CallBackBean.class);
            String flag = request.getFlag();
            if (!TextUtils.isEmpty(flag)) {
                mBackFlag = flag;
                showBackIcon(mBackFlag);
            }
        } catch (Exception e) {
            mBackFlag = "2";
            showBackIcon(mBackFlag);
        }
    }

    /**
     * 关闭sdk
     *
     * @param result H5 传回来的值
     */
    @JavascriptInterface
    public void esscJSCallNativeCloseSDK(String result) {
        // The argument is ignored, so any call closes the SDK.
        closeSDKBack();
    }

    /**
     * 获取设备唯一ID
     *
     * @param result = {"callBack":"initId"}
     *               CallBack: H5回传函数名
     */
    @JavascriptInterface
    public void esscJSCallNativeDevicID(String result) {
        LogUtils.e("ID", result);
        try {
            Map map = JSONObject.parseObject(result, Map.class);
            deviceIdCallback = (String) map.get("callBack");
            LogUtils.e("ID", deviceIdCallback);
            String phoneMsg = DevicMsgUtil.getDevicID(this);
            HashMap hashMap = new HashMap<>();
            hashMap.put("result", phoneMsg);
            // The single quotes make the callback receive a JSON string literal, such as
            // '{"result":"abc"}'. WriteMapNullValue keeps the key when the ID is null, giving
            // '{"result":null}'.
            final String resultJson = "'" + JSONObject.toJSONString(hashMap, SerializerFeature.WriteMapNullValue) + "'";
            LogUtils.e("idjson", resultJson);
            // Without a callback name the ID is read but nothing is sent back to the page.
            if (!TextUtils.isEmpty(deviceIdCallback)) {
                if (handler == null) {
                    handler = new MsgHandler(this);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Callback names are looked up on the page's global Hybrid object.
                        webView.loadUrl("javascript:Hybrid." + deviceIdCallback + "(" + resultJson + ")");
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e("ID", "获取设备唯一ID失败");
        }
    }

    /**
     * 启动人脸识别
     *
     * @param result = {"idcardNo": "xxxxxx", "name": "xxxxxx", "callBack": "key"} ,H5回传函数名
     */
    @JavascriptInterface
    public void esscJSCallNativePAFace(String result) {
        startFaceCheck(result);
    }

    /**
     * 扫一扫
     *
     * @param result H5 扫一扫回传函数名：{"callBack":"scanForce"}
     */
    @JavascriptInterface
    public void esscJSCallNativeScan(String result) {
        LogUtils.e("code", result);
        try {
            Map map = JSONObject.parseObject(result, Map.class);
            // The callback is stored before scanning starts. onActivityResult later answers
            // request code 1 by reading the scanresult extra.
            scanCallback = (String) map.get("callBack");
            LogUtils.e("code", scanCallback);
            EsscSDK.getInstance().startScanCode(this);
        } catch (Exception e) {
            showShortToast("扫一扫暂时无法使用");
        }
    }

    /**
     * 调整页面亮度
     *
     * @param result = {"action":"1"}
     *               action：1-100(值越小亮度越低)
     */
    @JavascriptInterface
    public void esscJSCallNativeScreenBright(String result) {
        LogUtils.e("light", result);
        // The documented range is "1" to "100". The parsed action string goes unchanged to
        // ScreenUtil on the main thread, and parse errors are ignored silently.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            H5CallBackBean request = JSONObject.parseObject(result, H5CallBackBean.class);
            final String action = request.getAction();
            if (handler == null) {
                handler = new MsgHandler(this);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("light", action);
                    ScreenUtil.setActivityBrightness(action, ESSCMainActivity.this);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent, and request codes other than 1, are ignored.
        if (requestCode == 1 && data != null) {
            ScanCodeReultBean scanResult = (ScanCodeReultBean) data.getSerializableExtra("scanresult");
            if (scanResult != null && !TextUtils.isEmpty(scanCallback)) {
                // 扫码内容不可信，转义后再放入JS单引号字符串
                String resultJson = "'" + JSONObject.toJSON(scanResult).toString()
                        .replace("\\", "\\\\").replace("'", "\\'") + "'";
                LogUtils.e("coderesult", resultJson);
                webView.loadUrl("javascript:Hybrid." + scanCallback + "(" + resultJson + ")");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView goes first. Queued Runnables are then dropped so none of them touches the
        // destroyed view, and the listeners are cleared last.
        destroyWebView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EsscSDK.getInstance().setmPayCallBack(null);
        if (esscCallBack != null) {
            esscCallBack = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // super is skipped for the back key, so the default finish never runs and closing
            // happens only through handleBack.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing url also changes the host that shouldOverrideUrlLoading compares against. Off
        // the main thread the new URL is stored but not loaded.
        url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url) && EsscSDK.getInstance().isMainThread()) {
            //如果是在主线程，直接加载页面
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses JavaScript timers for all WebViews in the process until onResume resumes
            // them.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResult(CheckPhotoReultBean data) {
        LogUtils.e("type", "result");
        if (data != null) {
            // Uses the same quoted-JSON form as the device ID reply, and null fields are kept.
            String result = "'" + JSONObject.toJSONString(data, SerializerFeature.WriteMapNullValue) + "'";
            LogUtils.e("facerep", result);
            if (!TextUtils.isEmpty(faceCallback)) {
                LogUtils.e("faceresult", result);
                // The page is answered only if its latest face request supplied a callback name.
                webView.loadUrl("javascript:Hybrid." + faceCallback + "(" + result + ")");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after baseInit has set webView and url. Later restarts skip the load, so the page
        // keeps its state.
        if (isFirst) {
            isFirst = false;
            webView.loadUrl(url);
        }
    }

    @Override
    public void onpulldesk(String result) {
        // Called by EsscSDK as the registered PayCallBack. result is loaded as a URL, but only on
        // the main thread and while the WebView exists; otherwise it is dropped.
        if (EsscSDK.getInstance().isMainThread()) {
            //如果是在主线程，直接加载页面
            if (webView != null) {
                webView.loadUrl(result);
            }
        }
    }


    /**
     * Holds the activity only weakly. This class uses it solely to post Runnables onto the thread
     * it was created on.
     */
    private static class MsgHandler extends Handler {
        WeakReference<ESSCMainActivity> actReference;

        public MsgHandler(ESSCMainActivity activity) {
            actReference = new WeakReference<>(activity);
        }

    }

}
