/*
 * Checks LSDevSDK.shareMessage and ShareController.shareMessage by the results their ShareCallback
 * receives, recorded in order in the shared list. With no share app installed, ShareActivity goes
 * straight to the system chooser, and cancelling it reports false and finishes the screen. With
 * Facebook and Twitter packages added by install, the screen shows their rows and hides the
 * Google+ row. A Facebook post result then reports true and logs exactly one share_log line. A
 * second test shares before the SDK starts, expects false, and expects the next call to open
 * ShareActivity again.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import standin.GameServer;
import standin.Runner;
import com.ixvalia.androidplugin.Printed;

/** Job 22: LSDevSDK.shareMessage opens the system chooser, or the share screen when share apps are installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<Boolean> shared = new ArrayList<>();
    /**
     * The callback only appends results, so the tests compare the whole sequence, such as [false,
     * true].
     */
    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onShare(boolean result) {
            shared.add(result);
        }
    };

    @After
    public void stop() {
        // Stopping the GameServer after each test lets the next test start its own.
        GameServer.stop();
    }

    @Test
    public void shareGoesThroughChooserOrInstalledAppAndLogsSuccess() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        // Sharing starts only after LSDevSDK.isConfigLoad is true, so the config's settings are in
        // place.
        Printed.until(runner, () -> LSDevSDK.isConfigLoad);

        // No share app installed: the system chooser opens at once; backing out of it is no share.
        LSDevSDK.shareMessage(runner.front(), "FunBig2", "Play with me https://example.com/game", callback);
        // Robolectric only records startActivityForResult, so the test builds ShareActivity itself
        // from the recorded intent.
        Activity screen = Robolectric.buildActivity(ShareActivity.class, shadowOf(runner.front()).getNextStartedActivityForResult().intent).setup().get();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feeding RESULT_CANCELED back to the screen simulates backing out of the chooser.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(false), shared);
        assertTrue(screen.isFinishing());

        // Facebook gets a filter on its platform action and Twitter one on ACTION_SEND, so each
        // resolves to its own row.
        install("com.facebook.katana", "Facebook", "com.facebook.platform.PLATFORM_ACTIVITY");
        install("com.twitter.android", "Twitter", Intent.ACTION_SEND);
        LSDevSDK.shareMessage(runner.front(), "FunBig2", "Play with me https://example.com/game", callback);
        // This time the screen is taken from the runner after settling, rather than built by hand.
        runner.settle();
        screen = runner.front();
        assertTrue(screen instanceof ShareActivity);
        assertEquals("Facebook", ((TextView) runner.find("ShareFacebookText")).getText().toString());
        assertEquals("Twitter", ((TextView) runner.find("ShareTwitterText")).getText().toString());
        // No Google+ package is installed, so its row is expected to be gone.
        assertEquals(View.GONE, runner.find("ShareGooglePlusLayout").getVisibility());
        // Nothing is logged before a target is chosen.
        assertTrue(Printed.lines("[game server] share_log").isEmpty());

        runner.find("ShareFacebookLayout").performClick();
        ShadowActivity.IntentForResult post = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("https://example.com/game", post.intent.getStringExtra("com.facebook.platform.extra.LINK"));
        // RESULT_OK with the completion gesture "post" is treated as a completed share.
        shadowOf(screen).receiveResult(post.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.platform.extra.COMPLETION_GESTURE", "post"));
        Printed.until(runner, () -> !Printed.lines("[game server] share_log").isEmpty());
        // The earlier cancel and this post give false, then true.
        assertEquals(Arrays.asList(false, true), shared);
        assertEquals(1, Printed.lines("[game server] share_log").size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShareScreenOpenedBeforeTheSdkStartsReportsFailureAndFreesTheNextShare() throws Exception {
        Runner runner = new Runner();
        runner.start();
        // ShareController is called before InitOfferWall, so there is no config to share with.
        ShareController.shareMessage(runner.front(), "FunBig2", "Play with me", callback);
        runner.settle();
        // The failure is reported through the callback once the runner settles.
        assertEquals(Collections.singletonList(false), shared);
        ShareController.shareMessage(runner.front(), "FunBig2", "Play with me", callback);
        // peek leaves the request queued and confirms that a second share starts ShareActivity
        // again, so the failed first one did not block it.
        assertEquals(ShareActivity.class.getName(), shadowOf(runner.front()).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        runner.settle();
    }

    /**
     * Registers an installed package with a label and an icon, plus one activity named pkg +
     * ".Share". That activity's intent filter takes the given action with the DEFAULT category,
     * which implicit startActivity intents require to match. ACTION_SEND filters also declare
     * text/plain, so a plain-text share intent resolves to them.
     */
    private static void install(String pkg, String label, String action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        pm.setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        pm.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (action.equals(Intent.ACTION_SEND)) filter.addDataType("text/plain");
        pm.addIntentFilterForActivity(share, filter);
    }
}
