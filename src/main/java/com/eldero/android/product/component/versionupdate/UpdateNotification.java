/*
 * Wraps a Context to post a single progress notification for the update download, and creates a
 * low-importance channel on Android O and later. show rebuilds the notification on each call and
 * posts it under id 0, so every call replaces the previous one and cancel2 removes it.
 */
package com.eldero.android.product.component.versionupdate;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.R;

public class UpdateNotification extends ContextWrapper {

	public String channelId = "";
	private String channelName = "";
	private NotificationManager notificationManager;
	private Context context;
	private NotificationCompat.Builder builder;

	public UpdateNotification(Context context) {
		super(context);
		this.context = context;
		channelName = this.context.getResources().getString(R.string.app_name);
		// The channel id comes from a string resource. The same id is passed to the builder on O
		// and later, so the two always agree.
		channelId = this.context.getResources().getString(R.string.notity_id);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			createChannel();
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createChannel() {
		// The channel has low importance, lights enabled in red, and vibration disabled with a
		// zero pattern.
		NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
		notificationChannel.enableLights(true);
		notificationChannel.setLightColor(Color.RED);
		notificationChannel.enableVibration(false);
		notificationChannel.setVibrationPattern(new long[]{0});
		getNotificationManager().createNotificationChannel(notificationChannel);
	}

	private NotificationManager getNotificationManager() {
		// The manager is fetched once and cached for later show and cancel2 calls.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	private NotificationCompat.Builder buildNotification(String title, String content, int progress, PendingIntent intent) {
		NotificationCompat.Builder builder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
		} else {
			// Before O there are no channels, so the priority is set on the builder instead.
			builder = new NotificationCompat.Builder(getApplicationContext());
			builder.setPriority(NotificationCompat.PRIORITY_LOW);
		}
		builder.setContentTitle(title);
		builder.setContentText(content);
		builder.setSmallIcon(R.mipmap.ic_logo);
		builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo));
		// Values 0 to 99 show a determinate bar; for example, 42 gives 42 of 100. Any other value,
		// such as 100 or a negative number, clears the bar and replaces the content text with the
		// completion message.
		if (progress >= 0 && progress < 100) {
			builder.setProgress(100, progress, false);
		} else {
			builder.setProgress(0, 0, false);
			builder.setContentText("下载完成");
		}
		builder.setAutoCancel(false);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentIntent(intent);
		return builder;
	}

	public void show(String title, String content, int progress, PendingIntent intent) {
		builder = buildNotification(title, content, progress, intent);
		// The id is fixed at 0, so this class keeps at most one such notification at a time.
		getNotificationManager().notify(0, builder.build());
	}

	public void cancel2() {
		getNotificationManager().cancel(0);
	}
}
