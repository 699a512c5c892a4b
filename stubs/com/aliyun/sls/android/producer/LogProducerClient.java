// Stand-in for Aliyun SLS's log client (com.aliyun.sls.android.producer): a log service, so it sends nothing.
package com.aliyun.sls.android.producer;

public class LogProducerClient {

    public LogProducerClient(LogProducerCallback callback) {
    }

    public void addLog(Log log) {
    }
}
