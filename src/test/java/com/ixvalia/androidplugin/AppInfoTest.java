/*
 * Checks what the plugin reports about the app and the device, including the device id. The id is
 * kept in default shared preferences under deviceId. A stored value that parses as a UUID is
 * reused. Anything else is replaced by a new UUID, which then stays the same across calls.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.Runner;

/** Job 2: what Unity learns about the app and the device. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Runner.
     */
    private final Runner runner = new Runner();

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void appAndDeviceInfo() throws Exception {
        runner.start();
        assertEquals("1.0", runner.step("call GetVersionName"));
        assertEquals(1, runner.step("call GetVersionCode"));
        assertEquals("com.elrenix.funbig2", runner.step("call GetPackageName"));
        assertEquals("FunBig2", runner.step("call GetAppName"));
        assertEquals(true, runner.step("call IsAppInstalled com.elrenix.funbig2"));
        assertEquals(false, runner.step("call IsAppInstalled com.example.partnergame"));
        // A PackageInfo with only a package name is enough for IsAppInstalled to report the
        // package as installed.
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.example.partnergame";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        assertEquals(true, runner.step("call IsAppInstalled com.example.partnergame"));

        String id = (String) runner.step("call GetIMEI");
        // Parsing the id and printing it back must give the same text, so the id has to be a UUID
        // in canonical form.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, runner.step("call GetIMEI"));
    }

    @Test
    public void deviceIdIsKeptAcrossLaunchesAndOnlyAUuidIsKept() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String earlier = UUID.randomUUID().toString();
        // Stored before start, so the plugin finds the earlier id on launch. commit makes the
        // write happen at once.
        prefs.edit().putString("deviceId", earlier).commit();
        runner.start();
        assertEquals(earlier, runner.step("call GetIMEI"));

        // A value that is not a UUID, written after start, is not returned. The next call gives a
        // new UUID, and the call after that gives the same one.
        prefs.edit().putString("deviceId", "not-a-uuid").commit();
        String id = (String) runner.step("call GetIMEI");
        assertNotEquals("not-a-uuid", id);
        assertTrue(id.equals(UUID.fromString(id).toString()));
        assertEquals(id, runner.step("call GetIMEI"));
    }
}
