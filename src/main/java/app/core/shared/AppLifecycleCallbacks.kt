/*
 * Each activity start raises App's counter and each stop lowers it; only these two hooks act, and
 * the other callbacks are left empty.
 */
package app.core.shared

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.pelvirio.wswdw.App

/**
 * Keeps App's count of started activities; foregroundTime is when the app last came to the
 * foreground.
 */
class AppLifecycleCallbacks(private val app: App) : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        // The check comes before the increment, so only a move from 0 to 1 stamps the time.
        // Switching screens keeps the count above zero, because the next activity starts before
        // the previous one stops.
        if (app.startedActivityCount == 0) app.foregroundTime = System.currentTimeMillis()
        app.startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Reaching 0 here means no activity is started, so the next onActivityStarted updates
        // foregroundTime.
        app.startedActivityCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
