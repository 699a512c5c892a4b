/*
 * Builds loggers that write to android.util.Log under a chosen log tag, only when that tag is
 * loggable at DEBUG level. Each message is formatted with FormatUtil's "{}" placeholders and
 * prefixed with the current thread id and the simple class and method name of the first stack
 * frame outside the skipped class, giving lines such as "[12] Inner.run: text".
 */
package com.qb.report;

import android.util.Log;

public class LogFactory {
    /**
     * Default class name skipped when looking for the caller, so frames of LogImpl itself are
     * passed over.
     */
    private static final String TAG = LogImpl.class.getName();

    public static String getTag() {
        return TAG;
    }

    /**
     * A null or empty tag leaves the default skip class in place, because setTag ignores it.
     */
    public static Logger createLogger(String logTag, String tag) {
        LogImpl log = new LogImpl();
        log.setLogTag(logTag);
        log.setTag(tag);
        return log;
    }

    public static interface Logger {
        boolean isEnabled();

        void error(String message, Object... messageArgs);

        void logException(Throwable error, String message, Object... messageArgs);

        void info(String message, Object... messageArgs);
    }

    public static final class LogImpl implements Logger {
        // 查找调用者时在调用栈中跳过的类名，可通过 setTag 修改。
        private String tag = LogFactory.getTag();
        private String logTag = "Logs";
        /**
         * Must stay declared after logTag: field initialisers run in textual order and this one
         * reads logTag, here "Logs".
         */
        private boolean enabled = Log.isLoggable(logTag, Log.DEBUG);

        private String buildMessage(String messageFormat, Object... messageArgs) {
            String message = messageArgs == null || messageArgs.length == 0 ? messageFormat : FormatUtil.format(messageFormat, messageArgs);
            //得到调用者的调用栈。
            StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
            String callerName = "<unknown>";
            // Index 0 is buildMessage and index 1 is error, info or logException, so the search
            // starts at 2.
            for (int i = 2; i < stackTrace.length; i++) {
                if (!stackTrace[i].getClassName().equals(tag)) {
                    String className = stackTrace[i].getClassName();
                    // For class "com.a.Outer$Inner" and method "run", stripping the package and
                    // then the outer class gives "Inner.run".
                    className = className.substring(className.lastIndexOf('.') + 1);
                    callerName = className.substring(className.lastIndexOf('$') + 1) + "." + stackTrace[i].getMethodName();
                    break;
                }
            }

            //格式化日志信息。
            StringBuilder sb = new StringBuilder();
            sb.append("[").append
                    (Thread.currentThread().getId()).append("] ").append(callerName).append(": ");
            sb.append(message);
            return sb.toString();
        }

        public void setTag(String tag) {
            if (!FormatUtil.isEmpty(tag)) {
                this.tag = tag;
            }
        }

        public void setLogTag(String tag) {
            this.logTag = tag;
            // enabled is only recomputed here, so a change to the tag's level made later is not
            // seen until setLogTag runs again.
            this.enabled = Log.isLoggable(this.logTag, Log.DEBUG);
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public void error(String message, Object... messageArgs) {
            if (this.enabled) {
                Log.e(this.logTag, buildMessage(message, messageArgs));
            }
        }

        @Override
        public void logException(Throwable error, String message, Object... messageArgs) {
            if (this.enabled) {
                Log.e(this.logTag, buildMessage(message, messageArgs), error);
            }
        }

        @Override
        public void info(String message, Object... messageArgs) {
            if (this.enabled)
                Log.i(this.logTag, buildMessage(message, messageArgs));
        }
    }
}
