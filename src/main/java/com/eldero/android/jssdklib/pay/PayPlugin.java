/*
 * Accepts calls for a "pay" action but returns false for it and for every other action, so Cordova
 * reports each one as invalid.
 */
package com.eldero.android.jssdklib.pay;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PayPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("pay".equals(action)) {

            return false;
        } else {

            return false;
        }

    }
}
