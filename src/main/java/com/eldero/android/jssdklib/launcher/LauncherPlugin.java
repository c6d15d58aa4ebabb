/*
 * Cordova plugin with two actions for JavaScript. checkInstalledApps takes an array of app
 * identifiers in args[0] and returns the installed ones under "installed". launchApp takes one
 * identifier and returns "result" true after launching it, or false if it is not installed.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.complat.utils.AppUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)) {
            try {
                JSONArray bundleArray = args.optJSONArray(0);
                JSONObject resultObject = new JSONObject();
                JSONArray installedArray = new JSONArray();
                // A missing or non-array args[0] gives an empty "installed" list. Non-string
                // entries are converted by optString.
                for (int i = 0; bundleArray != null && i < bundleArray.length(); i++) {
                    if (AppUtils.isAppInstalled(bundleArray.optString(i))) {
                        installedArray.put(bundleArray.optString(i));
                    }
                }
                resultObject.put("installed", installedArray);
                callbackContext.success(resultObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            try {
                // A missing argument becomes "", which is then checked as an identifier like any
                // other.
                String bundleId = args.optString(0);
                JSONObject resultObject = new JSONObject();
                if (AppUtils.isAppInstalled(bundleId)) {
                    AppUtils.launchApp(bundleId);
                    resultObject.put("result", true);
                } else {
                    resultObject.put("result", false);
                }
                callbackContext.success(resultObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        // Returning false tells Cordova that the action name is not recognised.
        return false;
    }
}
