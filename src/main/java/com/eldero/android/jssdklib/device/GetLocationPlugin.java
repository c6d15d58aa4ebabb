/*
 * Answers "getLocation" with a JSON fix and "getDistance" with the distance to a target point,
 * both through LocationHelper. execute stores the callback, mode and target in fields and creates
 * a LocationHelper bound to the handler below. It then asks for coarse location permission on the
 * UI thread, and a grant starts location. LocationHelper reports back through handler messages:
 * what 123 is answered as a timeout, what 456 carries the result. Callback, mode and target are
 * single fields, so a second call before the first completes overwrites them.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.location.AppConfig;
import com.eldero.android.location.LocationHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位插件
 */

public class GetLocationPlugin extends CordovaPlugin {

    protected CallbackContext callbackContext;
    private LocationHelper locationHelper;
    private Disposable disposable;
    /**
     * Always two decimals and at least one integer digit: 12.3456 becomes "12.35" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("######0.00");
    /**
     * mode "0" replies with the fix. mode "1" replies with the distance to target, which holds
     * "lat,lng" text only in that mode.
     */
    private String mode;//0 定位模式   1 距离计算
    private String target;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        //是否启用本插件功能
        if (!AppConfig.equipmentModuleEnabled){
            ToastUtils.show("设备能力组件未被开启");
            return true;
        }

        // Each call replaces both the stored callback and the helper that the handler messages act
        // on.
        this.callbackContext = callbackContext;
        locationHelper = new LocationHelper(handler);

        if ("getLocation".equals(action)) {
            mode = "0";
            target = "";
            cordova.getActivity().runOnUiThread(() -> requestLocationPermission());
        } else if ("getDistance".equals(action)) {
            mode = "1";
            target = args.getString(0);
            cordova.getActivity().runOnUiThread(() -> requestLocationPermission());
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either field is still null if execute never got past the enabled check.
        if (locationHelper != null) {
            locationHelper.destroyClient();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Only the latest permission subscription is kept, so that is the one onDestroy disposes.
        disposable = new RxPermissions(cordova.getActivity()).request(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).subscribe(granted -> handlePermissionResult(granted));
    }

    /**
     * handle result of the permission
     */
    private void handlePermissionResult(Boolean granted) throws Exception {
        // On a grant the reply comes later through the handler. On a denial the error is sent at
        // once.
        if (granted) {
            locationHelper.startLocation();
        } else {
            ToastUtils.show("您已拒绝权限，无法使用定位组件");
            callbackContext.error("您已拒绝权限，无法使用定位组件");
        }
    }

    /**
     * handler处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored.
            switch (msg.what) {
                case 123:
                    locationHelper.stopLocation();
                    callbackContext.error("定位超时");
                    break;
                case 456:
                    locationHelper.stopLocation();
                    Bundle bundle = msg.getData();
                    // A result without "latitude" gets the same timeout error as code 123.
                    if (!bundle.containsKey("latitude")) {  // 定位失败：没有经纬度
                        callbackContext.error("定位超时");
                        break;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Missing bundle keys fall back to 0 or "". The keys addrStr, city and
                        // district are renamed to detailAddress, cityName and region.
                        jsonObject.put("latitude", bundle.getDouble("latitude", 0));
                        jsonObject.put("longitude", bundle.getDouble("longitude", 0));
                        jsonObject.put("detailAddress", bundle.getString("addrStr", ""));
                        jsonObject.put("cityName", bundle.getString("city", ""));
                        jsonObject.put("region", bundle.getString("district", ""));

                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
                        if ("0".equals(mode)) {
                            callbackContext.sendPluginResult(pluginResult);
                        } else {
                            double lat = bundle.getDouble("latitude", 0);
                            double lng = bundle.getDouble("longitude", 0);
                            // Example: target "39.9,116.4" gives 39.9 and 116.4, and the distance
                            // is formatted with a "km" suffix. "39.9," splits into a single
                            // element, so index 1 throws and the error is sent from the catch
                            // below.
                            if (target.contains(",")) {
                                String[] targetLatLng = target.split(",");
                                double targetLat = Double.parseDouble(targetLatLng[0]);
                                double targetLng = Double.parseDouble(targetLatLng[1]);
                                double distance = locationHelper.calculateDistance(targetLat, targetLng, lat, lng);
                                callbackContext.success(distanceFormat.format(distance) + "km");
                            } else {
                                callbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        // org.json rejects NaN or infinite doubles here. Such a failure is only
                        // printed and leaves the callback unanswered.
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        callbackContext.error("目标经纬度有误");
                    }
                    break;
            }
        }
    };
}
