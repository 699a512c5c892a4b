/*
 * Routes list results to showList, failures to showError and completion to hideLoading; a released
 * view makes every call a no-op.
 */
package app.mvp.list.presenter

import app.base.ui.DataCallback
import app.data.model.AnswerEntity

class ListCallback(val presenter: ListPresenter) : DataCallback<List<AnswerEntity>> {

    override fun onData(data: List<AnswerEntity>) {
        presenter.view?.showList(data)
    }

    override fun onFailure() {
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideLoading()
    }

}
