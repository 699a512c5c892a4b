/*
 * Builds one Retrofit setup when the companion's instance is created, and hands out ApiService
 * proxies from it. The init block makes the body-level logger and Gson, then an OkHttp client with
 * 15-second timeouts and no connection retry, then Retrofit with RxJava2 adapters and the custom
 * converter factory.
 */
package app.api

import app.api.converter.GsonConverterFactory
import app.net.interceptor.HeaderInterceptor
import app.net.interceptor.NetLogger
import app.net.interceptor.RequestEncryptInterceptor
import app.net.interceptor.ResponseDecryptInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient private constructor() {

    companion object Holder {
        val instance = RetrofitClient()
    }

    private lateinit var retrofit: Retrofit

    /**
     * Each call builds a new proxy over the same Retrofit, so callers may keep it or ask again.
     */
    fun createService(): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    private val loggingInterceptor: HttpLoggingInterceptor

    private val gson: Gson


    init {
        loggingInterceptor = HttpLoggingInterceptor(NetLogger())
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        gson = GsonBuilder()
                .serializeNulls()
                .setLenient()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()

        // Interceptors run in the order added, so logging, added last, sees the request after the
        // three others and the response before them.
        val okHttpClient = OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(RequestEncryptInterceptor())
                .addInterceptor(ResponseDecryptInterceptor())
                .addInterceptor(loggingInterceptor)
                .build()
        // A system property can replace the default base URL; Retrofit rejects a base URL whose
        // path does not end with a slash.
        retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("nlxfw.api.baseUrl", "https://www.api-host.example/svc/wz-nlxfw/api/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory(gson))
                .build()
    }
}
