/*
 * Static helpers for the reporting code: list comparison, network and screen-orientation readings,
 * process identification, report host override and a blocking JSON POST. None of them keeps state.
 * post does network I/O on the calling thread, so it must not run on the main thread.
 * DefaultDataSender and NewUserReporter call it from their own background threads.
 */
package com.qb.report;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.text.TextUtils;
import android.view.Surface;

import app.report.ReportLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class ReportUtils {

    /**
     * null 与空列表视为相同
     */
    public static boolean isSameList(List<String> a, List<String> b) {
        // List.equals compares in order, so ["a","b"] and ["b","a"] differ, while null and an
        // empty list match.
        return (a == null ? Collections.emptyList() : a).equals(b == null ? Collections.emptyList() : b);
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected network other than Wi-Fi, including Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * 竖屏时取高度，横屏时取宽度，即设备自然方向的高度
     */
    public static int selectValue(int rotation, int width, int height) {
        // Take a 1080×2340 phone. Rotation 0 gives height 2340. Rotation 90, with width 2340 and
        // height 1080, gives width 2340, the same number.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }

    /**
     * 竖屏时取宽度，横屏时取高度，即设备自然方向的宽度
     */
    public static int selectValueInverse(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    /**
     * 当前进程的名称，无法获取时为 null
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process is matched by pid, so if the current pid is not listed by
                // getRunningAppProcesses, the result is null.
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 主进程即应用默认的进程（未指定时为包名）
     */
    public static boolean isMainProcess(Context context, String processName) {
        String mainProcess = context.getApplicationInfo().processName;
        return TextUtils.equals(TextUtils.isEmpty(mainProcess) ? context.getPackageName() : mainProcess, processName);
    }

    /**
     * 系统属性 qb.report.host（如 http://127.0.0.1:8080）替换上报地址的 scheme 与 host
     */
    public static String withReportHost(String url) {
        String host = System.getProperty("qb.report.host");
        return TextUtils.isEmpty(host) ? url : url.replaceFirst("^[a-z]+://[^/]+", host);
    }

    /**
     * 以 JSON 提交，返回服务器接收（2xx）后的应答，其他情况为 null
     */
    public static String post(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Integer division keeps the 200–299 range: 204 passes, while 301 and 404 give null.
            if (connection.getResponseCode() / 100 != 2) {
                ReportLogger.logDebug("post {} answered {}", url, connection.getResponseCode());
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads until read returns -1. A 2xx answer with no body gives an empty string,
                // not null. DefaultDataSender counts that as accepted, while NewUserReporter
                // treats it as no answer.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } catch (IOException e) {
            // The 10 s timeouts raise SocketTimeoutException, which is an IOException, so they
            // also end in null.
            ReportLogger.logError(e, "post " + url);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
