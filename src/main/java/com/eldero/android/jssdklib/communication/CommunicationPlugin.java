/*
 * Turns the web page's "callPhone", "sendMessage" and "sendEmail" actions into Android activities
 * built by IntentUtils, using the first argument as the number or address. Every call first checks
 * the shared AppConfig.equipmentModuleEnabled flag. No action sends a result back to the page.
 */
package com.eldero.android.jssdklib.communication;

import android.widget.Toast;

import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.location.AppConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通讯类插件：电话、短信、邮件等通讯功能
 */
public class CommunicationPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        //是否启用本插件功能
        if (!AppConfig.equipmentModuleEnabled){
            ToastUtils.show("设备能力组件未被开启");
            // Returning true tells Cordova the action was handled, though the callback is never
            // answered while the module is off.
            return true;
        }

        if ("callPhone".equals(action)) {
            String phoneNumber = args.getString(0);
            dialPhone(phoneNumber);
            return true;
        }

        if ("sendMessage".equals(action)) {
            String phoneNumber = args.getString(0);
            sendMessage(phoneNumber);
            return true;
        }

        if ("sendEmail".equals(action)) {
            String email = args.getString(0);
            sendEmail(email);
            return true;
        }

        // Returning false lets Cordova report any other action name as invalid.
        return false;
    }

    /**
     * 拨打电话
     */
    private void dialPhone(String phoneNum) {
        cordova.getActivity().startActivity(IntentUtils.getDialIntent(phoneNum));
    }

    /**
     * 发送短信
     */
    private void sendMessage(String phoneNumber) {
        cordova.getActivity().startActivity(IntentUtils.getSmsIntent(phoneNumber));
    }

    /**
     * 发送邮件
     */
    private void sendEmail(String email) {
        // Only the email start is guarded: when no app handles the intent, startActivity throws
        // and a short toast is shown instead of a crash.
        try {
            cordova.getActivity().startActivity(IntentUtils.getEmailIntent(email));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(cordova.getActivity(),"尚未找到邮件应用！",Toast.LENGTH_SHORT).show();
        }
    }
}
