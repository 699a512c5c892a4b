/*
 * Contract for setting up reporting with a debug flag and refreshing device info later.
 */
package app.report;

import android.content.Context;

/**
 * 数据统计
 *
 */
public interface ReportInitializer {

    void init(Context context, boolean isDebug);

    void updateDeviceInfo(Context context);

}
