/*
 * Persists the OAID as plain text under the key "oaid", returning the empty string when nothing is
 * stored yet.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class OaidStore extends PersistentValue<String> {
    public OaidStore(Future<SharedPreferences> sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "oaid", new ValueCodec<String>() {
            @Override
            public String createDefault() {
                // getValue writes this default back the first time the key is missing.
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
