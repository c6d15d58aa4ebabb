// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushManager), which no registry serves:
// there is no push server here. registerPush/unregisterPush succeed locally and report the result
// to the app's own XGPushBaseReceiver (declared in the manifest with the action FEEDBACK) by a
// broadcast kept inside the app's package. Pushed messages and notification clicks reach the
// receiver the same way (actions PUSH_MESSAGE / FEEDBACK with the extras below).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    /** extras of a FEEDBACK broadcast */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TAG_NAME = "tagName";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    /** values of EXTRA_TYPE */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_SET_TAG = 3;
    public static final int TYPE_DELETE_TAG = 4;
    public static final int TYPE_CLICK = 5;
    public static final int TYPE_SHOW = 6;

    public static void registerPush(Context context) {
        feedback(context, TYPE_REGISTER);
    }

    public static void unregisterPush(Context context) {
        feedback(context, TYPE_UNREGISTER);
    }

    private static void feedback(Context context, int type) {
        Intent intent = new Intent(ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}
