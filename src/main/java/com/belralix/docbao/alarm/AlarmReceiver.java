/*
 * Handles the broadcast fired by the daily alarm and decides whether to post a reminder
 * notification that opens MenuActivity. When the stored "noti" setting is "1" it notifies every
 * time; otherwise it counts broadcasts in the "alert" preference and notifies only on even counts.
 */
package com.belralix.docbao.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.belralix.docbao.MenuActivity;
import com.belralix.docbao.R;
import com.belralix.docbao.share.SharePrefer;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharePrefer sharePrefer = new SharePrefer(context);
		// Stored values are strings parsed to int, so the "alert" entry must hold digits; a
		// missing entry reads as 0.
		int alert = sharePrefer.restoringPreferencesInt("alert", "alert", "0");
		String checkStatus = sharePrefer.restoringPreferencesStr("noti", "noti", "0");
		if (checkStatus.equals("1"))
			showNotification(context);
		else {
			// The counter is saved before it is read back below, e.g. a stored 3 becomes 4, which
			// is even, so this broadcast notifies.
			alert++;
			sharePrefer.savingPreferences("alert", "alert", alert+"");
			// without the notification setting, notify only every second time
			if (sharePrefer.restoringPreferencesInt("alert", "alert", "0") % 2 == 0) {
				showNotification(context);
			}
		}
	}

	// Thong bao
	public void showNotification(Context context) {
		// Request code 0 with no flags means a later call reuses any matching pending intent for
		// MenuActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, MenuActivity.class), 0);
		String contentTitle = context.getString(R.string.app_name);
		NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(contentTitle)
				.setContentText("Hi! Play a brain games.")
				.setAutoCancel(true)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setContentIntent(contentIntent);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 makes each new reminder replace the previous one instead of stacking.
		notificationManager.notify(0, nBuilder.build());
	}
}
