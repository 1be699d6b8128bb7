/*
 * Builds Plugin and UnityPlayerNativeActivity with Robolectric and checks that they host the
 * UnityPlayer. The hide_status_bar setting decides FLAG_FULLSCREEN, and the flag is on when the
 * setting is absent. The player becomes the focused view, answers input only while resumed, and
 * prints a line for each focus and configuration change. Starting Plugin also cancels a pending
 * alarm notification. UnityPlayer.settings and the Printed capture are static, so setUp resets
 * them before every test.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.elrenix.funbig2.UnityPlayerNativeActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 1: the launcher activity hosts the Unity player the way Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // Clearing the static settings keeps a value put by one test from changing another test's
        // fullscreen result.
        UnityPlayer.settings.clear();
        // Must run before any activity is built so that Printed.lines can later find the player's
        // lines.
        Printed.keep();
    }

    @Test
    public void hideStatusBarSettingDecidesTheFullscreenFlag() {
        // Unset gives fullscreen, false turns it off and true turns it back on. Each case builds a
        // new Plugin, because the flag is decided when the activity is set up.
        assertTrue(fullscreen(Robolectric.buildActivity(Plugin.class).setup().get()));
        UnityPlayer.settings.putBoolean("hide_status_bar", false);
        assertFalse(fullscreen(Robolectric.buildActivity(Plugin.class).setup().get()));
        UnityPlayer.settings.putBoolean("hide_status_bar", true);
        assertTrue(fullscreen(Robolectric.buildActivity(Plugin.class).setup().get()));
    }

    @Test
    public void lifecycleFocusConfigurationAndInputReachThePlayer() {
        playerHosted(Robolectric.buildActivity(Plugin.class));
    }

    @Test
    public void startCancelsThePendingAlarmNotification() {
        Robolectric.buildActivity(Plugin.class).setup();
        // Schedules 60 s ahead while one Plugin is running, and exactly one alarm is then pending.
        Plugin.ScheduleNotification(7, "Come back", "Your coins are waiting", 60);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Setting up a second Plugin must remove that alarm.
        Robolectric.buildActivity(Plugin.class).setup();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    @Config(shadows = NativeEngineShadow.class)
    public void nativeActivityHostsThePlayerTheSameWay() {
        // The native activity also honours false. The settings are then cleared so that
        // playerHosted's fullscreen check sees the default.
        UnityPlayer.settings.putBoolean("hide_status_bar", false);
        assertFalse(fullscreen(Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get()));
        UnityPlayer.settings.clear();
        playerHosted(Robolectric.buildActivity(UnityPlayerNativeActivity.class));
    }

    private static boolean fullscreen(Activity activity) {
        // Reads only the FLAG_FULLSCREEN bit of the window's layout flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** The player is the content, takes focus, sees focus and configuration changes and answers input while running. */
    private static void playerHosted(ActivityController<? extends Activity> controller) {
        Activity activity = controller.setup().get();
        assertTrue(fullscreen(activity));
        // The decor view's focused view must be the player itself, not a container around it.
        assertTrue(activity.getWindow().getDecorView().findFocus() instanceof UnityPlayer);
        assertEquals(activity, UnityPlayer.currentActivity);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
        // Both the down and the up key events are consumed while the activity is resumed.
        assertTrue(activity.dispatchKeyEvent(key));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A)));
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // One focus change of true should print exactly one focus line whose text is true. One
        // orientation change should print exactly one configuration line.
        controller.windowFocusChanged(true);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        assertEquals("[true]", Printed.lines("[Unity] focus").toString());
        assertEquals(1, Printed.lines("[Unity] configuration").size());
        // Paused, the key is not handled. After resume it is handled again, so input follows the
        // lifecycle.
        controller.pause();
        assertFalse(activity.dispatchKeyEvent(key));
        controller.resume();
        assertTrue(activity.dispatchKeyEvent(key));
    }
}
