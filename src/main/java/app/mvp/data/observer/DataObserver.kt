package app.mvp.data.observer

import app.base.ui.DataCallback
import app.base.ui.ErrorObserver
import app.net.BaseResponse

class DataObserver(val callback: DataCallback<Any>) : ErrorObserver<Any>() {

    /**
     * A null data field yields no onData call, so only onComplete follows.
     */
    override fun onNext(t: Any) {
        // Throws ClassCastException unless every item is a BaseResponse.
        val result = t as BaseResponse<*>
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
