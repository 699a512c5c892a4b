/*
 * Static logging front end. A static block builds a LogConfig with tag QBReport and this class's
 * name, publishes it as logger, and creates the backing logger. Every method delegates to that
 * backing logger.
 */
package app.report;

import android.util.Log;

import app.report.log.LogSupport;

import com.qb.report.LogFactory;

/**
 * <p>日志相关类</p>
 *
 */
public class ReportLogger {

    public static LogSupport.Loggable logger;

    private static LogFactory.Logger log;

    static {
        String name = ReportLogger.class.getName();
        LogSupport.LogConfig config = new LogSupport.LogConfig();
        config.tagName = "QBReport";
        config.loggable = Log.isLoggable("QBReport", Log.DEBUG);
        if (name.length() != 0) {
            config.className = name;
        }
        logger = config;
        log = LogFactory.createLogger(config.tagName, config.className);
    }

    public static boolean isEnabled() {
        return log.isEnabled();
    }

    /**
     * Debug messages go to the backing logger's info level.
     */
    public static void logDebug(String message, Object... args) {
        log.info(message, args);
    }

    /**
     * Warnings go to the backing logger's error level.
     */
    public static void logWarn(String message, Object... args) {
        log.error(message, args);
    }

    public static void logError(Throwable error, String message, Object... args) {
        log.logException(error, message, args);
    }

}
