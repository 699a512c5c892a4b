package com.qb.report;

import org.json.JSONObject;

/**
 * 事件数据发送
 */
public interface DataSender {
    /**
     * @param realtime {@code true} 立即发送，否则批量发送
     */
    void send(String eventName, JSONObject data, boolean realtime);
}
