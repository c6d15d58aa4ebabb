/*
 * Replies to "getUUID" with DeviceIdUtils.getUUID() once READ_PHONE_STATE is granted through
 * RxPermissions. A denial shows a toast and sends an error. The callback is passed into the
 * subscriber rather than stored, so each request answers its own caller. Only the latest
 * subscription is kept for disposal in onDestroy.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;

import com.eldero.android.complat.utils.DeviceIdUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.location.AppConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取uuid
 */
public class UUIDPlugin extends CordovaPlugin {

    private Disposable permissionSubscription;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        //是否启用本插件功能
        if (!AppConfig.equipmentModuleEnabled){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }

        if ("getUUID".equals(action)) {
            requestUuid(callbackContext);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if no UUID was ever requested.
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
    }

    private void requestUuid(CallbackContext callbackContext) {
        permissionSubscription = new RxPermissions(cordova.getActivity()).request(
                new String[]{Manifest.permission.READ_PHONE_STATE}).subscribe(granted -> handlePermissionResult(callbackContext, granted));
    }

    /**
     * Static and free of plugin state. The throws clause fits the RxJava consumer lambda that
     * calls it.
     */
    private static void handlePermissionResult(CallbackContext callbackContext, Boolean granted) throws Exception {
        if (granted) {
            callbackContext.success(DeviceIdUtils.getUUID());
        } else {
            ToastUtils.show("您已拒绝权限，无法使用该组件");
            callbackContext.error("您已拒绝权限，无法使用该组件");
        }
    }
}
