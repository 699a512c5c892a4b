/*
 * Forwards stream events to the presenter's DetailView, ignoring the data itself; calls do nothing
 * once the view is gone.
 */
package app.mvp.detail.presenter

import app.base.ui.DataCallback

class DetailCallback(val presenter: DetailPresenter) : DataCallback<Any> {

    override fun onData(data: Any) {
        presenter.view?.showDetail()
    }

    override fun onFailure() {
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideLoading()
    }

}
