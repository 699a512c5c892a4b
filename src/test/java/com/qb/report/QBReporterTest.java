/*
 * Robolectric test of the reporting SDK through its public calls, with uploads sent to the
 * ReportServerStub at the host given by the "qb.report.host" system property. It starts the
 * server, sets the app id, calls init and waits for the activation time, then checks the posted
 * device info. It logs in, traces events before and after setRemoteConfig, and checks which
 * records reached the server, the common fields of each upload and the config row the content
 * provider returns. Last, it has the server refuse an upload and checks that the event stays in
 * the provider's events table and goes out with the next accepted upload. The await helper drains
 * the main looper between checks, since part of the SDK's work is posted there.
 */
package com.qb.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.qb.report.server.ReportServerStub;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Job 13: the SDK's calls as a caller makes them, against the report server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QBReporterTest {

    /**
     * Content URIs of the provider's events and configs tables, queried to see what the SDK has
     * stored.
     */
    private static final Uri EVENTS = Uri.parse("content://com.pelvirio.nlxfw.QBDataContentProvider/events");
    private static final Uri CONFIGS = Uri.parse("content://com.pelvirio.nlxfw.QBDataContentProvider/configs");

    /**
     * Kept in a field so records and names can read the posts the server received.
     */
    private ReportServerStub server;

    @Test
    public void initLoginTraceAndRemoteConfigReachTheServer() throws Exception {
        server = ReportServerStub.start();
        // Set after the server starts and before init, so the SDK's uploads go to this server.
        System.setProperty("qb.report.host", server.host());
        Context context = RuntimeEnvironment.getApplication();
        Properties.setProperty(Properties.APP_ID, "app-13");

        QBReporter.init(context);
        // Activation has happened once ACTIVATE_TIME is non-empty; the checks below rely on the
        // device info already being posted.
        await(() -> !Properties.getProperty(Properties.ACTIVATE_TIME, "").isEmpty());
        JSONObject device = new JSONObject(server.received(ReportServerStub.DEVICE_INFO).get(0).body);
        assertEquals("app-13", device.getString("appId"));
        assertEquals(DeviceConfigure.getDid(), device.getString("dId"));
        assertFalse(device.getString("dId").isEmpty());
        // The stored activation time is ReportCore's value written as a decimal string.
        assertEquals(String.valueOf(ReportCore.getInstance().getActivateTime()),
                Properties.getProperty(Properties.ACTIVATE_TIME, ""));

        // register_time goes in as a string and is expected back in the login record as a long.
        QBReporter.onLogin("u-13", Collections.singletonMap("register_time", "1700000000000"));
        // Traced before the remote config is set; "closed" is absent from the names checked below.
        QBReporter.onTrace("closed");
        // The config row read back below shows open true, batch 10 and realtime_event ["opened"];
        // the argument 1 is not asserted.
        QBReporter.setRemoteConfig(true, 1, 10, Collections.singletonList("opened"));
        QBReporter.onTrace("opened");
        QBReporter.onTraceForever("forever", null);
        await(() -> names().contains("forever"));

        // The login record comes first, with type "user", then the two events in the order they
        // were traced.
        assertEquals(List.of("user", "opened", "forever"), names());
        JSONObject user = records().get(0);
        assertEquals("u-13", user.getString("user_id"));
        // The login record carries action_type 2.
        assertEquals(2, user.get("action_type"));
        assertEquals(1700000000000L, user.get("register_time"));
        // Every events upload carries the user id from onLogin and the os in its common block.
        for (ReportServerStub.Post post : server.received(ReportServerStub.EVENTS)) {
            JSONObject common = new JSONObject(post.body).getJSONObject("common");
            assertEquals("u-13", common.getString("$user_id"));
            assertEquals("android", common.getString("$os"));
        }
        try (Cursor cursor = context.getContentResolver().query(CONFIGS, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            JSONObject config = new JSONObject(cursor.getString(cursor.getColumnIndex(ProviderUris.configName)));
            assertTrue(config.getBoolean("open"));
            assertEquals(10, config.getInt("batch"));
            assertEquals("opened", config.getJSONArray("realtime_event").get(0));
        }

        // A refused upload stays stored and goes out with the next accepted one.
        server.setRefusing(true);
        // This upload is refused; the wait below only ends once the server has counted a refusal.
        QBReporter.onTrace("opened", Collections.singletonMap("n", "1"));
        await(() -> server.refusals() > 0);
        try (Cursor cursor = context.getContentResolver().query(EVENTS, null, null, null, null)) {
            // Exactly one row is left in the events table: the refused event, still waiting to be
            // sent.
            assertEquals(1, cursor.getCount());
        }
        server.setRefusing(false);
        QBReporter.onTrace("opened", Collections.singletonMap("n", "2"));
        // Five records in all: the three earlier ones, then n=1 held back from the refused upload
        // and n=2, in that order.
        await(() -> names().size() == 5);
        assertEquals("1", records().get(3).getJSONObject("extra_props").getString("n"));
        assertEquals("2", records().get(4).getJSONObject("extra_props").getString("n"));
        server.stop();
    }

    /**
     * Flattens the data array of every events post, in the order the server received them.
     */
    private List<JSONObject> records() throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (ReportServerStub.Post post : server.received(ReportServerStub.EVENTS)) {
            JSONArray data = new JSONObject(post.body).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                records.add(data.getJSONObject(i));
            }
        }
        return records;
    }

    /**
     * A record's name is its "event" field or, when that is absent, its "type"; getString throws
     * if neither is present.
     */
    private List<String> names() throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject record : records()) {
            names.add(record.optString("event", record.getString("type")));
        }
        return names;
    }

    /**
     * Checks the condition before each wait, so a condition already true returns at once;
     * otherwise it idles the main looper and sleeps 50 ms per round and fails with "timed out"
     * after 10 s.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
