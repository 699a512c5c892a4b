/*
 * Static facade over the ReportCore singleton: every method except setDid forwards its arguments
 * to one ReportCore call, and setDid does nothing. init(context) is init(context, false), and
 * onTrace(key) passes null data.
 */
package com.qb.report;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 上报SDK入口
 */
public class QBReporter {

    public static void init(Context context) {
        init(context, false);
    }

    public static void init(Context context, boolean qaMode) {
        ReportCore.getInstance().init2(context, qaMode);
    }

    public static void preInit(Context context, boolean qaMode) {
        ReportCore.getInstance().preInit(context, qaMode);
    }

    /**
     * Despite its name, this forwards the state to setHybridState, and getHyBridLabel reads it
     * back through getHybridState.
     */
    public static void onActivePay(int hybridState) {
        ReportCore.getInstance().setHybridState(hybridState);
    }

    public static int getHyBridLabel() {
        return ReportCore.getInstance().getHybridState();
    }


    /**
     * 更新设备信息
     */
    public static void updateDeviceInfo() {
        ReportCore.getInstance().refreshDeviceInfo();
    }


    /**
     * Despite the listener name, nothing is registered here; the state and runnable go straight to
     * sendHybridEvent.
     */
    public static void setOnHyBridChangeListener(int hybridState, Runnable runnable) {
        ReportCore.getInstance().sendHybridEvent(hybridState, runnable);
    }

    public static void setRemoteConfig(boolean open, int internalSec, int batchSize,
        List<String> realtimeEvents) {
        ReportCore.getInstance().setRemoteConfig(open, internalSec, batchSize, realtimeEvents);
    }

    public static void onTrace(final String key) {
        onTrace(key, null);
    }

    /**
     * 上报事件
     *
     * @param key
     *     key
     * @param data
     *     key对应的值
     */
    public static void onTrace(final String key, Map<String, String> data) {
        // Forwards to trackEventIfOpen, whereas onTraceForever uses trackEvent.
        ReportCore.getInstance().trackEventIfOpen(key, data);
    }

    /**
     * 上报事件(一直上传)
     *
     * @param key
     *     key
     * @param data
     *     key对应的值
     */
    public static void onTraceForever(final String key, Map<String, String> data) {
        ReportCore.getInstance().trackEvent(key, data);
    }

    /**
     * 设置用户id
     *
     * @param userId
     *     设置用户ID
     * @param data
     *     附带数据
     */
    public static void onLogin(String userId, Map<String, String> data) {
        ReportCore.getInstance().onLogin(userId, data);
    }

    @Deprecated
    public static void setDid(String did) {
        return;
    }
}
