/*
 * One Robolectric test of the privacy consent at launch; its steps build on the AppPrefs state
 * left by earlier steps. launch starts the activity named by the manifest's launcher intent and
 * idles the looper so the dialog shows. click presses a view in the latest dialog. Offline,
 * agreeing only toasts and leaves the dialog and the flag unset, and declining closes without
 * starting anything. Online, agreeing stores AGREE_PRIVATE_FLAG and opens MainActivity. A later
 * launch then skips the dialog.
 */
package com.pelvirio.wswdw.module.home.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.common.AppPrefs
import com.pelvirio.nlxfw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 2: the first launch asks for consent; agreeing online goes on, offline it stays, declining closes. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Launches the manifest's launcher activity as the home screen does. */
    private fun launch(): Activity {
        // Resolved through the package manager so the test follows whatever the manifest names as
        // the launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun click(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun consentDialogOnFirstLaunchOnly() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Keeps the current network so it can be restored before the online launch.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // No active network makes the agree button fail with the offline message.
        connectivity.setActiveNetworkInfo(null)
        var splash = launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        click(R.id.tvAgree)
        assertEquals(app.getString(R.string.common_network_offline), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(AppPrefs.getBoolean("AGREE_PRIVATE_FLAG"))
        click(R.id.tvNotAgree)
        assertTrue(splash.isFinishing)
        // Null means declining started no other screen.
        assertNull(shadowOf(app).nextStartedActivity)

        connectivity.setActiveNetworkInfo(online)
        splash = launch()
        click(R.id.tvAgree)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(AppPrefs.getBoolean("AGREE_PRIVATE_FLAG"))
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Clears the recorded dialogs, so a null latest dialog proves the third launch showed
        // none.
        ShadowDialog.reset()
        splash = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
