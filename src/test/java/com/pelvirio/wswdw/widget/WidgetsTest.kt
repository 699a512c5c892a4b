/*
 * Robolectric tests of the app's custom widgets, run under a plain Application so the app's own
 * startup is left out, with views built from a context themed with AppTheme. Each test builds one
 * widget directly and checks it through its public effect: the countdown text and finish callback
 * as the paused main looper's clock advances, the offsets a grid spacing decoration gives, the red
 * pixels a stroked text view draws, the views and drawables a study plan card takes from its
 * attributes, and whether a ViewPager subclass moves on a swipe. layOut gives a view an exact size
 * without attaching it to a window.
 */
package com.pelvirio.wswdw.widget

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.databinding.LayoutStudyPlanBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 14: the widgets under com.pelvirio.wswdw.widget. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {
    /**
     * Wraps the application in AppTheme so theme attributes the widgets read resolve without an
     * activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * EXACTLY specs force the given size, then the view is placed at the origin so children and
     * drawing have real bounds.
     */
    private fun layOut(view: View, width: Int, height: Int) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
    }

    @Test
    fun countDownShowsMinutesAndSecondsThenCallsTheFinishListener() {
        val view = CountDownTextView(context)
        var finished = 0
        view.setOnFinishListener(Runnable { finished++ })
        // 61 999 ms shows "01:01": 61 s is 1 min 1 s and the fraction is dropped. After 52 s more,
        // 9 999 ms remain and "00:09" shows; 10 s later the count has run out and the listener has
        // run once.
        view.setTotalTime(61_999)
        // Runs the first tick the countdown posted, which sets the text.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01:01", view.text.toString())
        // idleFor advances the paused looper's clock and runs each tick that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52))
        assertEquals("00:09", view.text.toString())
        assertEquals(0, finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(1, finished)
    }

    @Test
    fun gridSpacingSplitsTheGapBetweenColumnsAndRows() {
        val rv = RecyclerView(context)
        // Four columns over 8 items gives two rows; positions 0 to 3 are the first row and 7 is
        // the last column of the second.
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 50 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 8
        }
        layOut(rv, 400, 800)
        fun offsets(decoration: GridSpacingItemDecoration, position: Int) = Rect().also {
            // Asks the decoration directly with the laid-out child at that position and a fresh
            // State.
            decoration.getItemOffsets(it, rv.getChildAt(position), rv, RecyclerView.State())
        }
        // Without edge, a column c gets left 5c and right 15 - 5c out of the 20 gap, e.g. column 1
        // gives 5 and 10; rows after the first get a top of 20.
        val inner = GridSpacingItemDecoration(4, 20, false)
        assertEquals(Rect(0, 0, 15, 0), offsets(inner, 0))
        assertEquals(Rect(5, 0, 10, 0), offsets(inner, 1))
        assertEquals(Rect(15, 20, 0, 0), offsets(inner, 7))
        // With edge, column c gets left 20 - 5c and right 5(c + 1); the first row also gets a top
        // of 20 and every row a bottom of 20, so position 7 in column 3 gives 5, 0, 20, 20.
        val edged = GridSpacingItemDecoration(4, 20, true)
        assertEquals(Rect(20, 20, 5, 20), offsets(edged, 0))
        assertEquals(Rect(5, 0, 20, 20), offsets(edged, 7))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun strokeTextDrawsItsOutlineInTheStrokeColourOnlyWhenEnabled() {
        // Only the stroke colour is red; the text is black and the bitmap white, so strong red
        // pixels can come only from the outline.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.strokeTextColor, "#FF0000").build()
        val view = StrokeTextView(context, attrs)
        view.text = "描边"
        view.textSize = 40f
        view.setTextColor(Color.BLACK)
        // Draws the view on a white 300x120 bitmap and counts pixels with red above 200 and green
        // and blue below 80.
        fun redPixels(): Int {
            layOut(view, 300, 120)
            val bitmap = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            view.draw(Canvas(bitmap))
            val pixels = IntArray(300 * 120).also { bitmap.getPixels(it, 0, 300, 0, 0, 300, 120) }
            return pixels.count { Color.red(it) > 200 && Color.green(it) < 80 && Color.blue(it) < 80 }
        }
        // The stroke is off until setStrokeEnable(true), so no red is drawn at first.
        assertEquals(0, redPixels())
        view.setStrokeEnable(true)
        assertTrue(redPixels() > 50)
    }

    @Test
    fun studyPlanCardShowsItsAttributes() {
        // Attributes are given as resource references, resolved through the themed context when
        // the card is built.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.studyPlanBackground, "@drawable/bg_card")
            .addAttribute(R.attr.studyPlanIcon, "@drawable/ic_study_plan")
            .addAttribute(R.attr.studyPlanContent, "@string/study_plan_friday_content")
            .addAttribute(R.attr.studyPlanFitImage, "true")
            .addAttribute(R.attr.studyPlanTitle, "@string/study_plan_friday")
            .build()
        val card = StudyPlanView(context, attrs)
        // Binding to the card works because its inflated children carry the layout's ids.
        val binding = LayoutStudyPlanBinding.bind(card)
        assertEquals(context.getString(R.string.study_plan_friday), binding.studyPlanTitleTv.text.toString())
        assertEquals(context.getString(R.string.study_plan_friday_content), binding.studyPlanContentTv.text.toString())
        assertNotNull(card.background)
        assertNotNull(binding.studyPlanIv.drawable)
        // The fit-image attribute is expected to stretch the icon to full width with FIT_XY.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, binding.studyPlanIv.layoutParams.width)
        assertEquals(ImageView.ScaleType.FIT_XY, binding.studyPlanIv.scaleType)
        // A card placed without a background attribute keeps its default background.
        assertEquals(null, StudyPlanView(context, Robolectric.buildAttributeSet().build()).background)
    }

    @Test
    fun pagerIgnoresSwipesWhileSlidingIsOff() {
        val pager = SlidingViewPager(context, null)
        // Three pages, so a left swipe from page 0 has a page to move to.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        // ViewPager creates its pages only once attached to a window.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(pager)
        // Runs the layout and page creation posted after attaching.
        shadowOf(Looper.getMainLooper()).idle()
        // Sends DOWN, three MOVEs and UP 20 ms apart at y 400, moving from x 300 to 20, a 280 px
        // drag to the left.
        fun swipeLeft() {
            val t = SystemClock.uptimeMillis()
            for ((i, x) in listOf(300f, 250f, 150f, 60f, 20f).withIndex()) {
                val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 4) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
                pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, 400f, 0))
            }
        }
        // With sliding off, the same swipe leaves the pager on page 0; turned on, it moves to page
        // 1.
        pager.canSliding = false
        swipeLeft()
        assertEquals(0, pager.currentItem)
        pager.canSliding = true
        swipeLeft()
        assertEquals(1, pager.currentItem)
    }
}
