/*
 * Asks the system ConnectivityManager, reached through App.instance, about connectivity; the
 * answer is false when there is no active network, since activeNetworkInfo is then null.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import com.pelvirio.wswdw.App

object NetworkUtil {

    /**
     * True when the active network is connected.
     */
    fun isNetworkAvailable(): Boolean {
        val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
