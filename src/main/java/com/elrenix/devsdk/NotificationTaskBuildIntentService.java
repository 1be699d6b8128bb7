/*
 * Does the work for one fired alarm off the main thread: it loads the task named by the id extra,
 * posts its notification when the app is not running or the task forces it, removes one-shot tasks
 * and saves the task list.
 */
package com.elrenix.devsdk;

import android.app.IntentService;
import android.content.Intent;

public class NotificationTaskBuildIntentService extends IntentService {

    public NotificationTaskBuildIntentService() {
        super("NotificationTaskBuildIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        android.util.Log.v("LSDevSDK", "onHandleIntent");

        try {
            String taskId = intent.getStringExtra("id");
            if(taskId != null) {
                NotificationController.init(getApplicationContext());
                NotificationTask task = NotificationController.findTask(taskId);
                if (task != null) {
                    android.util.Log.v("LSDevSDK", "NotificationTaskAlarmReceiver do task id: " + taskId);
                    // While LSDevSDK.isRunning is true the notification is skipped unless
                    // forceShow is set.
                    if (!LSDevSDK.isRunning || task.isForceShow()) {
                        android.util.Log.v("LSDevSDK", "NotificationTaskAlarmReceiver app not running, build notification");
                        task.buildNotification(this);
                    }
                    // Repeating tasks stay registered; the save below keeps any completeCount
                    // raised by the build.
                    if (task.getRepeatInterval() == 0) {
                        NotificationController.cancelTask(taskId);
                    }
                    NotificationController.saveTasks();
                }
            }
        } finally {
            // Reached on every path, including a missing id, an unknown task or an exception, so
            // the wake lock is always released.
            NotificationTaskReceiver.completeWakefulIntent(intent);
        }
    }
}
