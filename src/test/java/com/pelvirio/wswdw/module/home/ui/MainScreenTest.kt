/*
 * Robolectric test of MainActivity's tabs and back handling. Each tab click must move the pager to
 * its page and select exactly that tab's text and icon. A StudyDetailActivity is then opened
 * alongside. The first back press only toasts a hint, and the second closes both activities, not
 * just MainActivity.
 */
package com.pelvirio.wswdw.module.home.ui

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.study.ui.StudyDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 4: the tabs switch pages and the selected tab; a second back press within 2 s closes the open screens. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tabsSwitchPagesAndTheSecondBackPressClosesTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.main_vp)
        // selected() keeps this list's order, so each expected pair is text first, then icon.
        val tabs = listOf(R.id.home_tab_tv, R.id.task_tab_tv, R.id.mine_tab_tv, R.id.home_tab_iv, R.id.task_tab_iv, R.id.mine_tab_iv)
        fun selected() = tabs.filter { main.findViewById<View>(it).isSelected }
        assertEquals(listOf(R.id.home_tab_tv, R.id.home_tab_iv), selected())

        // The order task, mine, home makes every click change the page and ends back on page 0.
        for ((tab, page, ids) in listOf(Triple(R.id.task_tab_cl, 1, listOf(R.id.task_tab_tv, R.id.task_tab_iv)),
                Triple(R.id.mine_tab_cl, 2, listOf(R.id.mine_tab_tv, R.id.mine_tab_iv)),
                Triple(R.id.home_tab_cl, 0, listOf(R.id.home_tab_tv, R.id.home_tab_iv)))) {
            main.findViewById<View>(tab).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(page, pager.currentItem)
            assertEquals(ids, selected())
        }

        // Opened only so the test can see whether the second back press closes other screens too.
        val detail = Robolectric.buildActivity(StudyDetailActivity::class.java,
            Intent(app, StudyDetailActivity::class.java).putExtra("type", 1)).setup().get()
        // onBackPressed is called twice back to back, so the second call always falls inside the
        // time window.
        main.onBackPressed()
        assertEquals(app.getString(R.string.main_back_hint_text), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        assertFalse(detail.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        assertTrue(detail.isFinishing)
    }
}
