/*
 * Persists a status string under the key "init_status", unchanged in both directions, defaulting
 * to the empty string.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class InitStatusStore extends PersistentValue<String> {
    public InitStatusStore(Future<SharedPreferences> sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "init_status", new ValueCodec<String>() {
            @Override
            public String createDefault() {
                // Because the default is non-null, getValue keeps it in memory after the first
                // read and stops consulting preferences.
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
