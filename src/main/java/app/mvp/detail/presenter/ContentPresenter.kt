/*
 * Presenter holding a ContentView weakly, plus an ObserverHolder in call.
 */
package app.mvp.detail.presenter

import app.base.ui.WeakViewHolder
import app.mvp.data.observer.ObserverHolder
import app.mvp.detail.view.ContentView

class ContentPresenter : WeakViewHolder<ContentView>() {

    val call: ObserverHolder = ObserverHolder()
}
