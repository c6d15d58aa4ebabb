/*
 * Bridges a Cordova page to the login state kept in the "user_info" preferences, where a non-empty
 * "userinfo" string means someone is logged in. execute checks the user module flag and then
 * routes each action to loginApp, logout, getUserInfo or getTicket. loginApp starts a login
 * activity named in manifest meta-data with request code 1122. onActivityResult catches that
 * result and, once user info is stored, continues into getTicket. getTicket either returns
 * encrypted user info or calls requestTicket, which posts a signed ticket request and passes the
 * server reply back to the page.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eldero.android.location.AppConfig;
import com.eldero.android.location.UserInfoHelper;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {

    /**
     * Holds the callback from the latest execute call so onActivityResult can answer the page
     * after the login activity returns; each new call replaces it.
     */
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        // With the module off, every action shows a toast and returns true, so Cordova treats the
        // action as handled and no result reaches the page.
        if (!AppConfig.userModuleEnabled){
            ToastUtils.showToast("用户相关组件未被开启");
            return true;
        }
        if ("loginSinaWeibo".equals(action)) {
            // 未实现
            return true;
        } else if ("loginQQ".equals(action)) {
            // 未实现
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            // 未实现
            return true;
        } else if ("logoutQQ".equals(action)) {
            // 未实现
            return true;
        } else if ("loginApp".equals(action)) {
            loginApp(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            logout(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            getTicket(callbackContext);
            return true;
        }
        // Returning false makes Cordova report the action to the page as invalid.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only 1122 is handled, the request code loginApp passes to startActivityForResult.
        switch (requestCode){
            //登录的结果
            case 1122:
                // Any result other than RESULT_OK, such as the user backing out, sends nothing to
                // the page.
                if (resultCode == Activity.RESULT_OK){
                    String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo", "");
                    // The activity may return OK without storing "userinfo"; that case is still
                    // reported as not logged in.
                    if (TextUtils.isEmpty(userinfo)){
                        callbackContext.success("未登录");
                    }else {
                        // A successful login is answered with getTicket's result, not a plain
                        // confirmation.
                        getTicket(callbackContext);
                    }
                }
                break;
        }
    }

    /**
     * 登录
     *
     * @param callbackContext 回调
     */
    private void loginApp(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(userinfo)) {
            callbackContext.success("已登录");
        } else {
            Intent intent = new Intent();
            String loginClassName = "";
            try {
                // GET_META_DATA is needed for metaData to be filled; the login activity's class
                // name is read from the manifest key below within this app's own package.
                ApplicationInfo info = this.cordova.getActivity()
                        .getPackageManager()
                        .getApplicationInfo(this.cordova.getActivity().getPackageName(),
                                PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    loginClassName = info.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A missing meta-data bundle, a failed lookup or an empty class name all end with "not
            // logged in" instead of a launch.
            if (!"".equals(loginClassName) && (loginClassName != null)) {
                intent.setComponent(new ComponentName(this.cordova.getActivity().getPackageName(), loginClassName));
            } else {
                callbackContext.success("未登录");
                return;
            }
            // Passing this plugin as the receiver routes the activity's result to onActivityResult
            // above.
            this.cordova.startActivityForResult(this, intent, 1122);
        }
    }

    /**
     * 注销
     *
     * @param callbackContext 回调
     */
    private void logout(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)){
            callbackContext.success("暂无用户登录信息");
        }else {  // 清除本地的用户信息
            // Later calls read login state from the same "userinfo" preference, so they see the
            // user as logged out only if clearUserInfo empties it.
            UserInfoHelper.clearUserInfo();
            callbackContext.success("注销成功");
        }
    }

    /**
     * 获取用户的信息
     *
     * @param callbackContext 回调
     */
    private void getUserInfo(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)){
            callbackContext.success("未登录");
        }else {
            // The page receives the output of CryptoUtils.encrypt over UserInfoHelper's user info,
            // not the raw value.
            callbackContext.success(CryptoUtils.encrypt(UserInfoHelper.getUserInfo(),"YOUR_DATA_KEY", "YOUR_DATA_IV"));
        }
    }

    /**
     * 获取用户的 根据ticket要求
     *
     * @param callbackContext 回调
     */
    private void getTicket(CallbackContext callbackContext) {
        String userinfo = PreferenceUtils.getPreferences("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)){
            callbackContext.success("未登录");
        }else {
            // "type" defaults to 1, so a user stored without a type goes through the server ticket
            // request.
            int type = PreferenceUtils.getPreferences("user_info").getInt("type", 1);
            // 判断是否需要请求系统？
            if (type == 1){
                requestTicket(callbackContext);
            }else {
                callbackContext.success(CryptoUtils.encrypt(UserInfoHelper.getUserInfo(),"YOUR_DATA_KEY", "YOUR_DATA_IV"));
            }
        }
    }

    /**
     * 系统请求
     *
     * @param callbackContext 回调
     */
    public void requestTicket(CallbackContext callbackContext) {
        // The millisecond time is sent as uniquecode and is also the start of the string that is
        // MD5-hashed, followed by the salt and the device id, to form tokenuuid.
        long uniquecode = System.currentTimeMillis();
        String sign = CryptoUtils.md5(uniquecode + "YOUR_TOKEN_SALT" + AppConfig.imei);
        String userInfo = PreferenceUtils.getPreferences("user_info").getString("userinfo", "");
        if (userInfo==null||"".equals(userInfo)) {
            return;
        }
        // Each top-level field of the user info JSON becomes an extra request parameter alongside
        // udid, uniquecode and tokenuuid.
        Map<String, String> userInfoParams = jsonToMap(UserInfoHelper.getUserInfo());

        RequestFactory.newUrlRequest(AppConfig.ticketUrl)
                .addParam("udid", AppConfig.imei)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", sign)
                .addParams(userInfoParams)
                .execute(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The server's response body reaches the page unchanged.
                        callbackContext.success(result);
                    }
                    @Override
                    public void onError(int code, String message) {
                        // The error code and message are dropped; the page only gets a fixed
                        // failure text.
                        ToastUtils.showToast("请求票据接口失败");
                        callbackContext.error("请求票据接口失败");
                    }
                });
    }

    /**
     * Flattens one level of JSON into strings. A number 3 becomes "3", and nested objects or
     * arrays become their JSON text. Invalid JSON is logged and gives an empty map.
     */
    private Map<String, String> jsonToMap(String content){
        Map<String, String> map = new HashMap<>();
        JSONObject json = null;
        try{
            json = new JSONObject(content);
            Iterator<String> it = json.keys();

            while (it.hasNext()){
                try{
                    String key = it.next();
                    // JSONObject.NULL turns into the string "null" here, because String.valueOf
                    // calls its toString.
                    map.put(key, String.valueOf(json.get(key)));
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }

        } catch (JSONException e){
            e.printStackTrace();
        }
        return map;
    }

}
