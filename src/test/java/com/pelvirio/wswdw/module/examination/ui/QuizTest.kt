/*
 * Robolectric tests of ExaminationFragment inside MainActivity. openQuiz builds MainActivity,
 * reads up to 50 type-0 idiom rows straight from the database file as the expected questions,
 * switches to the quiz tab, and polls the main looper until the first answer button has text. The
 * assertions compare the fragment's views and IdiomAdapter state with those rows by index, so they
 * need the quiz to show the same rows in the same order. ANSWER_RIGHT_NUM and STUDY_LEVEL in
 * AppPrefs carry the count between answers.
 */
package com.pelvirio.wswdw.module.examination.ui

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.AppPrefs
import app.core.shared.data.DatabaseManager
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.home.adapter.IdiomAdapter
import com.pelvirio.wswdw.module.home.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 7: the quiz shows database questions, judges the two candidates, counts right answers up to a level. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * answer is the position, 0 or 1, of the right topic, and it also indexes buttons.
     */
    private class Question(val question: String, val topics: List<String>, val answer: Int)

    private lateinit var main: MainActivity
    private lateinit var quiz: View
    private lateinit var questions: List<Question>
    /**
     * Lazy because quiz is only assigned in openQuiz; reading buttons before that throws.
     */
    private val buttons by lazy { listOf(quiz.findViewById<TextView>(R.id.answer1_tv), quiz.findViewById(R.id.answer2_tv)) }

    /** Opens the main screen on the quiz tab and waits for the questions; [questions] are the database's quiz rows. */
    private fun openQuiz() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A separate read-only connection on the helper's file, closed by use, so the app's own
        // connection stays open.
        val db = SQLiteDatabase.openDatabase(DatabaseManager.databaseHelper.readableDatabase.path, null, SQLiteDatabase.OPEN_READONLY)
        questions = db.use {
            it.rawQuery("SELECT question, topics0, topics1, answer FROM idiom WHERE type = 0 LIMIT 50", null).use { c ->
                generateSequence { if (c.moveToNext()) Question(c.getString(0), listOf(c.getString(1), c.getString(2)), c.getInt(3)) else null }.toList()
            }
        }
        main.findViewById<View>(R.id.task_tab_cl).performClick()
        // requireView throws if the quiz fragment has no view yet.
        quiz = main.supportFragmentManager.fragments.first { it is ExaminationFragment }.requireView()
        // The looper is idled every 10 ms until text appears or 10 s pass. Past the deadline the
        // function returns quietly and the later assertions fail instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (buttons[0].text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun topicsShown() = buttons.map { it.text.toString() }

    @Test
    fun answersAreJudgedAndTheTwentiethRightOneRaisesTheLevel() {
        // Set before opening so that one right answer reaches the count that raises the level. The
        // hint goes from hint(1, 2), one answer left to reach level 2, to hint(20, 3) after the
        // level-up, when the counter restarts at 0.
        AppPrefs.putInt("ANSWER_RIGHT_NUM", 19)
        openQuiz()
        val grid = quiz.findViewById<RecyclerView>(R.id.examination_idiom_rv)
        fun adapter() = grid.adapter as IdiomAdapter
        fun num() = quiz.findViewById<TextView>(R.id.examination_num_tv).text.toString()
        fun hint(left: Int, next: Int) = app.getString(R.string.examination_level_hint_text).format(left, next)

        val first = questions[0]
        // The adapter holds the question split into one-character strings.
        assertEquals(first.question.map { it.toString() }, adapter().data)
        assertEquals(first.topics, topicsShown())
        assertEquals(hint(1, 2), num())

        // Previous on the first question only toasts; the topics do not change.
        quiz.findViewById<View>(R.id.examination_previous_tv).performClick()
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast())
        assertEquals(first.topics, topicsShown())

        buttons[first.answer].performClick()
        // A right answer sets answerResult to true, puts the chosen topic in unknownText, colours
        // that button green and disables the other one.
        assertEquals(true, adapter().answerResult)
        assertEquals(first.topics[first.answer], adapter().unknownText)
        assertEquals(ContextCompat.getColor(app, R.color.color_4fc6a5), buttons[first.answer].currentTextColor)
        assertFalse(buttons[1 - first.answer].isEnabled)
        assertEquals(2, AppPrefs.getInt("STUDY_LEVEL", 1))
        assertEquals(0, AppPrefs.getInt("ANSWER_RIGHT_NUM", -1))
        assertEquals("2级", quiz.findViewById<TextView>(R.id.study_level_tv).text.toString())
        assertEquals(hint(20, 3), num())

        // A wrong answer on a later question, given on the other button than the one just clicked.
        var index = 1
        // Example: if first.answer is 0, questions whose answer is 1 are skipped. The loop stops
        // at the first one whose answer is 0, so wrong is 1.
        while (1 - questions[index].answer == first.answer) index++
        repeat(index) { quiz.findViewById<View>(R.id.examination_next_tv).performClick() }
        val wrong = 1 - questions[index].answer
        assertEquals(questions[index].topics, topicsShown())
        buttons[wrong].performClick()
        assertEquals(false, adapter().answerResult)
        assertEquals(questions[index].topics[wrong], adapter().unknownText)
        assertEquals(ContextCompat.getColor(app, R.color.color_f45347), buttons[wrong].currentTextColor)
        // The status icon beside the wrongly chosen button becomes visible.
        assertEquals(View.VISIBLE, quiz.findViewById<View>(if (wrong == 0) R.id.answer_status1_iv else R.id.answer_status2_iv).visibility)
        // A wrong answer leaves the counter at 0 and the hint unchanged.
        assertEquals(0, AppPrefs.getInt("ANSWER_RIGHT_NUM", -1))
        assertEquals(hint(20, 3), num())
    }

    @Test
    fun questionsLoadOnceAndNextStopsAtTheLast() {
        openQuiz()
        // Leaving the tab and coming back must not load the questions again. If rows were added,
        // the clicks below would stop short of the last one.
        main.findViewById<View>(R.id.home_tab_cl).performClick()
        main.findViewById<View>(R.id.task_tab_cl).performClick()
        ShadowLooper.idleMainLooper()
        // questions.size clicks from the first question is one more than needed to reach the last,
        // so Next must ignore the extra click.
        repeat(questions.size) { quiz.findViewById<View>(R.id.examination_next_tv).performClick() }
        assertEquals(questions.last().topics, topicsShown())
        assertEquals(questions.last().question.map { it.toString() }, (quiz.findViewById<RecyclerView>(R.id.examination_idiom_rv).adapter as IdiomAdapter).data)
    }
}
