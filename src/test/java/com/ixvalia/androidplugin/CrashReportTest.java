/*
 * Checks that AddLog lines reach logcat under their tag only while debug is on, but are cached
 * either way. Both a ReportCrash call and an uncaught exception on another thread send an
 * exception_log to the game server, carrying that cache. The reports are read back as the Printed
 * lines with the "[game server] exception_log" prefix, each parsed as JSON.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.GameServer;
import standin.Runner;

/** Job 5: Unity's log lines go to logcat while debugging and travel with every crash report. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void crashesAreReportedWithTheCachedLog() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        // The fields are app key, secret, Unity object, coin method and an empty last field. The
        // SDK is started before logging and crash reports are tried.
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetDebug true");
        runner.step("call AddLog Game|level 3 started");
        runner.step("call SetDebug false");
        runner.step("call AddLog Game|boss appeared");
        // Only the line added while debug was on reaches logcat; the later line does not.
        assertEquals("[level 3 started]", messages(ShadowLog.getLogsForTag("Game")));

        runner.step("call ReportCrash NullReferenceException|at Game.Update()");
        List<String> reports = Printed.lines("[game server] exception_log");
        assertEquals(1, reports.size());
        JSONObject report = new JSONObject(reports.get(0));
        assertEquals("NullReferenceException", report.getString("name"));
        assertEquals("at Game.Update()", report.getString("message"));
        assertEquals("Unity", report.getString("tag"));
        // The cache stores each line as tag, tab, message and newline. It includes the line that
        // never went to logcat.
        assertTrue(report.getString("custom_log").contains("Game\tlevel 3 started\nGame\tboss appeared\n"));

        runner.step("call AddLog Game|saving");
        // The thread dies with an uncaught exception. join waits for it, and settle lets the
        // resulting report reach the server.
        Thread game = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("save failed");
            }
        });
        game.start();
        game.join();
        runner.settle();
        reports = Printed.lines("[game server] exception_log");
        assertEquals(2, reports.size());
        report = new JSONObject(reports.get(1));
        assertEquals("java.lang.IllegalStateException", report.getString("name"));
        assertTrue(report.getString("message").contains("save failed"));
        // The second report has "saving" but not "boss appeared", so the cached log starts over
        // after each report.
        assertTrue(report.getString("custom_log").contains("Game\tsaving\n"));
        assertTrue(!report.getString("custom_log").contains("boss appeared"));
    }

    /**
     * Joins the messages with ", " inside brackets, so the result compares like a List's toString.
     */
    private static String messages(List<ShadowLog.LogItem> items) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : items) text.append(text.length() > 0 ? ", " : "").append(item.msg);
        return "[" + text + "]";
    }
}
