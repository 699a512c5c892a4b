package app.report;

import android.util.Log;

import app.report.log.LogSupport;

/**
 * <p>日志相关类</p>
 *
 */
public class ReportLogger {

    public static LogSupport.Loggable logger;

    static {
        String name = ReportLogger.class.getName();
        LogSupport.LogConfig config = new LogSupport.LogConfig();
        config.tagName = "QBReport";
        // Debug output follows the system log level set for the "QBReport" tag, read once at class
        // load.
        config.loggable = Log.isLoggable("QBReport", Log.DEBUG);
        // An empty name keeps the default className from LogSupport.
        if (name.length() != 0) {
            config.className = name;
        }
        logger = config;
    }

}
