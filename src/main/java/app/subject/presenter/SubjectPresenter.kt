/*
 * Extends WeakViewHolder over StudyDetailView. The companion function exposes the holder's
 * nullable view so that SubjectListCallback can update it.
 */
package app.subject.presenter

import app.base.ui.WeakViewHolder
import app.data.query.SubjectListHelper
import app.api.callback.StudyDetailView

class SubjectPresenter : WeakViewHolder<StudyDetailView>() {

    companion object {
        /**
         * 获取当前的列表view
         */
        fun getCurrentSubject(presenter: SubjectPresenter): StudyDetailView? = presenter.view

    }

    /**
     * 获取数据
     */
    private val listHelper = SubjectListHelper()

}
