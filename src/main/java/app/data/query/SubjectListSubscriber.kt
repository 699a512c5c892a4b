/*
 * Passes stream events on to a DataCallback. Each emitted value is cast to a subject list and
 * handed over, errors go through the base handler before onFailure, and completion is forwarded.
 */
package app.data.query

import app.base.ui.DataCallback
import app.base.ui.ErrorObserver

class SubjectListSubscriber(private val callback: DataCallback<List<SubjectEntity>>) : ErrorObserver<Any>() {
    override fun onComplete() {
        callback.onComplete()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        callback.onFailure()
    }

    override fun onNext(t: Any) {
        val entityList = t as List<SubjectEntity>
        callback.onData(entityList)
    }

}
