/*
 * Runs a two-choice quiz over question entries loaded from the presenter and tracks level progress
 * in AppPrefs. lazyLoad asks for 50 questions, showList appends them to idiomList, and
 * showCurrentQuestion draws the entry at pageIndex and binds the answer and navigation buttons. A
 * correct answer goes through updateProgress, which raises the stored level after every
 * questionsPerLevel correct answers. Answer buttons are disabled after one choice and only
 * re-enabled by the previous and next buttons, so each displayed question takes one answer.
 */
package com.pelvirio.wswdw.module.examination.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.data.model.AnswerEntity
import app.mvp.list.presenter.ListPresenter
import app.mvp.list.view.ListView
import app.common.AppPrefs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.App
import com.pelvirio.wswdw.databinding.FragmentExaminationBinding
import com.pelvirio.wswdw.module.base.BaseFragment
import com.pelvirio.wswdw.module.home.adapter.IdiomAdapter
import com.pelvirio.wswdw.widget.GridSpacingItemDecoration
import kit.ui.view.ext.onClick

class ExaminationFragment : BaseFragment<FragmentExaminationBinding, ListView, ListPresenter>(), ListView {
    /**
     * Index into idiomList of the question on screen; navigation keeps it between 0 and
     * idiomList.size - 1.
     */
    @JvmField
    var pageIndex = DEFAULT_PAGE_INDEX
    /**
     * Correct answers toward the next level, mirrored to "ANSWER_RIGHT_NUM" in AppPrefs.
     */
    private var answerRightCount = 0
    @JvmField
    val idiomList = arrayListOf<AnswerEntity>()
    private var currentQuestion: AnswerEntity? = null
    private var studyLevel = 1
    private var idiomAdapter: IdiomAdapter?=null
    //练习几关才能开放下一等级
    private val questionsPerLevel = 20

