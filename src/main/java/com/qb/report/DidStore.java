/*
 * Persists the device id as plain text under the key "did", returning the empty string when
 * nothing is stored yet.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class DidStore extends PersistentValue<String> {
    public DidStore(Future<SharedPreferences> sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "did", new ValueCodec<String>() {
            @Override
            public String createDefault() {
                // getValue returns this default and writes it back the first time the key is
                // absent.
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
