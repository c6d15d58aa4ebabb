/*
 * Lets page code set, read and remove WebView cookies through BaseCordovaPlugin's executeAction,
 * which dispatches on the action name and replies through the inherited callbackContext field.
 * Each helper creates the CookieSyncManager instance for the activity before it uses the
 * CookieManager singleton, and each helper sends its own success reply. There is no enabled-module
 * check here, unlike the other device plugins.
 */
package com.eldero.android.jssdklib.device;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;

import org.json.JSONArray;
import org.json.JSONException;

public class CookiePlugin extends BaseCordovaPlugin {

    /**
     * setCookie reads url and cookie text from indexes 0 and 1, getCookie and removeCookie read
     * only the url, and removeallCookie takes no arguments. A missing index makes getString throw
     * JSONException, which propagates out of this method.
     */
    @Override
    protected boolean executeAction(String action, JSONArray args)  throws JSONException{

        String url;
        String value;

        if ("setCookie".equals(action)){
            url =  args.getString(0);
            value = args.getString(1);
            setCookie(url,value);
        }else if("getCookie".equals(action)){
            url = args.getString(0);
            getCookie(url);
        }else if("removeCookie".equals(action)){
            url = args.getString(0);
            removeCookie(url);
        }else if("removeallCookie".equals(action)){
            removeAllCookies();
        }

        // True is returned for every action name, including unmatched ones, which get no reply.
        return true;
    }

    /**
     * 方法：setCookie 设置cookie
     * 参数： String url: url地址，是什么order就传进去什么，不需要改动
     * 参数：String value: cookie的值
     **/
    private void setCookie(String url,String value) {
        //创建cookie同步管理器的实例
        CookieSyncManager.createInstance(this.cordova.getActivity());
        //获取cookie管理器的单例
        CookieManager cookieManager = CookieManager.getInstance();
        //设置cookie
        cookieManager.setCookie(url, value );
        // The reply only reflects whether value was empty, not whether the store accepted it: ""
        // gives "false" and "a=1" gives "true".
        if(TextUtils.isEmpty(value)) {
            this.callbackContext.success("false");
        }else {
            this.callbackContext.success("true");
        }
    }

    /**
     * 方法：getCookie 获取cookie
     * 参数： String url: url地址，是什么order就传进去什么，不需要改动
     **/
    private String getCookie(String url) {
        //创建cookie同步管理器的实例
        CookieSyncManager.createInstance(this.cordova.getActivity());
        //获取cookie管理器的单例
        CookieManager cookieManager = CookieManager.getInstance();
        //取得cookie对应的值
        String cookieValue = cookieManager.getCookie(url);

        // The raw cookie string stored for url is sent as the success message and also returned.
        this.callbackContext.success(cookieValue);
        return cookieValue;
    }

    /**
     * 方法：removeCookie 删除cookie
     * 参数： String url: url地址，是什么order就传进去什么，不需要改动
     **/
    private String removeCookie(String url) {
        //创建cookie同步管理器的实例
        CookieSyncManager.createInstance(this.cordova.getActivity());
        //获取cookie管理器的单例
        CookieManager cookieManager = CookieManager.getInstance();
        // cookieName is null, so cookieName + "" is the literal text "null", and that is what is
        // written as a cookie for url. The cookie string read back afterwards is what the page
        // receives.
        String cookieName = null;   //要删除的cookie的名字
        cookieManager.setCookie(url, cookieName + "");
        //取得cookie对应的值
        String cookieValue = cookieManager.getCookie(url);
        this.callbackContext.success(cookieValue);
        return cookieValue;
    }

    /**
     * 方法：removeAllCookies 清空所有的cookie
     **/
    private void removeAllCookies() {
        //创建cookie同步管理器的实例
        CookieSyncManager.createInstance(this.cordova.getActivity());
        //获取cookie管理器的单例
        CookieManager cookieManager = CookieManager.getInstance();
        //清空该WebView实例内存储的所有cookie
        cookieManager.removeAllCookie();
        // The success reply carries no payload.
        this.callbackContext.success();
    }
}
