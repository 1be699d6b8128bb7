/*
 * Drives the plugin through a Runner and checks its alarm notifications with Robolectric's shadow
 * AlarmManager and NotificationManager. Scheduling sets an alarm aimed at TimeAlarmReceiver.
 * Firing that alarm posts a notification whose tap opens Plugin. Scheduling again under the same
 * id replaces the pending alarm, and cancelling leaves none. A tap on a task notification is
 * routed by its data to a browser, the market or back to Plugin. A boot broadcast reads saved
 * tasks from shared preferences and reschedules a repeating one at its next time after now.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.elrenix.devsdk.NotificationHandlerActivity;
import com.elrenix.devsdk.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import standin.GameServer;
import standin.Runner;

/** Job 15: Plugin's own alarm notification, the notification tap's targets and the boot reschedule of a repeating task. */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTest {

    @After
    public void tearDown() {
        // Runs after every test, including the ones that never start a server, so a server started
        // by the tap test does not outlive it.
        GameServer.stop();
    }

    /**
     * Looked up again on each call, so every read sees the alarms as they stand after the runner's
     * latest step.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    @Test
    public void scheduledAlarmShowsItsNotificationAndCancelledOneIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Runner runner = new Runner();
        runner.start();
        long now = System.currentTimeMillis();
        // This form has four fields (icon, title, text, seconds) and no id; the notification is
        // read later under id 1000. The 30 seconds should put the trigger at now + 30_000 ms.
        runner.step("call ScheduleNotification " + R.drawable.icon + "|Your chips|The wheel is ready|30");
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The 2000 ms tolerance covers the time between reading now and the runner setting the
        // alarm.
        assertEquals(now + 30_000, alarm.triggerAtTime, 2000);
        assertEquals(TimeAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // fireAlarm sends the alarm's PendingIntent. settle lets the receiver's work finish before
        // the notification is read.
        alarms().fireAlarm(alarm);
        runner.settle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1000);
        assertEquals("Your chips", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The wheel is ready", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, shown.getSmallIcon().getResId());
        // The content intent targets Plugin, so a tap on this notification returns to the game.
        assertEquals(Plugin.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // This form has five fields, with id 8 first. Two schedules under id 8, at 300 s and then
        // at 600 s: the next alarm is the 600 s one, so the second schedule replaced the first.
        // Otherwise the earlier 300 s alarm would come first.
        runner.step("call ScheduleNotification 8|" + R.drawable.icon + "|Chest A|First text|300");
        runner.step("call ScheduleNotification 8|" + R.drawable.icon + "|Chest B|Second text|600");
        alarm = alarms().peekNextScheduledAlarm();
        assertEquals(System.currentTimeMillis() + 600_000, alarm.triggerAtTime, 2000);
        alarms().fireAlarm(alarm);
        runner.settle();
        shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8);
        assertEquals("Chest B", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Second text", shown.extras.getString(Notification.EXTRA_TEXT));
        // Each alarm shows under its own id, so the first notification is still there.
        assertEquals("Your chips", shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1000).extras.getString(Notification.EXTRA_TITLE));

        // A fresh alarm for id 8 is set and then cancelled through the static call, and no alarm
        // may be pending afterwards.
        runner.step("call ScheduleNotification 8|" + R.drawable.icon + "|Later|Not shown|600");
        Plugin.CancelNotification(8);
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void notificationTapOpensTheUrlTheStoreOrTheGame() throws Exception {
        // The value GameServer.start returns reaches the SDK through the devsdk.server system
        // property.
        System.setProperty("devsdk.server", GameServer.start("stubs/server-data.json", 0));
        Application app = RuntimeEnvironment.getApplication();
        // Registers an activity that handles https VIEW intents. Without it, the go_url tap would
        // have nothing to open. Only the https scheme is added.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/event"));
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        // An https go_url tap starts a VIEW intent for that same URI.
        assertEquals(browse.getData(), tap("{\"action\":\"go_url\",\"url\":\"https://example.com/event\"}").getData());
        // The referrer is URL-encoded into the market URI, so "=" in utm_source=push becomes %3D.
        assertEquals("market://details?id=com.example.partnergame&referrer=utm_source%3Dpush",
                tap("{\"action\":\"go_market\",\"package_name\":\"com.example.partnergame\",\"referrer\":\"utm_source=push\"}").getData().toString());
        // No activity is registered for ftp, and the tap opens Plugin instead. Data that is not
        // JSON falls back to Plugin as well.
        assertEquals(Plugin.class.getName(), tap("{\"action\":\"go_url\",\"url\":\"ftp://example.com/\"}").getComponent().getClassName());
        assertEquals(Plugin.class.getName(), tap("not json").getComponent().getClassName());
    }

    /** Opens the notification handler as a tap on a task notification with this data does; returns what it starts. */
    private static Intent tap(String data) {
        // Carries the id and data extras that a task notification's tap sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationHandlerActivity.class)
                .putExtra("id", "push-1").putExtra("data", data);
        // setup runs create, start and resume. The handler must already be finishing by then, so
        // it never stays on screen.
        NotificationHandlerActivity handler = Robolectric.buildActivity(NotificationHandlerActivity.class, intent).setup().get();
        assertTrue(handler.isFinishing());
        // The handler's chosen target is whatever activity it started.
        return shadowOf(handler).getNextStartedActivity();
    }

    @Test
    public void bootReschedulesARepeatingTaskThatFiredAtItsNextTimeNotInThePast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Task times are stored in whole seconds since the epoch, not milliseconds.
        int now = (int) (System.currentTimeMillis() / 1000);
        // The task last triggered 5000 s ago, repeats every 3600 s and has completed once.
        JSONObject task = new JSONObject().put("requestCode", 1).put("id", "daily").put("icon", "icon")
                .put("title", "Daily bonus").put("message", "Collect it").put("pictureURL", "").put("data", "")
                .put("forceShow", false).put("triggerTime", now - 5000).put("repeatInterval", 3600).put("completeCount", 1);
        // commit writes synchronously, so the task is stored before the boot broadcast is sent.
        app.getSharedPreferences("LSDevSDKNotification", 0).edit().putString("tasks", new JSONArray().put(task).toString()).commit();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper runs the boot receiver and whatever it posts before the alarms
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Worked case: now - 5000 + 3600 is still 1400 s in the past. The expected time is
        // therefore two intervals on, 2200 s ahead, converted to milliseconds.
        assertEquals((now - 5000 + 7200) * 1000L, alarm.triggerAtTime);
        // The repeat interval is set in milliseconds: 3600 s gives 3_600_000.
        assertEquals(3_600_000, alarm.interval);
    }
}
