/*
 * Unwraps each ApiResponse item and passes its data to the callback, skipping items whose data is
 * null; errors run the base handling before onFailure, and completion goes straight to onComplete.
 */
package app.mvp.data.observer

import app.base.ui.DataCallback
import app.base.ui.ErrorObserver
import app.api.ApiResponse

class DataObserver(val callback: DataCallback<Any>) : ErrorObserver<Any>() {

    override fun onNext(t: Any) {
        // Throws ClassCastException unless every item is an ApiResponse.
        val result = t as ApiResponse<*>
        val data = result.data
        if (data != null) {
            callback.onData(data)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        callback.onFailure()
    }

    override fun onComplete() {
        callback.onComplete()
    }

}
