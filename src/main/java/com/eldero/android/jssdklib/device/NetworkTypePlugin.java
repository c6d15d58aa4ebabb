/*
 * Replies to "getNetworkType" with NetworkUtils.getNetworkType() as the success message. The
 * AppConfig.equipmentModuleEnabled check comes first, and a disabled module gets a toast and no
 * reply. Other actions return false.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.location.AppConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取网络状态
 */
public class NetworkTypePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        //是否启用本插件功能
        if (!AppConfig.equipmentModuleEnabled){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }

        if ("getNetworkType".equals(action)) {
            sendNetworkType(callbackContext);
            return true;
        }
        return false;
    }

    /**
     * 获取网络状态
     */
    private void sendNetworkType(CallbackContext callbackContext) {
        callbackContext.success(NetworkUtils.getNetworkType());
    }
}
