/*
 * Cordova plugin that lets the page open a new web container or close the current one. Both
 * actions are refused with a toast while AppConfig.pagewindowModuleEnabled is false, which
 * loadAppConfig sets from the server's module list.
 */
package com.eldero.android.jssdklib.intent;

import android.text.TextUtils;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.location.AppConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!AppConfig.pagewindowModuleEnabled) {
            ToastUtils.show("页面窗口控制组件未被开启");
            // Returns true so Cordova treats the action as handled, though the callback gets no
            // result.
            return true;
        }else if ("showOrHiddenNav".equals(action)) {
            // Argument order is topType, url, title, isGoBack; getString throws JSONException if
            // any of the four is missing.
            openWebView(args.getString(0), args.getString(1),args.getString(2),args.getString(3));
            callbackContext.success("打开新容器成功");
            return true;
        } else if ("closeWebView".equals(action)) {
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }
        // False tells Cordova the action is unknown.
        return false;
    }

    /**
     * @param topType 顶部状态栏显示样式
     * @param url     页面跳转地址
     * @param title   顶部栏显示标题
     */
    private void openWebView(String topType, String url, String title,String isGoBack) {
        // An empty or null url opens nothing, though the caller is still told it succeeded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebviewActivity.intentActivity(cordova.getActivity(), url, title, isGoBack, topType);
    }


}
