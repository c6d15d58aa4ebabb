/*
 * Asks the server whether a newer version exists. Depending on the reply, it shows a toast, a
 * dismissable update dialog or a non-cancelable one. Confirming either dialog starts
 * DownloadIntentService with the returned download URL. The dialogs are held in fields so that
 * onDestroyView can dismiss any that are still showing.
 */
package com.eldero.android.product.component.versionupdate;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

import org.json.JSONObject;

public class UpdateDialogFragment extends com.trello.rxlifecycle2.components.support.RxFragment {

	private AlertDialog optionalUpdateDialog;
	private AlertDialog forcedUpdateDialog;

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Dismissing here keeps a dialog from staying on screen after the fragment's view is gone.
		if (this.optionalUpdateDialog != null && this.optionalUpdateDialog.isShowing()) {
			this.optionalUpdateDialog.dismiss();
		}

		if (this.forcedUpdateDialog != null && this.forcedUpdateDialog.isShowing()) {
			this.forcedUpdateDialog.dismiss();
		}
	}


	public void checkVersion(final String from) {
		// A single Date instance means uniquecode and the value fed into tokenuuid carry the same
		// millisecond timestamp.
		Date date = new Date();
		String uuid = AppConfig.getDeviceId();
		// The request token is CryptoUtils.encrypt applied to that timestamp, a fixed string and
		// the device id, concatenated in that order. uniquecode sends the same timestamp in plain
		// form.
		RequestFactory.newUrlRequest("interfaces/version.do")
				.addParam("siteid", "1")
				.addParam("version", "1.1.2")
				.addParam("clienttype", "3")
				.addParam("uuid", uuid)
				.addParam("uniquecode", date.getTime() + "")
				.addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
				.execute(new ApiCallback<String>() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							String hasnew = obj.optString("hasnew", "");//1提醒 2 强制
							String downloadurl = obj.optString("downloadurl", "");
							// obj is reused for the nested object. When updatemsg is absent,
							// prompt stays empty and the dialog shows no message.
							obj = obj.optJSONObject("updatemsg");
							String prompt = "";
							if (obj != null) {
								prompt = obj.optString("prompt", "");
							}

							// Cases: hasnew "0" shows a toast only when from is "about"; "1" shows
							// the optional dialog; "2" shows the forced one. Any other value, or
							// "0" from another caller, shows nothing.
							if ("0".equals(hasnew) && "about".equals(from)) {
								ToastUtils.show(R.string.check_version_mostnew_app);
							} else if ("1".equals(hasnew)) {
								showOptionalUpdateDialog(downloadurl, prompt);
							} else if ("2".equals(hasnew)) {
								showForcedUpdateDialog(downloadurl, prompt);
							}
						} catch (Exception e) {
							// A malformed JSON body is printed here, and no dialog or toast
							// appears.
							e.printStackTrace();
						}
					}

					@Override
					public void onError(int i, String s) {

					}
				});
	}

	private void showOptionalUpdateDialog(String url, String message) {
		// This dialog is cancelable, so back or an outside touch also closes it without
		// downloading.
		this.optionalUpdateDialog = new AlertDialog.Builder(this.getActivity())
				.setCancelable(true)
				.setTitle(R.string.check_version_prompt_update)
				.setMessage(message)
				.setPositiveButton(R.string.sure, (dialog, which) -> this.confirmOptionalUpdate(url, dialog, which))
				.setNegativeButton(R.string.cancle, (dialog, which) -> cancelOptionalUpdate(dialog, which))
				.show();
	}

	private void confirmOptionalUpdate(String apkUrl, DialogInterface dialog, int which) {
		// The dialog is dismissed before the download service starts; the service runs
		// independently of this fragment.
		dialog.dismiss();
		DownloadIntentService.startUpdateService(this.getActivity(), apkUrl);
	}

	private static void cancelOptionalUpdate(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private void showForcedUpdateDialog(String url, String message) {
		// This dialog is not cancelable: back and outside touches leave it up, so only its two
		// buttons close it.
		this.forcedUpdateDialog = new AlertDialog.Builder(this.getActivity())
				.setCancelable(false)
				.setTitle(R.string.check_version_prompt_update)
				.setMessage(message)
				.setPositiveButton(R.string.sure, (dialog, which) -> this.confirmForcedUpdate(url, dialog, which))
				.setNegativeButton(R.string.cancle, (dialog, which) -> cancelForcedUpdate(dialog, which))
				.show();
	}

	private void confirmForcedUpdate(String apkUrl, DialogInterface dialog, int which) {
		dialog.dismiss();
		DownloadIntentService.startUpdateService(this.getActivity(), apkUrl);
	}

	private static void cancelForcedUpdate(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
