/*
 * Persists a string label under the key "hybrid_label", unchanged in both directions, with the
 * empty string as the default.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class HybridLabelStore extends PersistentValue<String> {
    public HybridLabelStore(Future<SharedPreferences> sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "hybrid_label", new ValueCodec<String>() {
            @Override
            public String createDefault() {
                // getValue writes this empty default back to preferences the first time the key is
                // missing.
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
