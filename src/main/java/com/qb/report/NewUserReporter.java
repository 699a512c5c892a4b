/*
 * Reports device activation once. After the device id is available, it posts the collected device
 * info and stores the activation time from the server's answer. From then on every call returns at
 * once. Until a non-zero time is stored, each call to reportActivateWhenReady queues another
 * attempt on a single background thread.
 */
package com.qb.report;

import android.content.Context;
import android.text.TextUtils;

import app.report.DeviceInfoCollector;
import app.report.ReportLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 激活（新增）用户上报：取得设备 id 后提交设备信息，直到保存了服务器应答的激活时间
 */
public class NewUserReporter {

    private final Context context;
    private final PersistentValue<Long> activateTime;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public NewUserReporter(Context context) {
        this.context = context;
        // PersistentLoader.getInstance must have run before this constructor, because getStore
        // reads its static instance.
        activateTime = PersistentLoader.getStore("activate_time");
    }

    public long getActivateTime() {
        return activateTime.getValue();
    }

    /**
     * @param retry {@code true} 设备信息更新后的重试
     */
    public void reportActivateWhenReady(boolean retry) {
        if (getActivateTime() != 0) {
            return;
        }
        ReportLogger.logDebug("NewUserReporter#reportActivateWhenReady retry[{}]", retry);
        DeviceConfigure.get(DeviceConfigure.DID, did -> executor.execute(this::report));
    }

    private void report() {
        // Checked again on the worker thread, because several queued attempts may run after an
        // earlier one has already stored the time.
        if (getActivateTime() != 0) {
            return;
        }
        JSONObject info = new JSONObject(DeviceInfoCollector.InstanceHolder.INSTANCE.collectDeviceInfo(context));
        String answer = ReportUtils.post(ReportCore.getInstance().getDeviceInfoUrl(), info.toString());
        // A null or empty answer leaves the time at 0, so a later call tries again. A missing or
        // zero activeDate does the same.
        if (TextUtils.isEmpty(answer)) {
            return;
        }
        try {
            long time = new JSONObject(answer).optLong("activeDate");
            if (time != 0) {
                activateTime.setValue(time);
                Properties.setProperty("$activateTime", String.valueOf(time));
            }
        } catch (JSONException e) {
            ReportLogger.logError(e, "");
        }
    }
}
