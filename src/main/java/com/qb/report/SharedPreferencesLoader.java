/*
 * Opens a private SharedPreferences file on a background thread and hands back a Future for it.
 * Each loader owns one single-thread executor, so its loads run one at a time in submission order.
 */
package com.qb.report;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class SharedPreferencesLoader {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public Future<SharedPreferences> loadPreferences(Context context, String name) {
        PrefsCallable callable = new PrefsCallable(context, name);
        FutureTask<SharedPreferences> task = new FutureTask<>(callable);
        // Returns at once; callers of get() block until getSharedPreferences has finished on the
        // executor thread.
        executor.execute(task);
        return task;
    }

    public static class PrefsCallable implements Callable<SharedPreferences> {
        private final Context context;
        private final String name;

        public PrefsCallable(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        @Override
        public SharedPreferences call() {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }
}
