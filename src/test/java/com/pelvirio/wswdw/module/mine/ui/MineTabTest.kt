/*
 * Robolectric test of the Mine tab: it stores a user under the "USER" key of AppPrefs' MMKV,
 * builds MainActivity, switches to the Mine tab and checks the nickname shown. It then taps the
 * settings and feedback rows and reads the intents they start, checking the target activity and
 * the URL, nickname and avatar extras. Last, it builds SettingsActivity from the captured intent,
 * taps exit and the dialog's confirm button, and expects both screens to be finishing. Every tap
 * goes through click, which drains the main looper so the tap's posted work has run before the
 * next assertion.
 */
package com.pelvirio.wswdw.module.mine.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.common.AppPrefs
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.general.ui.FeedbackActivity
import com.pelvirio.wswdw.module.general.ui.SettingsActivity
import com.pelvirio.wswdw.module.home.model.bean.UserEntity
import com.pelvirio.wswdw.module.home.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Job 8: the Mine tab shows the stored user, opens settings and feedback, and its exit confirm closes the open screens. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * The application context; shadowOf(app) records the activities started in the test, and
     * nextStartedActivity hands them back oldest first.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Looks the view up under root, so dialog buttons can be tapped by passing the dialog window's
     * decor view instead of the activity's.
     */
    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun mineTabShowsTheUserAndOpensItsRows() {
        // The user is written before MainActivity is built; only the nickname and avatar fields
        // are asserted below.
        AppPrefs.mmkv!!.encode("USER", UserEntity("tk-demo-0001", "墨香", "http://img.example/a.png", 0, 0, 0, 1, 0, 0, 0, 0, 0))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val root = main.window.decorView
        click(root, R.id.mine_tab_cl)
        assertEquals("墨香", main.findViewById<TextView>(R.id.mine_nickname_tv).text.toString())

        click(root, R.id.mine_settings_tv)
        // nextStartedActivity removes the intent it returns, so the read after the feedback tap
        // gets the feedback start and not this one.
        val settingsIntent = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)
        click(root, R.id.mine_feedback_tv)
        val feedback = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, feedback.component!!.className)
        assertEquals(app.getString(R.string.mine_feedback_url), feedback.getStringExtra("url"))
        assertEquals("墨香", feedback.getStringExtra("nickname"))
        assertEquals("http://img.example/a.png", feedback.getStringExtra("avatar"))

        // A second, stacked activity, so the exit confirm is checked to finish more than the main
        // screen.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        click(root, R.id.mine_exit_tv)
        // getLatestDialog is the confirm dialog the exit tap just showed; tvConfirm lives in that
        // dialog's window, not in the main activity's views.
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.tvConfirm)
        assertTrue(main.isFinishing)
        assertTrue(settings.isFinishing)
    }
}
