// Stand-in for Aliyun SLS's log client (com.aliyun.sls.android.producer): no log service is reachable here, so it
// keeps each added log and reports it to the callback as taken (result code 0), with its size.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    private final LogProducerCallback callback;
    private final List<Log> logs = new ArrayList<>();

    public LogProducerClient(LogProducerCallback callback) {
        this.callback = callback;
    }

    /**
     * Calls back at once on this thread, uncompressed; the SDK calls back after an asynchronous
     * upload.
     */
    public synchronized void addLog(Log log) {
        logs.add(log);
        int bytes = log.toString().length();
        callback.onCall(0, String.valueOf(logs.size()), "", bytes, bytes);
    }
}
