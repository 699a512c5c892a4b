package app.common;

/**
 * The last clicked view and time, shared by every ThrottledClickListener.
 */
public final class ClickThrottle {
    /**
     * Plain statics with no locking, so one pair serves every listener.
     */
    public static int lastViewHash;
    public static long lastClickTime;
}
