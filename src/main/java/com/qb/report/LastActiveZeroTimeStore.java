/*
 * Persists a string under a key supplied by the caller, the app key, so each app key gets its own
 * entry in the same preferences.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class LastActiveZeroTimeStore extends PersistentValue<String> {
    public LastActiveZeroTimeStore(Future<SharedPreferences> sharedPreferencesFuture, String appKey) {
        super(sharedPreferencesFuture, appKey, new ValueCodec<String>() {
            @Override
            public String createDefault() {
                // Empty string default; stored values pass through unchanged.
                return "";
            }

            @Override
            public String encode(String value) {
                return value;
            }

            @Override
            public String decode(String s) {
                return s;
            }
        });
    }
}
