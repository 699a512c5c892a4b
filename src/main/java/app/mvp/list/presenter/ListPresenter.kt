package app.mvp.list.presenter

import app.base.ui.WeakViewHolder
import app.common.SchedulerTransformer
import app.db.query.ListFactory
import app.db.query.ListObserver
import app.db.query.QuestionQueryOnSubscribe
import io.reactivex.Observable
import app.mvp.list.view.ListView

/**
 * List presenter whose view is held weakly.
 */
class ListPresenter : WeakViewHolder<ListView>() {
    val call: ListFactory = ListFactory()

    /**
     * Loads up to count questions of the given type (the quiz passes 0) off the main
     * thread and delivers them to the view.
     */
    fun getIdiomList(type: Int, count: Int) {
        Observable.create(QuestionQueryOnSubscribe(type, count)).compose(SchedulerTransformer.INSTANCE)
            .subscribe(ListObserver(ListCallback(this)))
    }
}
