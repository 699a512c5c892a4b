/*
 * Keeps one value of type T in memory and mirrors it to a SharedPreferences entry, converting
 * through a ValueCodec. The first read loads lazily, blocking on the preferences future, and falls
 * back to the codec's default, which is then written back. Reads and writes lock the future
 * itself, so stores built on the same future share one lock.
 */
package com.qb.report;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.report.ReportLogger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

@SuppressLint("CommitPrefEdits")
public abstract class PersistentValue<T> {
    private final ValueCodec<T> codec;
    private final String key;
    private final Future<SharedPreferences> prefsFuture;
    private T value;

    public PersistentValue(Future<SharedPreferences> prefsFuture, String key, ValueCodec<T> codec) {
        this.prefsFuture = prefsFuture;
        this.codec = codec;
        this.key = key;
    }

    public T getValue() {
        // A null value, including a null codec default, sends every call back to preferences under
        // the lock.
        if (value == null) {
            synchronized (prefsFuture) {
                String valueStr = null;
                try {
                    // Blocks until the loader has produced the preferences; on failure valueStr
                    // stays null and the default is used.
                    final SharedPreferences prefs = prefsFuture.get();
                    if (prefs != null) {
                        valueStr = prefs.getString(key, null);
                    }
                } catch (ExecutionException ex) {
                    ReportLogger.logError(ex, "Cannot read distinct ids from sharedPreferences.");
                } catch (InterruptedException ex) {
                    ReportLogger.logError(ex, "Cannot read distinct ids from sharedPreferences.");
                }
                if (valueStr == null) {
                    this.value = codec.createDefault();
                    // setValue is called while this lock is held; Java monitors are reentrant, so
                    // this does not deadlock.
                    setValue(this.value);
                } else {
                    this.value = codec.decode(valueStr);
                }
            }
        }
        return this.value;
    }

    public void setValue(T value) {
        synchronized (prefsFuture) {
            // The in-memory value changes even when preferences cannot be obtained, so it can then
            // differ from what is stored.
            this.value = value;
            SharedPreferences prefs = null;
            try {
                prefs = prefsFuture.get();
            } catch (ExecutionException ex) {
                ReportLogger.logError(ex, "Cannot read distinct ids from sharedPreferences.");
            } catch (InterruptedException ex) {
                ReportLogger.logError(ex, "Cannot read distinct ids from sharedPreferences.");
            }
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (this.value == null) {
                    // Null is replaced by the default before encoding, so a codec only sees null
                    // when its own default is null.
                    this.value = codec.createDefault();
                }
                final String valueStr = codec.encode(this.value);
                editor.putString(key, valueStr);
                editor.apply();
            }
        }
    }

    public interface ValueCodec<T> {
        T createDefault();

        String encode(T value);

        T decode(String s);
    }
}
