/*
 * Small view helpers: click throttling through ThrottledClickListener, and toasts built on the
 * application context, so they need no activity.
 */
package app.util

import android.view.View
import android.widget.Toast
import app.common.ThrottledClickListener
import com.pelvirio.wswdw.App

object ViewUtil {

    /**
     * A repeated click on the same view within one second is ignored.
     */
    fun setOnClick(view: View, action: () -> Unit) {
        // Replaces any click listener already set on this view.
        view.setOnClickListener(ThrottledClickListener(view, action))
    }

    fun showToast(msg: String) {
        Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(msg: String, duration: Int, gravity: Int) {
        val toast = Toast.makeText(App.instance, msg, duration)
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }
}
