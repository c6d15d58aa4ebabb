/*
 * Shows native dialogs for a Cordova page: alert, confirm, prompt, an action sheet, a loading tip
 * and a toast. execute checks the page-view module flag and then posts each dialog action to the
 * UI thread, because building views needs that thread. Each dialog's listener sends a JSON result
 * back through the callback passed to execute. The result always has "buttonIndex" and, for
 * prompt, also "value". showPreloader stores its tip dialog in the dialog field so that a later
 * hidePreloader call, arriving as a separate execute, can dismiss it.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.location.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.BottomSheetDialog;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.complat.widget.dialog.MessageDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

    // 中间的提示框
    private JmTipDialog dialog;
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // A disabled module shows a toast and returns true, so the page gets no result and no
        // invalid-action error.
        if (!AppConfig.pageviewModuleEnabled){
            ToastUtils.showToast("页面控件组件未被开启");
            return true;
        }
        if ("alert".equals(action)) {
            // execute returns at once; the result arrives later, when the user taps a button in
            // the dialog.
            cordova.getActivity().runOnUiThread(() -> alert(args, callbackContext));
            return true;
        }else if ("confirm".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> confirm(args, callbackContext));
            return true;
        }else if ("prompt".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> prompt(args, callbackContext));
            return true;
        }else if ("actionSheet".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> actionSheet(args, callbackContext));
            return true;
        }else if ("showPreloader".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showPreloader(args, callbackContext));
            return true;
        }else if ("hidePreloader".equals(action)) {
            // Dismisses only the tip last stored by showPreloader, and reports success even when
            // none was ever shown.
            cordova.getActivity().runOnUiThread(() -> {
                if (null != dialog){
                    dialog.dismiss();
                }
                callbackContext.success("success");
            });
            return true;
        }else if ("toast".equals(action)) {
            // A missing argument becomes an empty string through optString. Success is sent right
            // after the toast is requested, without waiting for it.
            ToastUtils.showToast(args.optString(0));
            callbackContext.success("success");
            return true;
        }
        return false;
    }

    /**
     * 提示框
     *
     * @param args 参数：标题、消息、按钮文字
     */
    private void alert(JSONArray args, CallbackContext callbackContext) {
        // Arguments are positional: 0 title, 1 message, 2 button label; optString turns any
        // missing one into "".
        String title = args.optString(0);
        String message = args.optString(1);
        String button = args.optString(2);
        new MessageDialog.Builder(cordova.getActivity())
                .setTitle(title) //标题
                .setMessage(message)
                .setPositiveButton(button, (positiveId, positiveButtonTxt, input) -> {
                    // The listener receives an id, the button text and input; only the id is
                    // reported.
                    alertCallback(callbackContext, positiveId, positiveButtonTxt,input);
                })
                .create()
                .show();
    }

    /**
     * Sends the id the dialog supplied as buttonIndex; for example, an id of 1 becomes
     * {"buttonIndex":1}.
     */
    private static void alertCallback(CallbackContext callbackContext,int positiveId, String positiveButtonTxt, String input){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", positiveId);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }

    /**
     * 提示框
     *
     * @param args 参数：标题、消息、按钮文字数组
     */
    private void confirm(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        // Index 2 must be a JSON array; a string or a missing value gives null and therefore no
        // buttons.
        JSONArray jsonArr = args.optJSONArray(2);
        String[] buttons = null;
        // optString converts each element to text, so a numeric label 5 becomes "5".
        if (jsonArr != null && jsonArr.length() > 0) {
            buttons = new String[jsonArr.length()];
            for (int i = 0; i < jsonArr.length(); i++) {
                buttons[i] = jsonArr.optString(i);
            }
        }
        // Only the first two labels are used, as positive and negative. With
        // ["OK","Cancel","Later"], "Later" is never shown.
        if ((buttons != null) && (buttons.length >= 2)) {
            // Two or more buttons
            new MessageDialog.Builder(cordova.getActivity())
                    .setTitle(title) //标题
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (positiveId, positiveButtonTxt, input) -> {
                        confirmFirstCallback(callbackContext, positiveId, positiveButtonTxt,input);

                    })
                    .setNegativeButton(buttons[1], (negativeId, negativeButtonTxt, input) -> {
                        confirmSecondCallback(callbackContext, negativeId, negativeButtonTxt,input);
                    })
                    .create()
                    .show();
        } else if ((buttons != null) && (buttons.length == 1)) {
            new MessageDialog.Builder(cordova.getActivity())
                    .setTitle(title) //标题
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (positiveId, positiveButtonTxt, input) -> {
                        confirmSingleCallback(callbackContext, positiveId, positiveButtonTxt,input);
                    })
                    .create()
                    .show();
        }

    }
    /**
     * These three confirm callbacks build the same result; they differ only in which listener
     * calls them, and the index is whatever id that listener passes.
     */
    private static void confirmFirstCallback(CallbackContext callbackContext,int positiveId, String positiveButtonTxt, String input){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", positiveId);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }
    private static void confirmSecondCallback(CallbackContext callbackContext,int buttonIndex, String positiveButtonTxt, String input){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", buttonIndex);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }
    private static void confirmSingleCallback(CallbackContext callbackContext, int positiveId, String positiveButtonTxt, String input){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", positiveId);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }

    /**
     * 提示框
     *
     * @param args 参数：标题、消息、按钮文字数组
     */
    private void prompt(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        JSONArray jsonArr = args.optJSONArray(2);
        String[] buttons = null;
        if (jsonArr != null && jsonArr.length() > 0) {
            buttons = new String[jsonArr.length()];
            for (int i = 0; i < jsonArr.length(); i++) {
                buttons[i] = jsonArr.optString(i);
            }
        }
        // Same button rules as confirm, but setInput adds a text field whose contents are returned
        // as "value".
        if ((buttons != null) && (buttons.length >= 2)) {
            // Two or more buttons
            new MessageDialog.Builder(cordova.getActivity())
                    .setTitle(title) //标题
                    .setMessage(message)
                    .setInput()
                    .setPositiveButton(buttons[0], (positiveId, positiveButtonTxt, input) -> {
                        promptFirstCallback(callbackContext, positiveId, positiveButtonTxt,input);

                    })
                    .setNegativeButton(buttons[1], (negativeId, negativeButtonTxt, input) -> {
                        promptSecondCallback(callbackContext, negativeId, negativeButtonTxt,input);
                    })
                    .create()
                    .show();
        } else if ((buttons != null) && (buttons.length == 1)) {
            new MessageDialog.Builder(cordova.getActivity())
                    .setTitle(title) //标题
                    .setMessage(message)
                    .setInput()
                    .setPositiveButton(buttons[0], (positiveId, positiveButtonTxt, input) -> {
                        promptSingleCallback(callbackContext, positiveId, positiveButtonTxt,input);
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Produces, for example, {"buttonIndex":1,"value":"abc"}. org.json's put removes the key for a
     * null value, so a null input leaves "value" out.
     */
    private static void promptFirstCallback(CallbackContext callbackContext,int positiveId, String positiveButtonTxt, String input){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", positiveId);
            obj.put("value", input);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }
    /**
     * Builds the same result as the other prompt callbacks; which button was pressed is told apart
     * only by the id passed in.
     */
    private static void promptSecondCallback(CallbackContext callbackContext,int buttonIndex, String positiveButtonTxt, String input){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", buttonIndex);
            obj.put("value", input);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }

    private static void promptSingleCallback(CallbackContext callbackContext, int positiveId, String positiveButtonTxt, String input){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", positiveId);
            obj.put("value", input);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }


    /**
     * 底部弹窗
     *
     */
    private void actionSheet(JSONArray args, CallbackContext callbackContext) {
        // Item labels come from index 2 as in confirm; the string at index 1 is read into
        // bottomTitle and nothing else is done with it.
        String title = args.optString(0);
        String bottomTitle = args.optString(1);
        JSONArray jsonArr = args.optJSONArray(2);
        String[] buttons = null;
        if (jsonArr != null && jsonArr.length() > 0) {
            buttons = new String[jsonArr.length()];
            for (int i = 0; i < jsonArr.length(); i++) {
                buttons[i] = jsonArr.optString(i);
            }
        }
        // buttons is null when index 2 is missing or empty, and it is handed to setItems
        // unchanged.
        new BottomSheetDialog.Builder(cordova.getActivity()).setTitle(title).setItems(buttons).setOnItemClickListener((name, position) -> {
            actionSheetCallback(callbackContext, name, position);
        }).create().show();
    }

    /**
     * Only the position reported by BottomSheetDialog is sent as buttonIndex; the item's name is
     * not included.
     */
    private static void actionSheetCallback(CallbackContext callbackContext, String name,int position){
        try {
            JSONObject obj = new JSONObject();
            obj.put("buttonIndex", position);
            callbackContext.success(obj.toString());
        } catch (JSONException e) {
            // This will never happen
            e.printStackTrace();
        }
    }

    /**
     * 显示中间的提示框
     *
     */
    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        // Overwrites the field, so a tip still on screen from an earlier call can no longer be
        // dismissed by hidePreloader.
        dialog = new JmTipDialog.Builder(cordova.getActivity())
                .setIconType(1)
                .setMessage(title)
                .create();
        dialog.show();
        // Success means the tip was shown, not that it was dismissed; the page must call
        // hidePreloader to remove it.
        callbackContext.success("success");
    }

}
