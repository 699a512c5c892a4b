/*
 * Builds Aliyun SLS log records, each tagged with a source, and holds one shared
 * LogProducerClient. initClient is synchronized and creates the client only while it is null, so
 * concurrent or repeated calls keep the first client.
 */
package app.common.log.sls;

import android.content.Context;

import app.report.AliyunLogCallback;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;

/**
 * 阿里云日志服务：创建日志，客户端只初始化一次
 */
public class SlsLogManager {

    public static LogProducerClient client;

    public static Log newLog(String source) {
        Log log = new Log();
        log.putContent("source", source);
        return log;
    }

    public static synchronized void initClient(Context context) {
        if (client == null) {
            client = new LogProducerClient(new AliyunLogCallback());
        }
    }
}
