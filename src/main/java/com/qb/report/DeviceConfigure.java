/*
 * Holds device identifiers in a static key-to-value map and lets callers wait for values that
 * arrive later. get answers at once from the map or queues the listener under its key. put stores
 * a value, fires the listeners queued for that key, then drops them; Creator.save feeds put after
 * startCreate has run each Creator. The IMEI getters read TelephonyManager lazily and cache the
 * result, while getDid and getOaid only read what put stored.
 */
package com.qb.report;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceConfigure {

    public static final String OAID = "oaid";
    public static final String DID = "did";
    public static final String IMEI = "imei";
    public static final String IMEI2 = "imei2";
    private static Map<String, String> values = new HashMap<>();
    /**
     * Listeners waiting for a key not yet in values; put removes the list once it has notified it,
     * so each registration fires at most once.
     */
    private static Map<String, List<OnGetListener>> listeners = new HashMap<>();

    /**
     * 读取卡槽1的IMEI
     */
    private static String readImei(Context context) {
        // Stays "" if any step throws, such as a SecurityException when phone-state permission is
        // missing.
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below Android O (API 26) getImei is unavailable, so getDeviceId(0) reads slot index
            // 0 instead.
            imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei(0) : telephonyManager.getDeviceId(0);
        } catch (Exception ignored) {
        }
        return imei;
    }

    private static String readImei2(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below O, getImei(int) is looked up by reflection and invoked for slot index 1;
            // catching Throwable also covers reflection errors.
            imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei(1) : telephonyManager.getClass().getDeclaredMethod("getImei", int.class).invoke(telephonyManager, 1).toString();
        } catch (Throwable ignored) {
        }
        return imei;
    }

    public static void get(String key, OnGetListener listener) {
        if (null == listener) {
            return;
        }
        // Only null counts as not yet produced; a stored "" is handed to the listener as a real
        // value.
        String value = values.get(key);
        if (null != value) {
            listener.onGet(value);
            return;
        }
        List<OnGetListener> listeners = DeviceConfigure.listeners.get(key);
        if (null == listeners) {
            listeners = new ArrayList<>();
            DeviceConfigure.listeners.put(key, listeners);
        }
        listeners.add(listener);
    }

    /**
     * 获得设备的ANDROID ID
     *
     * @param context
     *     上下文对象
     *
     * @return
     *     返回 ANDROID ID
     */
    public static String getAndroidID(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getDid() {
        String did = values.get(DID);
        return null == did ? "" : did;
    }

    public static String getImei(Context context) {
        String imei = values.get(IMEI);
        // TextUtils.isEmpty treats a cached "" as missing, so a read that failed is retried on
        // every call.
        if (TextUtils.isEmpty(imei)) {
            imei = readImei(context);
            values.put(IMEI, imei);
            // getImei can return null, which is cached as null but turned into "" for the caller.
            return null == imei ? "" : imei;
        }
        return imei;
    }

    public static String getImei2(Context context) {
        String imei = values.get(IMEI2);
        if (TextUtils.isEmpty(imei)) {
            imei = readImei2(context);
            values.put(IMEI2, imei);
            return null == imei ? "" : imei;
        }
        return imei;
    }

    /**
     * 获得手机型号名
     *
     * @return
     *     型号名，为空时返回 UNKNOWN
     */
    public static String getModel() {
        String model = Build.MODEL;

        if (TextUtils.isEmpty(model)) {
            return "UNKNOWN";
        } else {
            return model.trim();
        }
    }

    public static String getOaid() {
        String oaid = values.get(OAID);
        return null == oaid ? "" : oaid;
    }

    public static void put(String key, String value) {
        values.put(key, value);
        List<OnGetListener> listeners = DeviceConfigure.listeners.get(key);
        // The list is dropped after notifying, so a later put for the same key only updates
        // values, and listeners added afterwards are answered directly by get.
        if (null != listeners && !listeners.isEmpty()) {
            for (OnGetListener listener : listeners) {
                listener.onGet(value);
            }
            DeviceConfigure.listeners.remove(key);
        }
    }

    public static void startCreate(Creator...creators) {
        // Each create runs in order on the calling thread; results reach values only when a
        // Creator calls save.
        if (null == creators || creators.length <= 0) {
            return;
        }
        for (Creator creator : creators) {
            creator.create();
        }
    }

}
