/*
 * Returns the given context's package name as a log source string.
 */
package app.common.report.log.source

import android.content.Context

/**
 * 日志来源：应用包名
 */
class LogSourceProvider {
    companion object {
        fun getSource(context: Context): String = context.packageName
    }
}
