/*
 * Opens a WebSocket to the report server. The URL is picked by qaMode, passed through
 * ReportUtils.withReportHost and given the appId. start appends the current userId, so setUserId
 * must come first or the empty default is sent. Each start builds a new OkHttpClient and
 * connection, and its listener only logs incoming text messages and failures.
 */
package com.qb.report;

import app.report.ReportLogger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 与上报服务器保持的 WebSocket 连接，以设备 id 作为用户 id
 */
public class WebSocketManager {

    private final String url;
    private String userId = "";

    public WebSocketManager(String appId, boolean qaMode) {
        url = ReportUtils.withReportHost(qaMode ? "wss://qa.reportsdk.example/ws" : "wss://sdk-api.reportsdk.example/ws")
                + "?appId=" + appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void start() {
        Request request = new Request.Builder().url(url + "&userId=" + userId).build();
        new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                ReportLogger.logDebug("WebSocketManager#onMessage {}", text);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                ReportLogger.logError(t, "WebSocketManager#onFailure");
            }
        });
    }
}
