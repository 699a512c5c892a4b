/*
 * Routes the OkHttp logging interceptor's output to LogUtil at debug level.
 */
package app.net.interceptor

import app.common.LogUtil
import okhttp3.logging.HttpLoggingInterceptor

class NetLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtil.debug(message)
    }
}
