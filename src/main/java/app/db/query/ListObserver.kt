/*
 * Feeds a list DataCallback: each item is cast unchecked to a list of AnswerEntity, and errors run
 * the base handling before onFailure.
 */
package app.db.query

import app.base.ui.DataCallback
import app.base.ui.ErrorObserver
import app.data.model.AnswerEntity

class ListObserver(val callback: DataCallback<List<AnswerEntity>>) : ErrorObserver<Any>() {

    override fun onNext(t: Any) {
        @Suppress("UNCHECKED_CAST")
        callback.onData(t as List<AnswerEntity>)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        callback.onFailure()
    }

    override fun onComplete() {
        callback.onComplete()
    }
}
