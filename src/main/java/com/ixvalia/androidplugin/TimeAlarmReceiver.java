/*
 * Shows a notification when an alarm broadcast arrives. It reads the notification id, icon
 * resource id, title and subject from the intent's extras. It posts an auto-cancelling
 * notification with the default sound, vibration and lights, and tapping it opens Plugin.
 */
package com.ixvalia.androidplugin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class TimeAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if(Plugin.DEBUG_LOG) {
		    System.out.println("TimeAlarmReceiver.onReceive-------------");
		}
		Bundle bd = intent.getExtras();
		// getInt returns 0 for a missing key, so alarms sent without notifyID all post as
		// notification 0 and replace one another.
		int notifyID = bd.getInt("notifyID");
		int iconID =bd.getInt("iconID");
		String title = bd.getString("title");
		String subject = bd.getString("subject");
		if(Plugin.DEBUG_LOG) {
		    System.out.println("TimeAlarmReceiver notifyID = "+notifyID+" iconID = "+iconID+" title = "+title+" subject = "+subject);
		}
        Intent startIntent = new Intent(context, Plugin.class);
        // A receiver's context is not an Activity, so starting Plugin from it needs a new task.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup content intent
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, startIntent, 0);
 
        // build notification
        Notification n  = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(subject)
                .setSmallIcon(iconID)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Shown under the alarm's own id, so only a later alarm with the same id replaces it.
        notificationManager.notify(notifyID, n);
	}
}
