/*
 * Holds the remote reporting settings and fills them from a JSON string. setData parses the object
 * and collects the realtime_event array into a new list. Only then does it overwrite all four
 * fields, so a parse error leaves the previous values in place. Absent keys fall back to false, 0
 * and an empty list.
 */
package com.qb.report;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程配置：是否开启上报、批量提交间隔（秒）、批量数量、实时上报的事件
 */
public class RemoteConfig {
    private boolean open;
    private int internal;
    private int batch;
    private List<String> realtimeEvents = new ArrayList<>();

    /**
     * 解析 setRemoteConfig 写入的 JSON，空数据不做修改
     */
    public void setData(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject json = new JSONObject(data);
        List<String> events = new ArrayList<>();
        JSONArray array = json.optJSONArray("realtime_event");
        // optJSONArray returns null when realtime_event is missing or is not an array, and that
        // gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            events.add(array.getString(i));
        }
        setOpen(json.optBoolean("open"));
        setInternal(json.optInt("internal"));
        setBatch(json.optInt("batch"));
        setRealtimeEvents(events);
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getInternal() {
        return internal;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public int getBatch() {
        return batch;
    }

    public void setBatch(int batch) {
        this.batch = batch;
    }

    public List<String> getRealtimeEvents() {
        return realtimeEvents;
    }

    public void setRealtimeEvents(List<String> realtimeEvents) {
        // Between the null guard here and the initial list, getRealtimeEvents never returns null.
        // It hands out the stored list itself.
        this.realtimeEvents = realtimeEvents == null ? new ArrayList<String>() : realtimeEvents;
    }

    @Override
    public String toString() {
        return "RemoteConfig{open=" + open + ", internal=" + internal + ", batch=" + batch
                + ", realtimeEvents=" + realtimeEvents + "}";
    }
}
