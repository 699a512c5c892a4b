// Stand-in for Aliyun SLS's log record (com.aliyun.sls.android.producer.Log): the fields of one log.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    @Override
    public String toString() {
        return content.toString();
    }
}
