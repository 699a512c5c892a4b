/*
 * Keeps pending report records as rows of a content provider's events table, reached through the
 * ContentResolver and the events URI. DefaultDataSender adds one row per record and counts rows to
 * decide on a batch flush. It then reads all rows in _id order and, after a successful upload,
 * deletes every row up to the last _id it read.
 */
package com.qb.report;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.report.ReportLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过 QBDataContentProvider 的 events 表保存待上报的记录
 */
public class EventStore {

    private final ContentResolver resolver;
    private final Uri eventsUri;

    public EventStore(Context context, ProviderUris uris) {
        resolver = context.getContentResolver();
        eventsUri = uris.getEventsUri();
    }

    /**
     * 用户记录没有 event，以其 type 保存
     */
    public void add(JSONObject record) {
        ContentValues values = new ContentValues();
        // With neither key present, optString stores an empty string in the NOT NULL event column.
        // A missing ts is stored as 0.
        values.put("event", record.optString("event", record.optString("type")));
        values.put("ts", record.optLong("ts"));
        values.put("data", record.toString());
        resolver.insert(eventsUri, values);
    }

    public int count() {
        Cursor cursor = resolver.query(eventsUri, new String[]{"_id"}, null, null, null);
        // A null cursor counts as an empty store, so no batch flush is triggered.
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * 按保存顺序读出所有记录
     *
     * @return 最后一条记录的 _id，没有记录时为 -1
     */
    public long read(JSONArray records) {
        long lastId = -1;
        Cursor cursor = resolver.query(eventsUri, new String[]{"_id", "data"}, null, null, "_id");
        if (cursor == null) {
            return lastId;
        }
        try {
            while (cursor.moveToNext()) {
                try {
                    records.put(new JSONObject(cursor.getString(1)));
                } catch (JSONException e) {
                    ReportLogger.logError(e, "");
                }
                // lastId also advances for a row whose data fails to parse, so deleteUpTo removes
                // such rows too instead of keeping them for every later read.
                lastId = cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        return lastId;
    }

    public void deleteUpTo(long lastId) {
        resolver.delete(eventsUri, "_id <= ?", new String[]{String.valueOf(lastId)});
    }
}
