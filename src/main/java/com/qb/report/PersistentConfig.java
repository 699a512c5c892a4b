/*
 * Persists a configuration string under the key "qb_report_configuration", passed through
 * unchanged.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentConfig extends PersistentValue<String> {
    public PersistentConfig(Future<SharedPreferences> sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "qb_report_configuration", new ValueCodec<String>() {
            @Override
            public String createDefault() {
                // With a null default, getValue never keeps an absent entry in memory, so each
                // call re-reads preferences until a value is set.
                return null;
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
