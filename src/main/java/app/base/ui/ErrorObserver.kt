/*
 * Base RxJava Observer that logs any stream failure and reacts to API error codes, with empty
 * onNext and onComplete for subclasses to override. Subclasses call super.onError first so this
 * handling runs before their own failure callback. onSubscribe checks connectivity and, when
 * offline, pushes an ApiException through onError itself. The disposable is never disposed there,
 * so the upstream request still goes ahead.
 */
package app.base.ui

import android.content.Intent
import android.text.TextUtils
import app.common.Analytics
import app.common.AppPrefs
import app.common.LogUtil
import app.common.NetworkUtil
import app.glide.UserStore
import app.net.exception.ApiException
import app.util.ViewUtil
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.App
import com.pelvirio.wswdw.module.home.ui.SplashActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.io.IOException

/**
 * 网络请求基类(封装异常处理)
 */
open class ErrorObserver<T> : Observer<T> {

    override fun onNext(t: T) {
    }

    override fun onError(throwable: Throwable) {
        throwable.message?.run {
            LogUtil.logInfo(this)
        }
        // HttpException and IOException are only logged, so nothing is shown to the user for them
        // here.
        when (throwable) {
            is HttpException -> {
                throwable.message ?.run{ LogUtil.logError(this) }
            }
            is IOException -> {
                throwable.message ?.run{ LogUtil.logError(this) }
            }
            is ApiException -> {
                LogUtil.logError("Api接口返回错误")
                // Codes are matched as strings; any other code shows a toast, using msg or the
                // generic network error text when msg is null.
                when (throwable.errorCode) {
                    "444" -> {
                        // Code 444 removes the stored user and clears all stored preferences before
                        // restarting.
                        UserStore.user = null
                        AppPrefs.mmkv?.clearAll()
                        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
                            Analytics.sdk.logout()
                            LogUtil.logInfo("eventId logout")
                        }

                        //退出所有已打开的页面\进入启动页
                        val intent = Intent(App.instance, SplashActivity::class.java)
                        // NEW_TASK is needed because the start comes from the application context,
                        // and CLEAR_TASK drops every open screen.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        App.instance.startActivity(intent)
                    }
                    "10000" -> {
                        LogUtil.logError("Api接口返回数据为空")
                    }
                    else -> {
                        val msg: String = throwable.msg ?: App.instance.getString(R.string.common_network_error)
                        ViewUtil.showToast(msg)
                    }
                }
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        if (!NetworkUtil.isNetworkAvailable()) {
            // This is dispatched through the overridable onError, so subclass handling such as
            // onFailure runs for offline errors too.
            onError(ApiException("11", App.instance.getString(R.string.common_network_offline), null))
        }
    }

    override fun onComplete() {
    }

}
