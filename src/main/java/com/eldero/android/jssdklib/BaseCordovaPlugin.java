package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 插件基类：保存本次调用的 callbackContext，交给 executeAction 处理
 */
public abstract class BaseCordovaPlugin extends CordovaPlugin {
    protected CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        this.callbackContext = callbackContext;
        return executeAction(action, args);
    }

    protected abstract boolean executeAction(String action, JSONArray args) throws JSONException;
}
