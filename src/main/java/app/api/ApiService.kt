/*
 * Retrofit endpoints, relative to the client's base URL, each returning an RxJava Observable that
 * emits the decoded response envelope.
 */
package app.api

import app.data.model.LoginQuitInfoEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    /**
     * 注销
     */
    @POST("login/halt")
    fun logout(): Observable<ApiResponse<Any>>

    /**
     * 退出登录
     */
    @GET("login/quit/userInfo")
    fun fetchUserInfo(): Observable<ApiResponse<LoginQuitInfoEntity>>


}
