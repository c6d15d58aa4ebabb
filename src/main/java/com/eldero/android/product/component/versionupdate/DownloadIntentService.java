/*
 * Downloads an update APK in a background IntentService, shows its progress in a notification, and
 * hands the file to the system installer only if it has this app's package name and signing
 * certificates. startUpdateService packs the URL into an intent. onHandleIntent runs on the
 * service's worker thread: it sets apkPath, posts a zero-progress notification and starts the
 * download. apkPath must be set before installUri is called, because the notification's tap target
 * and every progress update are built from it. On success the notification is cancelled, the file
 * is checked by isSignedAsThisApp, and an install activity is started.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.callback.ValueCallback2;
import com.eldero.android.complat.utils.StorageUtils;
import com.eldero.android.product.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadIntentService extends IntentService {
	private UpdateNotification notification;
	private String apkPath;

	public DownloadIntentService() {
		super("DownloadIntentService");
	}

	/**
	 * The action string and the downloadUrl extra key must match the checks in onHandleIntent, or
	 * the intent is ignored.
	 */
	public static void startUpdateService(Context context, String apkUrl) {
		Intent serviceIntent = new Intent(context, DownloadIntentService.class);
		serviceIntent.setAction("intentservice.action.download");
		serviceIntent.putExtra("downloadUrl", apkUrl);
		context.startService(serviceIntent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent or any other action does nothing.
		if (intent != null && "intentservice.action.download".equals(intent.getAction())) {
			String url = intent.getStringExtra("downloadUrl");
			notification = new UpdateNotification(DownloadIntentService.this);
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			// The path is built from the public Downloads directory plus the app_name string and
			// ".apk", the same name the download is saved under.
			apkPath = StorageUtils.getPublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + getString(R.string.app_name) + ".apk";
			installIntent.setDataAndType(installUri(), "application/vnd.android.package-archive");
			installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Tapping the notification opens the APK at apkPath, with read permission granted for
			// the content Uri.
			PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, installIntent, 0);
			notification.show("更新提示", "版本更新", 0, pendingIntent);
			downloadApk(url);
		}
	}

	private void downloadApk(String url) {
		// The file is saved into the public Downloads directory as app_name plus ".apk". Progress
		// arrives through onIntValue, and the finished File arrives through the ApiCallback.
		RequestFactory.newCallbackRequest(url, new ValueCallback2() {
			@Override
			public void onIntValue(int value) {
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(installUri(), "application/vnd.android.package-archive");
				installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, installIntent, 0);
				notification.show("更新提示", "版本更新", value, pendingIntent);
			}

			@Override
			public void onLongValue(long value) {

			}

			@Override
			public void onStringValue(String value) {

			}
		}).setSaveDir(StorageUtils.getPublicDirectoryPath(Environment.DIRECTORY_DOWNLOADS)).setSaveName(getString(R.string.app_name) + ".apk").execute(new ApiCallback<File>() {
			@Override
			public void onSuccess(File file) {
				// The progress notification is removed before the check, so it disappears even
				// when the file is rejected and no installer starts.
				notification.cancel2();
				if (file == null || !isSignedAsThisApp(file)) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// This flag is needed because the activity is started from a Service context
				// rather than an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri data;
				// 判断版本大于等于7.0
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
					// 7.0以下直接使用文件Uri
					data = Uri.fromFile(file);
				} else {
					// 临时授予读取权限
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// This authority must match the one declared for the FileProvider, or
					// getUriForFile fails.
					String authority = getPackageName() + ".fileProvider";
					data = FileProvider.getUriForFile(DownloadIntentService.this, authority, file);
				}
				intent.setDataAndType(data, "application/vnd.android.package-archive");
				startActivity(intent);
			}

			@Override
			public void onError(int code, String msg) {

			}
		});
	}

	/** 通知点开的安装包：7.0以下为文件Uri，以上经FileProvider */
	private Uri installUri() {
		// This is called before the download finishes, so the Uri points at where the file will be
		// written.
		File file = new File(apkPath);
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
	}

	private boolean isSignedAsThisApp(File file) {
		try {
			PackageManager pm = getPackageManager();
			// The APK is rejected if its archive cannot be parsed, carries no signatures, or
			// declares a package name other than this app's.
			PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// The certificate sets are compared, so order does not matter. For example, archive
			// [A, B] against installed [B, A] is true, while [A] against [A, B] is false.
			return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// A NameNotFoundException from getPackageInfo counts as no match.
			return false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
