/*
 * Obtains the OAID, reusing a non-empty cached value or otherwise requesting it through
 * UMConfigure.getOaid with a listener that caches and saves the result. save stores it under the
 * key "oaid", through DeviceConfigure on the main thread and through the inherited Creator.save on
 * any other thread; a Throwable thrown by getOaid is swallowed.
 */
package com.qb.report;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.report.ReportLogger;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class OaidCreator extends Creator {
    private Context context;
    private PersistentValue<String> cache;

    public OaidCreator(Context context, PersistentValue<String> cache) {
        this.context = context;
        this.cache = cache;
    }

    @Override
    public void create() {
        String cacheOaid = cache.getValue();
        if (!TextUtils.isEmpty(cacheOaid)) {
            save(cacheOaid);
            return;
        }
        try {
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(final String oaid) {
                    ReportLogger.logDebug("OaidCreator#create: oaid {}", oaid);
                    // Cached even when null or empty; PersistentValue stores null as its empty
                    // default, and an empty cache makes the next create query again.
                    cache.setValue(oaid);
                    save(oaid);
                }
            });
            ReportLogger.logDebug("OaidCreator#create: end");
        }catch (Throwable e){
            // ignore it
        }
    }

    @Override
    public void save(String value) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DeviceConfigure.put(key(), value);
        }else{
            super.save(value);
        }
    }


    @Override
    public String key() {
        return "oaid";
    }
}
