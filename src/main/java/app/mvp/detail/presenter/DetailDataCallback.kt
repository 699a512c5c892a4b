/*
 * Passes each LoginQuitInfoEntity to the ContentView through showContent and maps failure and
 * completion to showError and hideLoading; calls are skipped once the view is released.
 */
package app.mvp.detail.presenter

import app.base.ui.DataCallback
import app.data.model.LoginQuitInfoEntity

class DetailDataCallback(val presenter: ContentPresenter) : DataCallback<LoginQuitInfoEntity> {
    override fun onData(data: LoginQuitInfoEntity) {
        presenter.view?.showContent(data)
    }

    override fun onFailure() {
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideLoading()
    }

}
