/*
 * Broadcasts a GCM receive intent with a send_notification action and a JSON payload, then follows
 * it through. The GameServer logs a receive for the notification id, and an alarm is scheduled.
 * Firing that alarm starts a service whose intent is handed to NotificationTaskBuildIntentService,
 * and exactly one notification with the payload's title and message is posted. Finally, the task
 * for that id can no longer be found.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.GameServer;
import standin.Runner;
import com.ixvalia.androidplugin.Printed;

/** Job 16: a GCM "send_notification" message is logged to the server and becomes a notification task. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @After
    public void stop() {
        // Stopping the GameServer after the test lets the next test start its own.
        GameServer.stop();
    }

    @Test
    public void sendNotificationMessageIsLoggedScheduledAndPosted() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");

        Application app = RuntimeEnvironment.getApplication();
        // The action and the package category follow the form GCM uses for a delivered message.
        // The "data" extra is itself a JSON string whose own "data" field is a further escaped
        // JSON string, with an empty picture_url and force_show set to true.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("action", "send_notification")
                .putExtra("data", "{\"id\":\"push-7\",\"title\":\"Gift\",\"message\":\"100 coins wait for you\","
                        + "\"picture_url\":\"\",\"data\":\"{\\\"action\\\":\\\"launch\\\"}\",\"force_show\":true}");
        app.sendBroadcast(push);
        // Logging happens asynchronously, so the runner is driven until the notification_log line
        // appears.
        Printed.until(runner, () -> !Printed.lines("[game server] notification_log").isEmpty());

        // The log body carries the payload's id as notificationID and the action "receive".
        assertEquals(Arrays.asList("{\"notificationID\":\"push-7\",\"action\":\"receive\"}"),
                Printed.lines("[game server] notification_log"));
        // The task's alarm is due now; Android fires it into NotificationTaskReceiver, which starts the build service.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Robolectric does not fire alarms by time, so the next scheduled alarm's PendingIntent is
        // sent by hand.
        alarms.getNextScheduledAlarm().operation.send();
        runner.settle();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The most recently started service intent is taken as the build request.
        Intent build = started.get(started.size() - 1);
        // Calling onHandleIntent directly runs the build on the test thread instead of an
        // IntentService worker.
        Robolectric.buildService(NotificationTaskBuildIntentService.class, build).create().get().onHandleIntent(build);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Gift", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("100 coins wait for you", shadowOf(posted.get(0)).getContentText().toString());
        // Once the notification is posted, the task for push-7 is expected to be gone.
        assertNull(NotificationController.findTask("push-7"));
    }
}
