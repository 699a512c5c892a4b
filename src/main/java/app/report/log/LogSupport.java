/*
 * Marker interface plus a mutable config with default tag Logs and the config's own class name.
 */
package app.report.log;

import android.util.Log;

public class LogSupport {

    public interface Loggable {}

    public static final String className = LogConfig.class.getName();

    public static final class LogConfig implements Loggable {
        public String className = LogSupport.className;
        public String tagName = "Logs";
        /**
         * Set once at construction from the default tag, so changing tagName later leaves this
         * flag as it was.
         */
        public boolean loggable = Log.isLoggable(tagName, Log.DEBUG);

        public LogConfig() {
        }

    }

}
