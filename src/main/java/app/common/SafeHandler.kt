package app.common

import android.os.Handler
import android.os.Message
import android.view.WindowManager

/**
 * Passes every message to the wrapped handler and swallows the bad-token error that a toast shown
 * after its window has gone throws.
 */
class SafeHandler(private val impl: Handler) : Handler(impl.looper) {

    /**
     * Only BadTokenException is caught; any other error still propagates. Messages run on the
     * wrapped handler's looper.
     */
    override fun dispatchMessage(msg: Message) {
        try {
            impl.dispatchMessage(msg)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        }
    }
}
