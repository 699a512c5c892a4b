package app.glide

import app.core.shared.data.ActivityStack

/**
 * Ends the session: every screen that BaseActivity put on the shared ActivityStack is finished.
 */
object LoginStateStore {
    /**
     * Does nothing while the stack is null; finish only requests closing, and destroy follows
     * later.
     */
    fun finishAll() {
        // A copy is walked, since each finished screen removes itself from the stack on destroy.
        synchronized(ActivityStack.lock) {
            ActivityStack.activities?.toList()?.forEach { it.finish() }
        }
    }
}
