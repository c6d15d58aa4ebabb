// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushBaseReceiver), which no registry
// serves: the app's push receiver; a broadcast from XGPushManager (or a pushed message/click sent
// with XGPushManager's actions and extras) is handed to the matching callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (XGPushManager.ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage());
            return;
        }
        if (!XGPushManager.ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errorCode = intent.getIntExtra(XGPushManager.EXTRA_ERROR_CODE, 0);
        String tagName = intent.getStringExtra(XGPushManager.EXTRA_TAG_NAME);
        switch (intent.getIntExtra(XGPushManager.EXTRA_TYPE, 0)) {
            case XGPushManager.TYPE_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult());
                break;
            case XGPushManager.TYPE_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case XGPushManager.TYPE_SET_TAG:
                onSetTagResult(context, errorCode, tagName);
                break;
            case XGPushManager.TYPE_DELETE_TAG:
                onDeleteTagResult(context, errorCode, tagName);
                break;
            case XGPushManager.TYPE_CLICK:
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getIntExtra(XGPushManager.EXTRA_ACTION_TYPE, 0),
                        intent.getStringExtra(XGPushManager.EXTRA_CUSTOM_CONTENT)));
                break;
            case XGPushManager.TYPE_SHOW:
                onNotifactionShowedResult(context, new XGPushShowedResult());
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
