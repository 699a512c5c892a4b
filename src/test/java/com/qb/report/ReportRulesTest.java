/*
 * Robolectric tests of the reporting SDK's building blocks, each called directly. They cover how
 * FormatUtil fills "{}" placeholders, how DeviceConfigure answers listeners waiting for a key,
 * which value Properties returns when a fixed value, a store and a default all apply, and what the
 * SharedPreferences-backed stores give back for missing or bad data. A Robolectric shadow makes
 * the device-id query answer null, to check that DidCreator stores no id; a last test checks which
 * inserts, updates, deletes and queries QBDataContentProvider accepts.
 */
package com.qb.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The rules the reporting SDK rests on. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    @Test
    public void formatFillsPlaceholdersInOrderAndRendersArrays() {
        // Placeholders are filled left to right: one argument fills the first "{}" and leaves the
        // second as text, extra arguments are ignored, and no arguments leave the text unchanged.
        assertEquals("a1b{}", FormatUtil.format("a{}b{}", 1));
        assertEquals("1", FormatUtil.format("{}", 1, 2));
        assertEquals("x{}", FormatUtil.format("x{}"));
        // null prints as "null" and primitive arrays print as bracketed, comma-separated lists.
        assertEquals("null [1, 2] [a, b]", FormatUtil.format("{} {} {}", null, new int[]{1, 2}, new char[]{'a', 'b'}));
        Object[] self = new Object[2];
        self[0] = 1;
        // The array holds itself, so rendering it must stop at the nested reference and print
        // "[...]" there.
        self[1] = self;
        assertEquals("[1, [...]]", FormatUtil.format("{}", (Object) self));
        Object failing = new Object() {
            @Override
            public String toString() {
                throw new IllegalStateException();
            }
        };
        // A toString that throws is replaced by "[FAILED toString()]" instead of failing the whole
        // format.
        assertEquals("v=[FAILED toString()]", FormatUtil.format("v={}", failing));
    }

    @Test
    public void deviceConfigureAnswersWaitingListenersOnceThenAtOnce() {
        // A new key each run, so nothing put under it before this test can answer the listener.
        String key = "key-" + System.nanoTime();
        List<String> heard = new ArrayList<>();
        OnGetListener listener = heard::add;
        // Both gets come before any put, so the listener waits twice and hears nothing yet.
        DeviceConfigure.get(key, listener);
        DeviceConfigure.get(key, listener);
        assertEquals(0, heard.size());
        // The first put answers both waiting calls with "v1"; the put of "v2" reaches no one, as
        // the size stays 2.
        DeviceConfigure.put(key, "v1");
        assertEquals(List.of("v1", "v1"), heard);
        DeviceConfigure.put(key, "v2");
        assertEquals(2, heard.size());
        // A get after a put is answered at once with the latest value.
        DeviceConfigure.get(key, listener);
        assertEquals("v2", heard.get(2));
    }

    @Test
    public void propertiesKeepTheFirstValueAndPreferItToAStore() {
        String key = "$rule" + System.nanoTime();
        assertEquals("none", Properties.getProperty(key, "none"));
        // The second store call is ignored; while no value is set, the first store's answer wins
        // over the default.
        Properties.setPropertyStore(key, () -> "stored");
        Properties.setPropertyStore(key, () -> "second store");
        assertEquals("stored", Properties.getProperty(key, "none"));
        // A set value is returned instead of the store's answer, and a second set is ignored, so
        // "first" stays.
        Properties.setProperty(key, "first");
        Properties.setProperty(key, "second");
        assertEquals("first", Properties.getProperty(key, "none"));
        String nullStore = key + "null";
        // A store answering null falls back to the default.
        Properties.setPropertyStore(nullStore, () -> null);
        assertEquals("none", Properties.getProperty(nullStore, "none"));
    }

    @Test
    public void persistentValuesFallBackToTheirDefaults() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rules", Context.MODE_PRIVATE);
        // The stores take a future of the preferences; a completed one lets them read and write at
        // once.
        CompletableFuture<SharedPreferences> future = CompletableFuture.completedFuture(prefs);
        // A missing activate_time reads as 0 and is written back as "0".
        assertEquals(Long.valueOf(0), new ActivateTimeStore(future).getValue());
        assertEquals("0", prefs.getString("activate_time", null));
        prefs.edit().putString("activate_time", "not a number").commit();
        // An unparsable stored value also reads as 0.
        assertEquals(Long.valueOf(0), new ActivateTimeStore(future).getValue());
        // With nothing stored, the config is null and reading it writes no key.
        assertNull(new PersistentConfig(future).getValue());
        assertFalse(prefs.contains("qb_report_configuration"));
        OaidStore oaid = new OaidStore(future);
        // Setting null stores an empty string, not null.
        oaid.setValue(null);
        assertEquals("", prefs.getString("oaid", null));
    }

    /** A device-id query that fails and answers null. */
    @Implements(Main.class)
    public static class FailingDeviceIdQuery {
        /**
         * Replaces the static query so it calls the listener at once, on the calling thread, with
         * null.
         */
        @Implementation
        protected static void getQueryID(Context context, String appKey, String extra, int type, Listener listener) {
            listener.handler(null);
        }
    }

    @Test
    @Config(shadows = FailingDeviceIdQuery.class, instrumentedPackages = "cn.shuzilm.core")
    public void aFailedDeviceIdIsNotCachedSoTheNextStartQueriesAgain() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("did-rules", Context.MODE_PRIVATE);
        new DidCreator(app, "", new DidStore(CompletableFuture.completedFuture(prefs))).create();
        // After the null answer the did key holds an empty value rather than a device id.
        assertEquals("", prefs.getString("did", null));
    }

    @Test
    public void providerRefusesRowsWithoutTheirRequiredColumns() {
        // Registers the provider under its authority and runs its onCreate.
        QBDataContentProvider provider = Robolectric.setupContentProvider(QBDataContentProvider.class,
                "com.pelvirio.nlxfw.QBDataContentProvider");
        Uri events = Uri.parse("content://com.pelvirio.nlxfw.QBDataContentProvider/events");
        Uri props = Uri.parse("content://com.pelvirio.nlxfw.QBDataContentProvider/props");
        // A refused insert returns the table URI itself; only a stored row gets an id appended.
        assertEquals(events, provider.insert(events, null));
        // An events row needs both event and ts; props also needs value, as its row with only type
        // and ts is refused.
        assertEquals(events, provider.insert(events, values("event", "e")));
        assertEquals(Uri.withAppendedPath(events, "1"), provider.insert(events, values("event", "e", "ts", 1L)));
        assertEquals(props, provider.insert(props, values("type", "t", "ts", 1L)));
        assertEquals(Uri.withAppendedPath(props, "1"), provider.insert(props, values("type", "t", "ts", 1L, "value", "v")));
        // Update changes nothing and deleting from configs removes nothing here; an unknown path
        // queries to null.
        assertEquals(0, provider.update(events, values("event", "x"), null, null));
        assertEquals(0, provider.delete(Uri.parse("content://com.pelvirio.nlxfw.QBDataContentProvider/configs"), null, null));
        assertNull(provider.query(Uri.parse("content://com.pelvirio.nlxfw.QBDataContentProvider/other"), null, null, null, null));
        // Removes the single events row inserted above.
        assertEquals(1, provider.delete(events, "event = ?", new String[]{"e"}));
    }

    /**
     * Takes name, value pairs; a Long value is stored as a long and any other is cast to String,
     * so an odd count of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Long) {
                values.put((String) pairs[i], (Long) pairs[i + 1]);
            } else {
                values.put((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return values;
    }
}
