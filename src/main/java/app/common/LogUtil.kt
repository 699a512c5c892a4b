/*
 * Writes messages to Logcat under the fixed tag "LogUtil" at debug, info or error level; only
 * log(tag, msg) uses the caller's own tag, and it logs at info level.
 */
package app.common

import android.util.Log

object LogUtil {

    private const val TAG = "LogUtil"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    fun logError(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
