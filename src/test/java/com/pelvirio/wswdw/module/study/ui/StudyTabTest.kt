/*
 * Robolectric test of the study tab. Each studyTab call builds a new MainActivity and returns the
 * StudyFragment's view, so every call reads the AppPrefs keys STUDY_LEVEL, STUDY_DAY and
 * STUDY_DAY_TIME afresh. The first test traces the day count: a first open shows one day and
 * stores today, a reopen on the same day keeps it, and a stored earlier date makes the next open
 * count two days. The second test taps weekday cards and checks the type and title put into the
 * started StudyDetailActivity intent, and that a quick second tap starts nothing.
 */
package com.pelvirio.wswdw.module.study.ui

import android.view.View
import android.widget.TextView
import app.common.AppPrefs
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.home.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 5: the study tab counts study days and shows the level; a weekday card opens its study detail. */
@RunWith(RobolectricTestRunner::class)
class StudyTabTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Today in yyyy-MM-dd form, the form the first open is expected to store.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** Opens the main screen and returns the study tab's view. */
    private fun studyTab(): View {
        // first throws if no StudyFragment is among the fragments, so a missing tab fails here.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main.supportFragmentManager.fragments.first { it is StudyFragment }.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun countsStudyDaysAndShowsTheLevel() {
        // Set before the tab is built, so the first open already shows it as "4级".
        AppPrefs.putInt("STUDY_LEVEL", 4)
        var tab = studyTab()
        assertEquals("1天", tab.text(R.id.study_day_tv))
        assertEquals("4级", tab.text(R.id.study_level_tv))
        assertEquals(today, AppPrefs.getString("STUDY_DAY_TIME"))

        assertEquals("1天", studyTab().text(R.id.study_day_tv))

        // A past date makes the next open count as a new study day.
        AppPrefs.putString("STUDY_DAY_TIME", "2001-02-03")
        tab = studyTab()
        assertEquals("2天", tab.text(R.id.study_day_tv))
        // The default 1 is only used if STUDY_DAY is absent; the new day must have stored 2.
        assertEquals(2, AppPrefs.getInt("STUDY_DAY", 1))
        assertEquals(today.replace("-", ""), AppPrefs.getString("STUDY_DAY_TIME"))

        // The date written back without dashes still counts as today.
        assertEquals("2天", studyTab().text(R.id.study_day_tv))
    }

    @Test
    fun weekdayCardOpensItsStudyDetailOncePerSecond() {
        val tab = studyTab()
        tab.findViewById<View>(R.id.friday_view).performClick()
        // Second tap with no time passed; the assertNull below shows it started nothing.
        tab.findViewById<View>(R.id.friday_view).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(StudyDetailActivity::class.java.name, started.component!!.className)
        assertEquals(5, started.getIntExtra("type", 0))
        assertEquals("文言精选", started.getStringExtra("title"))
        assertNull(shadowOf(app).nextStartedActivity)

        // The Sunday tap comes with no clock advance either and still starts its screen, so the
        // once-per-second limit does not block a different card.
        tab.findViewById<View>(R.id.sunday_view).performClick()
        val sunday = shadowOf(app).nextStartedActivity
        assertEquals(7, sunday.getIntExtra("type", 0))
        assertEquals("百科知识", sunday.getStringExtra("title"))
    }
}
