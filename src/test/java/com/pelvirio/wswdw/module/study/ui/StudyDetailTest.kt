/*
 * Robolectric test of the study detail screen. rows reads the expected (title, author, content)
 * rows of a type straight from the app's SQLite file, and open starts StudyDetailActivity with
 * "type" and "title" extras and waits until its subjectList is filled. assertCard compares the
 * title, author and content views against one row. The tests step through the cards with the next
 * and previous buttons, checking that both ends wrap around, and check that a row with an empty
 * author hides the author view.
 */
package com.pelvirio.wswdw.module.study.ui

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import app.core.shared.data.DatabaseManager
import com.pelvirio.nlxfw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Job 6: the study detail screen shows the cards of its type from the database, wraps around, hides an empty author. */
@RunWith(RobolectricTestRunner::class)
class StudyDetailTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The (title, author, content) rows of a type, read straight from the copied database. */
    private fun rows(type: Int): List<Triple<String, String, String>> {
        // Opens its own read-only handle on the file the app's helper uses, so closing it with use
        // leaves the helper's connection open.
        val db = SQLiteDatabase.openDatabase(DatabaseManager.databaseHelper.readableDatabase.path, null, SQLiteDatabase.OPEN_READONLY)
        return db.use {
            // ORDER BY id gives the order the screen is expected to step through; the type is
            // bound as a string argument.
            it.rawQuery("SELECT title, author, content FROM idiom WHERE type = ? ORDER BY id", arrayOf("$type")).use { c ->
                generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getString(2)) else null }.toList()
            }
        }
    }

    /**
     * Polls for up to 10 s in 10 ms steps, idling the main looper each round so loaded results
     * posted back to it can land. Past the deadline it returns the activity anyway, and the card
     * assertions then fail.
     */
    private fun open(type: Int, title: String): StudyDetailActivity {
        val intent = Intent(app, StudyDetailActivity::class.java).putExtra("type", type).putExtra("title", title)
        val activity = Robolectric.buildActivity(StudyDetailActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.subjectList.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return activity
    }

    private fun StudyDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Content is expected with a newline after every "。", e.g. "甲。乙。" shows as "甲。\n乙。". The
     * author view must be visible, so this helper fits only rows whose author is expected to show.
     */
    private fun assertCard(activity: StudyDetailActivity, row: Triple<String, String, String>) {
        assertEquals(row.first, activity.text(R.id.detail_title_tv))
        assertEquals(row.second, activity.text(R.id.detail_author_tv))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.detail_author_tv).visibility)
        assertEquals(row.third.replace("。", "。\n"), activity.text(R.id.detail_content_tv))
    }

    @Test
    fun showsTheCardsOfItsTypeAndWrapsAround() {
        val poems = rows(1)
        // At least two cards, so that a step to the next card shows a different row than the
        // first.
        assertTrue(poems.size >= 2)
        val activity = open(1, "唐诗三百首")
        assertEquals("唐诗三百首", activity.text(R.id.detail_sub_title_tv))
        assertCard(activity, poems[0])
        val next = activity.findViewById<View>(R.id.detail_next_page_tv)
        val previous = activity.findViewById<View>(R.id.detail_previous_page_tv)
        next.performClick()
        assertCard(activity, poems[1])
        // From card 1, one previous gives card 0 and the second wraps to the last card; the next
        // tap after that wraps forward to card 0.
        previous.performClick()
        previous.performClick()
        assertCard(activity, poems.last())
        next.performClick()
        assertCard(activity, poems[0])
    }

    @Test
    fun hidesAnEmptyAuthor() {
        val fables = rows(4)
        // Precondition on the data: the first type-4 row has an empty author.
        assertEquals("", fables[0].second)
        val activity = open(4, "成语典故")
        assertEquals(fables[0].first, activity.text(R.id.detail_title_tv))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.detail_author_tv).visibility)
    }
}
