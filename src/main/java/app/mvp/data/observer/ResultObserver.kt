/*
 * Unwraps each ApiResponse and hands its data, as LoginQuitInfoEntity, to the callback; errors run
 * the base handling before onFailure.
 */
package app.mvp.data.observer

import app.base.ui.DataCallback
import app.base.ui.ErrorObserver
import app.data.model.LoginQuitInfoEntity
import app.api.ApiResponse

class ResultObserver(val callback: DataCallback<LoginQuitInfoEntity>) : ErrorObserver<Any>() {

    override fun onNext(t: Any) {
        val result = t as ApiResponse<*>
        // A null data casts to null and the item is dropped; non-null data of another type throws
        // ClassCastException.
        val data = result.data as LoginQuitInfoEntity?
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
