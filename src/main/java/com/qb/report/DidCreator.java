/*
 * Obtains a device id (did) for the app key, reusing a non-empty value from the cache and
 * otherwise querying Main.getQueryID with a listener. The listener times the query, reports the
 * elapsed milliseconds as a "get_did_info" log event, caches only a non-empty id and passes the
 * result to save. save stores the value under the key "did", through DeviceConfigure on the main
 * thread and through the inherited Creator.save on any other thread.
 */
package com.qb.report;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.common.log.sls.SlsLogManager;
import app.common.report.log.source.LogSourceProvider;
import app.report.ReportLogger;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.aliyun.sls.android.producer.Log;

public class DidCreator extends Creator {
    private String appKey;
    private Context context;
    private PersistentValue<String> cache;

    public DidCreator(Context context, String appKey, PersistentValue<String> cache) {
        this.context = context;
        this.appKey = appKey;
        this.cache = cache;
    }

    @Override
    public void create() {
        // Main.init runs on every call, before the cache check, so it happens even when the cached
        // id is reused.
        Main.init(context, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMnIQfSoaDfndMdB5z12mM0z+elcj/YwK4fPqK2GUmsX8YNVnzig33k2KHt+MJrAVjCu9qrfAWGv3l93EqnvjfECAwEAAQ==");
        final String cachedDid = cache.getValue();
        if (!TextUtils.isEmpty(cachedDid)) {
            save(cachedDid);
            return;
        }
        // Captured before the query starts so the listener can report the elapsed time in
        // milliseconds.
        final long startTime = System.currentTimeMillis();
        Main.getQueryID(context, appKey, "", 1, new Listener() {
            @Override
            public void handler(String id) {
                long time = System.currentTimeMillis() - startTime;
                ReportLogger.logDebug("DIdCreator#create: did {} time:{}", id, time);
                // Null and empty ids are handed on as the text "null" or "empty" but not cached, so
                // a later call queries again.
                String did = id == null ? "null" : TextUtils.isEmpty(id) ? "empty" : id;

                String value = String.valueOf(time);
                Log log = SlsLogManager.newLog(LogSourceProvider.Companion.getSource(context));
                log.putContent("action", "get_did_info");
                if (!TextUtils.isEmpty("normal")) {
                    log.putContent("label", "normal");
                }
                if (!TextUtils.isEmpty(value)) {
                    log.putContent("value", value);
                }
                // The client is initialised before the static client is used to add the log.
                SlsLogManager.initClient(context);
                SlsLogManager.client.addLog(log);
                if (!TextUtils.isEmpty(id)) {
                    cache.setValue(did);
                }
                save(did);
            }
        });
        // Logged once getQueryID returns, which need not be after the listener has run.
        ReportLogger.logDebug("DIdCreator#create: end");
    }

    @Override
    public void save(String value) {
        // Comparing the main looper with the current thread's looper detects the main thread; both
        // branches store under key().
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DeviceConfigure.put(key(), value);
        }else{
            super.save(value);
        }
    }

    @Override
    public String key() {
        return "did";
    }
}