    companion object{
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun createBinding(): FragmentExaminationBinding = FragmentExaminationBinding.inflate(layoutInflater)

    override fun createPresenter() = ListPresenter()
    /**
     * Entries are appended, never replaced, so pageIndex stays valid across loads; an empty or
     * null list changes nothing and draws nothing.
     */
    override fun showList(list: List<AnswerEntity>?) {
        if (null != list && list.isNotEmpty()) {
            idiomList.addAll(list)
            showCurrentQuestion()
        }
    }

    /**
     * Restores the level and correct count from prefs and shows how many correct answers remain.
     * With a stored count of 7 the hint gets 13 remaining and target level studyLevel+1.
     */
    override fun initView(view: View?) {
        studyLevel = AppPrefs.getInt("STUDY_LEVEL", 1)
        answerRightCount = AppPrefs.getInt("ANSWER_RIGHT_NUM",0)
        if (answerRightCount == questionsPerLevel) {
            binding.examinationNumTv.text =  String.format(App.instance.resources.getString(R.string.examination_level_hint_text),questionsPerLevel,studyLevel+1)
        }else{
            binding.examinationNumTv.text =  String.format(App.instance.resources.getString(R.string.examination_level_hint_text),questionsPerLevel - answerRightCount,studyLevel+1)
        }
        showStudyLevel()
    }

    /**
     * Only the day number gets the 20dp size span; the suffix is appended after the span's end, so
     * SPAN_INCLUSIVE_EXCLUSIVE keeps it at normal size.
     */
    override fun lazyLoad() {
        val studyDay = AppPrefs.getInt("STUDY_DAY",1)
        val ssb = SpannableStringBuilder()
        val spanStart = ssb.length
        ssb.append(studyDay.toString()).also {
            it.setSpan(AbsoluteSizeSpan(resources.getDimension(R.dimen.dp_20).toInt()),spanStart,it.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.append("天")
        }
        binding.studyDayTv.text = ssb
        startLoadQuestions(count = 50)
    }

    /**
     * Must only run once idiomList is non-empty, since it indexes it directly; the entry also
     * needs at least two topics.
     */
    fun showCurrentQuestion() {
        val current = idiomList[pageIndex]
        currentQuestion = current
        val charList = arrayListOf<String>()
        current.apply {
            // Splits the question into one string per char so the grid shows one cell per char,
            // four per row.
            for (i in question.indices){
                charList.add(question[i].toString())
            }
            // A new adapter is built for every question, so its answer state starts fresh.
            idiomAdapter = IdiomAdapter(R.layout.adapter_idiom, charList)
            idiomAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
            binding.examinationIdiomRv.layoutManager = GridLayoutManager(attachedActivity,4)
            binding.examinationIdiomRv.adapter = idiomAdapter
            // The decoration is added only on the first draw; without the check each question
            // would stack another spacing.
            if (binding.examinationIdiomRv.itemDecorationCount == 0) {
                binding.examinationIdiomRv.addItemDecoration(GridSpacingItemDecoration(4, resources.getDimension(R.dimen.dp_15).toInt(),false))
            }
            binding.answer1Tv.text = topics[0]
            binding.answer2Tv.text = topics[1]
            binding.answer1Tv.onClick {
                currentQuestion?.run {
                    setAnswerButtonsEnabled(false)
                    // The answer field holds the index of the correct topic, 0 for the first
                    // button.
                    val isRight = answer == 0
                    applyAnswerStyle(isRight,binding.answer1Tv,binding.answerStatus1Iv)
                    // The adapter receives the result and the chosen text, then redraws all cells
                    // to show it.
                    idiomAdapter?.apply {
                        answerResult = isRight
                        unknownText = topics[0]?:""
                        notifyDataSetChanged()
                    }
                    updateProgress(isRight)
                }
            }
            binding.answer2Tv.onClick {
                currentQuestion?.run {
                    setAnswerButtonsEnabled(false)
                    val isRight = answer == 1
                    applyAnswerStyle(isRight,binding.answer2Tv,binding.answerStatus2Iv)
                    idiomAdapter?.apply {
                        answerResult = isRight
                        unknownText = topics[1]?:""
                        notifyDataSetChanged()
                    }
                    updateProgress(isRight)
                }
            }
            binding.examinationPreviousTv.setOnClickListener {
                // Below zero the index is put back to 0 and the method returns early, so the
                // buttons keep their answered state.
                pageIndex--
                if(pageIndex<0){
                    pageIndex = 0
                    Toast.makeText(attachedActivity, "已经是第一题了", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                resetAnswerButtons()
                setAnswerButtonsEnabled(true)
                showCurrentQuestion()
            }
            binding.examinationNextTv.setOnClickListener {
                // On the last question the index stays where it is, and the same question is drawn
                // again with buttons re-enabled.
                if (pageIndex < idiomList.size -1) pageIndex++
                resetAnswerButtons()
                setAnswerButtonsEnabled(true)
                showCurrentQuestion()
            }
        }
    }

    /**
     * Only correct answers count. When the count reaches questionsPerLevel, the level is raised
     * and saved and the count drops to 0. With 19 correct, one more saves level 2 over 1 and
     * stores 0; the hint then shows 20 remaining toward level 3.
     */
    private fun updateProgress(isRight: Boolean) {
        if (isRight){
            answerRightCount++
            if (answerRightCount == questionsPerLevel ){
                AppPrefs.putInt("STUDY_LEVEL",++studyLevel)
                AppPrefs.putInt("ANSWER_RIGHT_NUM",0)
                answerRightCount = 0
                showStudyLevel()
                binding.examinationNumTv.text =  String.format(App.instance.resources.getString(R.string.examination_level_hint_text),questionsPerLevel,studyLevel+1)
            }else {
                AppPrefs.putInt("ANSWER_RIGHT_NUM",answerRightCount)
                binding.examinationNumTv.text =  String.format(App.instance.resources.getString(R.string.examination_level_hint_text),questionsPerLevel - answerRightCount,studyLevel+1)
            }
        }
    }

    /**
     * Same layout as the study day: the level number is enlarged and the suffix keeps the normal
     * size.
     */
    private fun showStudyLevel() {
        val ss = SpannableStringBuilder()
        val spanStart = ss.length
        ss.append(studyLevel.toString()).also {
            ss   .setSpan(AbsoluteSizeSpan(resources.getDimension(R.dimen.dp_20).toInt()),
                spanStart
                ,it.length
                ,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.append("级")
        }
        binding.studyLevelTv.text = ss
    }

    /**
     * Type defaults to 0; the count is passed through to the presenter.
     */
    private fun startLoadQuestions(type: Int = 0 ,count: Int) = mPresenter.getIdiomList(type,count)


    override fun showError() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * Blocks a second answer to the same question until navigation re-enables the buttons.
     */
    fun setAnswerButtonsEnabled(enable: Boolean) {
        binding.answer1Tv.isEnabled = enable
        binding.answer2Tv.isEnabled = enable
    }

    /**
     * Shows right or wrong on one button by setting its colour, background and status icon, and
     * makes that icon visible.
     */
    private fun applyAnswerStyle(
        isRight: Boolean,
        textAnswer: TextView,
        answerStatus: ImageView
    ) {
        if (isRight) {
            textAnswer.setTextColor(ContextCompat.getColor(App.instance, R.color.color_4fc6a5))
            textAnswer.setBackgroundResource(R.drawable.bg_answer_right)
            answerStatus.setImageResource(R.drawable.ic_answer_right)
        } else {
            textAnswer.setTextColor(ContextCompat.getColor(App.instance, R.color.color_f45347))
            textAnswer.setBackgroundResource(R.drawable.bg_answer_wrong)
            answerStatus.setImageResource(R.drawable.ic_answer_wrong)
        }
        answerStatus.visibility = View.VISIBLE
    }

    /**
     * Restores both buttons to the idle look so a newly drawn question shows no earlier result.
     */
    fun resetAnswerButtons() {
        binding.answer1Tv.apply {
            setBackgroundResource(R.drawable.bg_answer_idel)
            setTextColor(ContextCompat.getColor(App.instance, R.color.color_76b6e4))
            binding.answerStatus1Iv.visibility = View.GONE    // 隐藏状态图标
        }
        binding.answer2Tv.apply {
            setBackgroundResource(R.drawable.bg_answer_idel)
            setTextColor(ContextCompat.getColor(App.instance, R.color.color_76b6e4))
            binding.answerStatus2Iv.visibility = View.GONE
        }
    }

}
