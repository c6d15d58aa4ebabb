package com.eldero.android.product.shaanxi.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;

/**
 * 政务服务专用WebView页面
 * <p>
 * 继承 {@link WebviewActivity}，重写 {@link #initView()} 和 {@link #getContentViewId()}
 * 以加载定制布局 {@code R.layout.work_webview}。
 * 提供两个静态启动方法：
 * <ul>
 *   <li>{@link #intentActivity(Activity, String, String, String, String)} 不带分享</li>
 *   <li>{@link #intentActivity(Activity, String, String, String, String, boolean, String, String, String, String, String)} 带分享</li>
 * </ul>
 * </p>
 */
public class WorkWebviewActivity extends WebviewActivity {

    /**
     * 启动WebView页面（无分享功能）
     *
     * @param activity 来源Activity
     * @param url      目标H5链接地址
     * @param title    页面标题
     * @param isGoBack 返回按钮参数
     * @param topType  顶部栏类型
     */
    public static void intentActivity(Activity activity, String url, String title,String isGoBack, String topType) {
        // Delegates with sharing turned off and every share field set to an empty string.
        intentActivity(activity, url, title,isGoBack, topType, false, "", "", "", "",   "");
    }

    /**
     * 启动WebView页面（带分享功能）
     *
     * @param activity    来源Activity
     * @param url         目标H5链接地址
     * @param title       页面标题
     * @param isGoBack    返回按钮参数
     * @param topType     顶部栏类型
     * @param hasShare    是否启用分享功能
     * @param shareTitle  分享标题
     * @param shareText   分享描述文字
     * @param shareUrl    分享链接
     * @param imagePath   分享图片本地路径
     * @param imageUrl    分享图片远程地址
     */
    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType,
                                          boolean hasShare, String shareTitle, String shareText,
                                          String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WorkWebviewActivity.class);
        // These extra keys, including the spelling TOP_TYOE, must match the strings used where the
        // extras are read.
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topType);
        // hasShare is a boolean extra. The share fields are sent even when it is false.
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_TEXT", shareText);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("IMAGE_URL", imageUrl);
        activity.startActivity(intent);
    }

    /**
     * 初始化布局：调用父类initView后，设置沉浸式状态栏并将barView高度填充为状态栏高度
     */
    @Override
    public void initView() {
        // super.initView runs first, and the status bar setup and barView sizing follow it.
        super.initView();
        ScreenUtils.setTranslucent(this, false);

        // work_webview must contain bar_view. Otherwise findViewById returns null and the next
        // line throws.
        View barView = this.findViewById(R.id.bar_view);
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    }

    /**
     * 获取布局文件ID
     *
     * @return work_webview布局
     */
    @Override
    public int getContentViewId() {
        // This replaces the parent's layout with work_webview, which must include bar_view for
        // initView.
        return R.layout.work_webview;
    }

}
