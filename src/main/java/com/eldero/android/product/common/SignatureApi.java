/*
 * Calls the remote signature endpoint with the caller's identity and business values plus fixed
 * empty fields. The JSON reply is turned into a callback: a non-empty "sign" goes to onSuccess,
 * otherwise the "msg" text goes to onFailure. Parse exceptions and transport errors also end in
 * onFailure. A null callback is allowed, and the result is then dropped.
 */
package com.eldero.android.product.common;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.StringUtils;

import okhttp3.MediaType;

import org.json.JSONObject;

public class SignatureApi {
	public interface SignatureCallback {
		public void onSuccess(String signno);

		public void onFailure(String message);
	}

	private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

	/**
	 * The short form sends only the two identity values; every other field goes out as "".
	 */
	public static void setSignature(String aac002, String aac003, SignatureCallback callback) {
		setSignature(aac002, aac003, "", "", "", "", "", "", "", callback);
	}

	/**
	 * 请求签名接口，reserved7 与 reserved8 未使用
	 */

	public static void setSignature(String aac002, String aac003, String aab301, String busiSeq, String signNo, String aac067, String historyFlag,
			String reserved7, String reserved8, final SignatureCallback callback) {
		String url = "https://gov-service.example/portal/interfaces/setsignature.do";
		RequestFactory.newParamRequest(url).addParam("channelNo", "YOUR_CHANNEL_NO").addParam("aab301", aab301).addParam("aac002", aac002).addParam("aac003", aac003).addParam("signNo", signNo).addParam("busiSeq", busiSeq)
				.addParam("aac067", aac067).addParam("openId", "").addParam("historyFlag", historyFlag).addParam("qrCode", "").addParam("return_url", "").addParam("baseFace", "").execute(new ApiCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// A missing or empty "sign" counts as failure, even if "msg" is empty too.
					String sign = json.optString("sign", "");
					String msg_ = json.optString("msg", "");
					if (callback != null) {
						if (!StringUtils.isEmpty(sign)) {
							callback.onSuccess(sign);
						} else {
							callback.onFailure(msg_);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callback != null) {
						callback.onFailure(e.getMessage());
					}
				}

			}

			@Override
			public void onError(int code, String msg) {
				if (callback != null) {
					callback.onFailure(msg);
				}
			}
		});
	}
}
