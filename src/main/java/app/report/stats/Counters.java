/*
 * Exposes one shared Sentinel instance, created when the class loads.
 */
package app.report.stats;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class Counters {

    public static final Sentinel sentinel = new Sentinel();

    static {
        new AtomicLong();
        new AtomicLong();
        new AtomicBoolean(false);
    }
}
