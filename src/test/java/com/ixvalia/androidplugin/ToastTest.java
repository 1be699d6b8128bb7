/*
 * Checks toasts in two ways. ToastMessage from Unity takes a text|flag argument that picks a long
 * or short duration. LSDevSDK.showToast replaces the toast shown before it.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import com.elrenix.devsdk.LSDevSDK;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.Runner;

/** Job 3: toasts from Unity and from the SDK. */
@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    private final Runner runner = new Runner();

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void toastMessageShowsTheTextForTheAskedLength() throws Exception {
        runner.start();
        // true after the bar gives LENGTH_LONG and false gives LENGTH_SHORT, as the asserts below
        // show.
        runner.step("call ToastMessage Hello from Unity|true");
        assertEquals("Hello from Unity", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        runner.step("call ToastMessage Saved|false");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void sdkToastShowsTheTextAndReplacesTheOneBefore() throws Exception {
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        LSDevSDK.showToast(runner.front(), "First");
        LSDevSDK.showToast(runner.front(), "Second");
        // The shown-toast list keeps every toast, including cancelled ones, so both are still
        // listed.
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals(2, shown.size());
        // The first toast was cancelled when the second was shown.
        assertTrue(shadowOf(shown.get(0)).isCancelled());
        assertEquals("Second", ShadowToast.getTextOfLatestToast());
    }
}
