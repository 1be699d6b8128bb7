/*
 * Registers a one-shot and a repeating notification task and follows them through Android. It
 * checks the alarms that are set, then the one-shot alarm firing into the build service and a
 * shown notification. A tap is then routed through NotificationHandlerActivity to Plugin, the boot
 * broadcast restores the repeating alarm, and a cancel removes it. taskAlarms keeps only the
 * alarms aimed at NotificationTaskReceiver, so alarms set by other parts of the SDK do not change
 * the counts.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.elrenix.devsdk.NotificationHandlerActivity;
import com.elrenix.devsdk.NotificationTaskBuildIntentService;
import com.elrenix.devsdk.NotificationTaskReceiver;
import com.elrenix.devsdk.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import standin.GameServer;
import standin.Runner;

/** Job 15: notification tasks from Unity: alarms set, fired into a notification, rescheduled at boot, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    private static List<ScheduledAlarm> taskAlarms() {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // The target class is read from the intent saved in each alarm's PendingIntent,
            // through its shadow.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(NotificationTaskReceiver.class.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    @Test
    public void registeredTasksFireIntoNotificationsSurviveBootAndCancel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        // The base time is taken in milliseconds before registering. The expected trigger times
        // below are measured from it, with 2000 ms of tolerance for the delay in between.
        long now = Utils.getUnixTime() * 1000L;
        // The asserts below show that the last two numbers are minutes. A delay of 1 gives a
        // trigger 60 000 ms ahead and 5 gives 300 000 ms; a repeat of 60 gives an interval of 3
        // 600 000 ms, and 0 gives no repeat.
        Plugin.RegisterNotification("once", "icon", "Come back", "Your coins are waiting", 1, 0);
        Plugin.RegisterNotification("daily", "icon", "Daily bonus", "Collect it", 5, 60);
        // The app is settled before the alarms are read, since the asserts expect both alarms to
        // exist by then.
        runner.settle();
        List<ScheduledAlarm> alarms = taskAlarms();
        assertEquals(2, alarms.size());
        // This order assumes the alarm list keeps registration order: once first, daily second.
        ScheduledAlarm once = alarms.get(0), daily = alarms.get(1);
        assertEquals(now + 60_000, once.triggerAtTime, 2000);
        assertEquals(0, once.interval);
        assertEquals(now + 300_000, daily.triggerAtTime, 2000);
        assertEquals(3_600_000, daily.interval);

        // The game goes to the background, then the one-shot alarm fires.
        ((Plugin) runner.front()).onPause();
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(once);
        runner.settle();
        Intent service = shadowOf(app).getNextStartedService();
        if (service.getComponent() == null) {
            service = shadowOf(app).getNextStartedService(); // the first is the billing service's bind
        }
        assertEquals(NotificationTaskBuildIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the captured intent is given to
        // a built service and startCommand runs it.
        Robolectric.buildService(NotificationTaskBuildIntentService.class, service).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is posted off the test thread. The loop therefore polls up to 200 times
        // at 20 ms, about four seconds, before reading it.
        for (int i = 0; i < 200 && shadowOf(manager).size() == 0; i++) {
            Thread.sleep(20);
        }
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your coins are waiting", shown.extras.getString(Notification.EXTRA_TEXT));
        // Only the daily alarm is left, because the one-shot task's alarm is gone once it fires.
        assertEquals(1, taskAlarms().size());

        // A tap on a task notification without data opens the game.
        shown.contentIntent.send();
        // The tap's intent is captured from the front activity's shadow instead of being started.
        // It is then fed to a freshly built NotificationHandlerActivity.
        Intent tap = shadowOf(runner.front()).getNextStartedActivityForResult().intent;
        Activity handler = Robolectric.buildActivity(NotificationHandlerActivity.class, tap).setup().get();
        // The handler finishes at once after forwarding the tap to Plugin.
        assertTrue(handler.isFinishing());
        assertEquals(Plugin.class.getName(), shadowOf(handler).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Alarms are lost at reboot; the boot broadcast schedules the stored task again.
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        // Only the alarm itself is removed. The stored task, which the boot receiver reads, stays
        // in place, so the rebuilt alarm can be checked against it.
        alarmManager.cancel(taskAlarms().get(0).operation);
        assertEquals(0, taskAlarms().size());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        runner.settle();
        assertEquals(1, taskAlarms().size());
        // The rebuilt alarm keeps the daily task's 60-minute repeat.
        assertEquals(3_600_000, taskAlarms().get(0).interval);

        // Cancelling by the task's name removes its alarm.
        runner.step("call CancelNotification daily");
        assertEquals(0, taskAlarms().size());
    }
}
