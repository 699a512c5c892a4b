/*
 * Holds one process-wide registry of persistent values, all backed by one SharedPreferences file
 * that loads in the background as a Future. The first getInstance call builds the registry with
 * the application context under double-checked locking. The volatile field makes the filled map
 * visible to other threads. getStore then returns a value by key, or null for an unknown key.
 */
package com.qb.report;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * 加载 SDK 的 SharedPreferences（只加载一次），并按 key 保存各个持久化值
 */
public class PersistentLoader {

    private static volatile PersistentLoader instance;

    private final Map<String, PersistentValue> stores = new HashMap<>();

    private PersistentLoader(Context context) {
        Future<SharedPreferences> prefs = new SharedPreferencesLoader().loadPreferences(context, "com.qb.report.sdk");
        stores.put("did", new DidStore(prefs));
        stores.put("oaid", new OaidStore(prefs));
        stores.put("qb_report_configuration", new PersistentConfig(prefs));
        stores.put("activate_time", new ActivateTimeStore(prefs));
        stores.put("init_status", new InitStatusStore(prefs));
        stores.put("hybrid_label", new HybridLabelStore(prefs));
    }

    public static PersistentLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (PersistentLoader.class) {
                if (instance == null) {
                    instance = new PersistentLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * getInstance 之后调用
     */
    public static PersistentValue getStore(String key) {
        // Before getInstance has run, instance is null and this line throws NullPointerException.
        return instance.stores.get(key);
    }
}
