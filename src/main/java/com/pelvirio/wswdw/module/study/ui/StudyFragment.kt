/*
 * Study tab that shows how many days the user has studied, their study level, and seven entries
 * that open StudyDetailActivity. initView keeps the day count in AppPrefs: it compares today's
 * date with the last stored study date and adds one day when the calendar has moved on. Each count
 * is drawn with its digits in a larger size than the unit after them. Each entry passes its own
 * type number and title to the detail screen. The level is read in onResume, not initView, so a
 * value changed elsewhere appears whenever the fragment comes back to the front.
 */
package com.pelvirio.wswdw.module.study.ui

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.ui.BaseView
import app.subject.presenter.SubjectViewModel
import app.common.AppPrefs
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.databinding.FragmentStudyBinding
import com.pelvirio.wswdw.module.base.BaseFragment
import app.util.ViewUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StudyFragment : BaseFragment<FragmentStudyBinding, BaseView, SubjectViewModel>(), BaseView {
    override fun createPresenter() = SubjectViewModel()

    override fun createBinding(): FragmentStudyBinding {
        return FragmentStudyBinding.inflate(layoutInflater)
    }

    override fun initView(view: View?) {
        // With dashes removed, this pattern gives an eight-digit yyyyMMdd number whose numeric
        // order matches calendar order, which the comparison below relies on.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date(System.currentTimeMillis())
        val today = simpleDateFormat.format(date)

        val lastStudyTime: String = AppPrefs.getString("STUDY_DAY_TIME") ?: ""
        // Defaults to 1, so the first day of use already counts as day one.
        var studyDay: Int = AppPrefs.getInt("STUDY_DAY", 1)

        // Count one more study day when today is later than the stored date
        if (TextUtils.isEmpty(lastStudyTime)) {
            // First run only records today; the count stays at its default.
            AppPrefs.putString("STUDY_DAY_TIME", today)
        } else {
            val lastStudyDate: Int = lastStudyTime.replace("-", "").toInt()
            val todayDate: Int = today.replace("-", "").toInt()
            if (todayDate > lastStudyDate) {
                // Pre-increment so the stored value and the one shown below are the new count,
                // e.g. 3 becomes 4. Because today is stored right after, the count grows at most
                // once per calendar day, and a gap of several days still adds only one.
                AppPrefs.putInt("STUDY_DAY", ++studyDay)
                // Stored without dashes; the replace above leaves that form unchanged, so later
                // comparisons still parse it.
                AppPrefs.putString("STUDY_DAY_TIME", todayDate.toString())
            }
        }

        binding.studyDayTv.text = with(SpannableStringBuilder()) {
            val value = "$studyDay"
            // AbsoluteSizeSpan with one argument takes pixels, so the dp dimension is read already
            // converted to pixels.
            val size: Int = resources.getDimension(R.dimen.dp_20).toInt()
            val start = length
            append(value)
            val end = length
            // The span covers only the digits, so the number is drawn larger than the unit
            // appended after it.
            setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("天")
        }

        ViewUtil.setOnClick(binding.mondayView) { startStudyDetail(1, "唐诗三百首") }
        ViewUtil.setOnClick(binding.tuesdayView) { startStudyDetail(2, "古诗三百首") }
        ViewUtil.setOnClick(binding.wednesdayView) { startStudyDetail(3, "宋词精选") }
        ViewUtil.setOnClick(binding.thursdayView) { startStudyDetail(4, "成语典故") }
        ViewUtil.setOnClick(binding.fridayView) { startStudyDetail(5, "文言精选") }
        ViewUtil.setOnClick(binding.saturdayView) { startStudyDetail(6, "元曲精选") }
        ViewUtil.setOnClick(binding.sundayView) { startStudyDetail(7, "百科知识") }
    }

    override fun lazyLoad() {
    }

    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onResume() {
        super.onResume()
        // Falls back to level 1 both when no value is stored and when mmkv is null.
        val studyLevel: Int = AppPrefs.mmkv?.decodeInt("STUDY_LEVEL", 1) ?: 1
        binding.studyLevelTv.text = with(SpannableStringBuilder()) {
            val value = "$studyLevel"
            val size: Int = resources.getDimension(R.dimen.dp_20).toInt()
            val start = length
            append(value)
            val end = length
            setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("级")
        }
    }

    private fun startStudyDetail(type: Int, title: String) {
        // Sets the type and title extras that StudyDetailActivity reads to choose its subjects and
        // heading.
        startActivity(Intent(attachedActivity, StudyDetailActivity::class.java).apply {
            putExtra("type", type)
            putExtra("title", title)
        })
    }
}
