/*
 * Presenter holding a DetailView weakly, plus an ObserverHolder in call.
 */
package app.mvp.detail.presenter

import app.base.ui.WeakViewHolder
import app.mvp.data.observer.ObserverHolder
import app.mvp.detail.view.DetailView

class DetailPresenter : WeakViewHolder<DetailView>() {

    val call: ObserverHolder = ObserverHolder()
}
