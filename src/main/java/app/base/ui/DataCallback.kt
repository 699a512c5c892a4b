package app.base.ui

/**
 * 数据请求回调
 */
interface DataCallback<in T> {
    //请求异常(失败)
    fun onFailure()
    //请求数据
    fun onData(data: T)
    //请求完成
    fun onComplete()
}
