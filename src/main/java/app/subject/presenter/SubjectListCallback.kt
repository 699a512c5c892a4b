/*
 * Routes subject-list results to the StudyDetailView the presenter currently holds. Data shows the
 * subjects, failure shows an error and completion hides the loading state.
 */
package app.subject.presenter

import app.base.ui.DataCallback
import app.data.query.SubjectEntity

/**
 * 类目列表的数据回来
 */
class SubjectListCallback(private val presenter: SubjectPresenter) : DataCallback<List<SubjectEntity>> {

    override fun onFailure() {
        // When the presenter holds no view, ?. skips the update.
        SubjectPresenter.getCurrentSubject(presenter)?.showError()
    }

    override fun onData(records: List<SubjectEntity>) {
        SubjectPresenter.getCurrentSubject(presenter)?.showSubjects(records)
    }

    override fun onComplete() {
        SubjectPresenter.getCurrentSubject(presenter)?.hideLoading()
    }

}
