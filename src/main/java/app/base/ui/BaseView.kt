package app.base.ui

/**
 * 自定义的View基类
 */
interface BaseView {
    /**
     * 请求数据失败处理
     */
    fun showError()

    /**
     * 请求数据完成刷新成功的判断
     */
    fun hideLoading()

    /**
     * 页面加载中
     */
    fun showLoading()
}
