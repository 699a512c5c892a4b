/*
 * Robolectric tests of SettingsActivity and AccountHaltActivity against the server from
 * ApiServerStub.shared(). setUp starts that server and stores a UserEntity under "USER" in MMKV so
 * Settings has a nickname to show. Each test stores a token that selects a server user. await
 * idles the main looper while a request runs on another thread, and click idles the looper after
 * each click so posted work runs before the next assertion.
 */
package com.pelvirio.wswdw.module.general.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.server.ApiServerStub
import app.common.AppPrefs
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.home.model.bean.UserEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 9 and 10: Settings and account cancellation against the API stand-in (users in stubs/server/users.txt). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ApiServerStub.shared()
        // Stored in MMKV directly; Settings reads the nickname shown in the tests from this entry.
        AppPrefs.mmkv!!.encode("USER", UserEntity("t", "墨香", null, 0, 0, 0, 1, 0, 0, 0, 0, 0))
    }

    /** Runs the main looper until [done] holds, while the request runs on its I/O thread. */
    private fun await(done: () -> Boolean) {
        // Polls for up to 10 s; the final assertTrue fails the test when done never became true.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The sleep gives the request thread time between looper passes.
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * setup runs create, start and resume, so the screen is fully shown.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsStoreTheSwitchesAndLogOutWithTheServersFigures() {
        // Same user as in ApiClientTest: 12 days, 3.5 and 20.75.
        AppPrefs.putString("USER_TOKEN", "tk-demo-0001")
        val settings = start(SettingsActivity::class.java)
        val root = settings.window.decorView
        assertEquals("墨香", settings.findViewById<TextView>(R.id.setting_user_nickname).text.toString())
        // One click on each switch turns the matching "closed" flag on.
        click(root, R.id.settings_user_sound_effect_switch)
        click(root, R.id.settings_user_music_switch)
        assertTrue(AppPrefs.getBoolean("SOUND_EFFECT_CLOSED"))
        assertTrue(AppPrefs.getBoolean("MUSIC_CLOSED"))

        click(root, R.id.settings_user_exit)
        // The dialog only appears after the server has answered with the user's figures.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Worked figures: 12 days, 3.5 shown with two decimals as 3.50, and 20.75 in the tip.
        assertEquals("您已学习 12 天，本次可得 3.50 元", dialog.findViewById<TextView>(R.id.tvLogoutSubTitle).text.toString())
        assertEquals("退出后累计的 20.75 元将不再保留", dialog.findViewById<TextView>(R.id.tvLogoutTips).text.toString())
        // On this dialog the button logs out. It empties the token, removes USER, sets RESULT_OK
        // and finishes Settings.
        click(dialog, R.id.tvNotAgree)
        assertEquals("", AppPrefs.getString("USER_TOKEN"))
        assertNull(AppPrefs.mmkv!!.decodeParcelable("USER", UserEntity::class.java))
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun accountCancellationPostsOnlyOnConfirm() {
        AppPrefs.putString("USER_TOKEN", "tk-demo-0002")
        val settings = start(SettingsActivity::class.java)
        click(settings.window.decorView, R.id.settings_user_halt)
        // The intent Settings started is reused to build AccountHaltActivity, because Robolectric
        // does not launch it by itself.
        val haltIntent = shadowOf(app).nextStartedActivity
        // Each close path gets a fresh instance of the screen.
        for (close in listOf(R.id.tvNotAgree, R.id.iv_back)) {
            val halt = start(AccountHaltActivity::class.java, haltIntent)
            click(halt.window.decorView, close)
            assertTrue(halt.isFinishing)
        }
        // Gives any stray request time to answer. No toast, and Settings still open, show that
        // nothing was posted.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())
        assertFalse(settings.isFinishing)

        // The account is still active, so neither close sent the request: confirming now succeeds.
        val halt = start(AccountHaltActivity::class.java, haltIntent)
        click(halt.window.decorView, R.id.tvAgree)
        await { ShadowToast.getLatestToast() != null }
        // The toast uses a custom view, so its text is read from toastTv rather than through
        // getTextOfLatestToast.
        assertEquals("注销成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastTv).text.toString())
        assertEquals("", AppPrefs.getString("USER_TOKEN"))
        assertNull(AppPrefs.mmkv!!.decodeParcelable("USER", UserEntity::class.java))
        assertTrue(halt.isFinishing)
        // After a confirmed cancellation, both the cancellation screen and Settings close.
        assertTrue(settings.isFinishing)
    }
}
