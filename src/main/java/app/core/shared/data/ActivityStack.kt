package app.core.shared.data

import android.app.Activity
import java.util.Stack

/**
 * The open screens, in the order they were created; guard every access with lock.
 */
object ActivityStack {
    val lock = Any()
    /**
     * Stays null until assigned, so every reader must check for null.
     */
    var activities: Stack<Activity>? = null
}
