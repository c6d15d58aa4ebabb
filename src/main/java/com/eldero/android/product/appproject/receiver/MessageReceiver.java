/*
 * Handles callbacks from the push library. When a notification with action type 0 is clicked, its
 * custom content is read as JSON, WebviewActivity opens on the "url" value, and the "id" value
 * goes to requestReceipt. When unregistering finishes, the result is posted on RxBus under tag
 * "push" as true for error code 0 and false for any other code. The shown and text-message
 * callbacks store the context only while the "issetting_pushopen" preference is on. Tag, set-tag
 * and register results are ignored.
 */
package com.eldero.android.product.appproject.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.common.RxBus;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @Title 推送广播
 */
@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
	Context mContext;
	private Boolean pushOpen;

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		this.mContext = context;
		// Only action type 0 is handled; any other type returns with nothing opened.
		if (message.getActionType() == 0) {
			String custom = message.getCustomContent();
			JLog.log("=="+custom);
			try {
				// A body that is not valid JSON throws JSONException here, so no activity starts
				// and requestReceipt is not reached.
				JSONObject messageJson = new JSONObject(custom);
				// optString falls back to "" when a key is absent, so a payload without "url"
				// still opens WebviewActivity, with an empty URL.
				String infoId = messageJson.optString("id","");
				String url = messageJson.optString("url","");
				Intent intent = new Intent();
				intent.putExtra("URL", url);
				intent.putExtra("TITLE", "");
				intent.putExtra("ISGOBACK", "0");
				intent.putExtra("TOP_TYOE", "0");
				intent.setClass(context, WebviewActivity.class);
				// NEW_TASK is needed because the receiver's context is not an Activity. CLEAR_TOP
				// closes any activities stacked above an existing WebviewActivity in that task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				requestReceipt(infoId);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@SuppressLint("HardwareIds")
	public void requestReceipt(String pushid){

	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
		// The default of true treats a user who never touched the setting as having push on.
		pushOpen = PreferenceUtils.getInstance().getBoolean("issetting_pushopen", true);
		if (pushOpen) {
			this.mContext = context;
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		pushOpen = PreferenceUtils.getInstance().getBoolean("issetting_pushopen", true);
		if (pushOpen) {
			this.mContext = context;
		}
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// A null context returns before anything is logged or posted.
		if (context == null) {
			return;
		}
		JLog.log("===onUnregisterResult==="+errorCode);
		// Subscribers using RxBus.observe("push") get this Boolean as the event data, with code 0.
		if (errorCode == 0) {
			RxBus.getInstance().post("push", true);
		} else {
			RxBus.getInstance().post("push", false);
		}
	}
}
