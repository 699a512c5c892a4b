/*
 * Persists a long value under the key "activate_time" as decimal text, reading it back as 0 when
 * it is missing or unparsable.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class ActivateTimeStore extends PersistentValue<Long> {
    public ActivateTimeStore(Future<SharedPreferences> sharedPreferencesFuture) {
        super(sharedPreferencesFuture, "activate_time", new ValueCodec<Long>() {
            @Override
            public Long createDefault() {
                return 0L;
            }

            @Override
            public String encode(Long value) {
                // Never receives null, because PersistentValue.setValue swaps null for the default
                // 0 before encoding.
                return Long.toString(value);
            }

            @Override
            public Long decode(String value) {
                // Any text Long.parseLong rejects, such as "12a", decodes to 0 instead of
                // throwing.
                try {
                    return Long.parseLong(value);
                }catch (Exception e){
                    return 0L;
                }
            }
        });
    }
}
