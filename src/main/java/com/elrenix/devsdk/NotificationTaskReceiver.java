/*
 * Receives the alarms scheduled by NotificationTask and the boot-completed broadcast. After boot
 * it reschedules every task inline. For an alarm it passes the task id to
 * NotificationTaskBuildIntentService through startWakefulService, which holds a wake lock until
 * the service calls completeWakefulIntent.
 */
package com.elrenix.devsdk;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class NotificationTaskReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("NotificationTaskAlarmReceiver onReceive");

        // Reschedule tasks after reboot completed
        if(intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.v("Boot Complete");
            NotificationController.init(context.getApplicationContext());
            NotificationController.rescheduleAll();
            completeWakefulIntent(intent);
        }else{
            Log.v("onAlarm");

            Intent service = new Intent(context, NotificationTaskBuildIntentService.class);
            service.putExtra("id", intent.getStringExtra("id"));
            startWakefulService(context, service);

            Log.v("startWakefulService");
        }
    }
}
