/*
 * Shows subjects of one type one at a time, with the type and the screen title taken from the
 * launching intent. initView sets up the status bar and back button, then loads the subjects
 * through an RxJava chain: MessageLoader runs on the io scheduler and the result reaches the main
 * thread through a SubjectListSubscriber wrapping a SubjectListCallback around the presenter.
 * showSubjects stores the results in subjectList, renders the entry at page and only then wires
 * the previous and next buttons to listeners that are given this activity. page and subjectList
 * are exposed as plain public fields, so code handed the activity can read and change them.
 */
package com.pelvirio.wswdw.module.study.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import app.study.listener.StudyLayoutRunnable
import app.study.listener.StudyNextListener
import app.study.listener.StudyPrevListener
import app.data.query.MessageLoader
import app.data.query.SubjectEntity
import app.data.query.SubjectListSubscriber
import app.subject.presenter.SubjectListCallback
import app.subject.presenter.SubjectPresenter
import app.api.callback.StudyDetailView
import app.common.LogUtil
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.databinding.ActivityStudyDetailBinding
import com.pelvirio.wswdw.module.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util.ViewUtil
import java.util.ArrayList

class StudyDetailActivity : BaseActivity<ActivityStudyDetailBinding, StudyDetailView, SubjectPresenter>(), StudyDetailView {
    /**
     * Index into subjectList of the subject showCurrentPage renders; starts at the first loaded
     * subject.
     */
    @JvmField
    var page = 0
    @JvmField
    val subjectList = ArrayList<SubjectEntity>()

    override fun createPresenter() = SubjectPresenter()

    override fun createBinding(): ActivityStudyDetailBinding {
        return ActivityStudyDetailBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // System bar setup
        val systemBar = ImmersionBar.with(this)
        systemBar.statusBarColor(R.color.transparent)
        systemBar.statusBarDarkFont(true, 0.2f)
        systemBar.fitsSystemWindows(true)
        systemBar.keyboardEnable(false)
        systemBar.init()
        binding.detailSubTitleTv.text = intent.getStringExtra("title")
        ViewUtil.setOnClick(binding.backIv) { finish() }
        // Chooses which subjects MessageLoader queries, falling back to DEFAULT_TYPE (0) when the
        // extra is absent.
        val type: Int = intent.getIntExtra("type", DEFAULT_TYPE)
        // Loading starts only while the presenter has a view attached; otherwise no query runs and
        // the screen keeps just its title.
        if (presenter.view != null) {
            presenter.view?.showLoading()
            val listener = SubjectListCallback(presenter)
            // Query the subjects of this type and hand the result to the presenter
            Observable.create(MessageLoader(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubjectListSubscriber(listener))
        }
    }

    override fun showSubjects(subjects: List<SubjectEntity>?) {
        if (null != subjects && subjects.isNotEmpty()) {
            LogUtil.log(subjects.toString())
            // Appends rather than replaces, so a second delivery would be added after the first
            // batch.
            subjectList.addAll(subjects)
            // Runs only with a non-empty list, so index 0 exists when page is still at its start
            // value.
            showCurrentPage()
            binding.detailPreviousPageTv.setOnClickListener(StudyPrevListener(this))
            binding.detailNextPageTv.setOnClickListener(StudyNextListener(this))
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    fun showCurrentPage() {
        val subjectEntity = subjectList[page]
        binding.detailTitleTv.text = subjectEntity.title
        if (!TextUtils.isEmpty(subjectEntity.author)) {
            binding.detailAuthorTv.text = subjectEntity.author
            binding.detailAuthorTv.visibility = View.VISIBLE
        } else {
            binding.detailAuthorTv.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(subjectEntity.content)) {
            // Puts a line break after each full-width full stop so every sentence starts on its
            // own line, e.g. "A。B。" becomes "A。\nB。\n".
            val content: String = subjectEntity.content.replace("。", "。\n")
            binding.detailContentTv.text = content
        } else {
            binding.detailContentTv.text = ""
        }
        // Queued on the container rather than run here, so the runnable sees the view after the
        // new title, author and content have been applied.
        binding.detailContentLl.post(StudyLayoutRunnable(this))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
