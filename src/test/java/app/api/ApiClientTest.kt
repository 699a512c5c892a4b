/*
 * Robolectric tests that run the app's RetrofitClient against the server from
 * ApiServerStub.shared(). They check the outgoing headers, the encrypted POST body, and how
 * ResultObserver reacts to code 444, other error codes, empty answers and a missing network. The
 * retrofit helper reads the singleton's private Retrofit by reflection and rebuilds it with a
 * recording interceptor that stores each request in sent and can answer with canned JSON.
 * fetchUserInfo subscribes a ResultObserver around callback, which appends to failures on every
 * onFailure. The assertions read failures, AppPrefs, toasts and started activities directly after
 * subscribe returns. setUp must run first so that baseUrl names the running server.
 */
package app.api

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.api.server.ApiServerStub
import app.base.ui.DataCallback
import app.common.AesDecryptor
import app.common.AppPrefs
import app.data.model.LoginQuitInfoEntity
import app.mvp.data.observer.ResultObserver
import com.google.gson.Gson
import com.pelvirio.nlxfw.R
import com.pelvirio.wswdw.module.home.ui.SplashActivity
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit

/** Job 12: the app's RetrofitClient against the API stand-in (tokens from stubs/server/users.txt). */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * Root URL of the shared server, used to build the raw POST URL by hand.
     */
    private lateinit var baseUrl: String
    /**
     * Last request the recording interceptor saw; stays null for calls made through
     * RetrofitClient's own service, which has no such interceptor.
     */
    private var sent: Request? = null
    /**
     * Holds one "failure" entry per onFailure call, so its size counts the failed calls.
     */
    private val failures = mutableListOf<String>()
    /**
     * Only failures are recorded; data and completion are ignored because the tests read outcomes
     * from prefs, toasts and started activities.
     */
    private val callback = object : DataCallback<LoginQuitInfoEntity> {
        override fun onFailure() { failures += "failure" }
        override fun onData(data: LoginQuitInfoEntity) {}
        override fun onComplete() {}
    }

    @Before
    fun setUp() {
        // Starts or reuses the server and keeps its URL; the app's Retrofit is expected to point
        // at the same server.
        baseUrl = ApiServerStub.shared()
    }

    /** The app's Retrofit with one more interceptor last: it records the request as it leaves, and answers [fake] instead of the server when given. */
    private fun retrofit(fake: String? = null): Retrofit {
        // Reflection on the private field named "retrofit"; renaming that field breaks every test
        // that uses this helper.
        val field = RetrofitClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
        val retrofit = field.get(RetrofitClient.instance) as Retrofit
        // newBuilder keeps the app's interceptors and appends this one after them, so sent already
        // carries their headers and body changes.
        val client = (retrofit.callFactory() as OkHttpClient).newBuilder().addInterceptor(Interceptor { chain ->
            sent = chain.request()
            // With no fake, the request goes to the server. Otherwise a 200 response is built
            // around fake, so the app's response handling runs on that text without any network.
            if (fake == null) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(fake.toResponseBody("application/json".toMediaType())).build()
        }).build()
        // Only the client is swapped; the base URL and converter factories of the app's Retrofit
        // are kept.
        return retrofit.newBuilder().client(client).build()
    }

    private fun fetchUserInfo(retrofit: Retrofit? = null) {
        // With no argument the app's own service is used, so the whole real chain runs but sent is
        // not updated.
        val service = retrofit?.create(ApiService::class.java) ?: RetrofitClient.instance.createService()
        service.fetchUserInfo().subscribe(ResultObserver(callback))
    }

    @Test
    fun getSendsTheHeadersAndReadsTheDecryptedAnswer() {
        // Stored before the call because the token header is read from this preference.
        AppPrefs.putString("USER_TOKEN", "tk-demo-0001")
        // blockingFirst bypasses ResultObserver and returns the converted ApiResponse, which shows
        // that decryption and parsing succeeded.
        val answer = retrofit().create(ApiService::class.java).fetchUserInfo().blockingFirst()
        assertEquals("1", answer.code)
        // These are the figures the server holds for this token: 12 days, 3.5 and 20.75.
        // SettingsTest shows the same figures in its logout dialog.
        assertEquals(LoginQuitInfoEntity(12, 3.5f, 20.75f), answer.data)
        val request = sent!!
        assertEquals("tk-demo-0001", request.header("token"))
        assertEquals("android", request.header("platform"))
        assertEquals("YOUR_APP_ID", request.header("appId"))
        // Without the privacy agreement no device id is looked up.
        assertEquals("ffffffffffffffffffffffff", request.header("deviceCode"))
        // Only the sign of the timestamp is checked, since its exact value changes on every run.
        assertTrue(request.header("ts")!!.toLong() > 0)
        // Only the length is checked: 36 characters, the size of a canonical hyphenated UUID
        // string.
        assertEquals(36, request.header("requestId")!!.length)
    }

    @Test
    fun postBodyLeavesEncryptedAndTheServerAcceptsIt() {
        AppPrefs.putString("USER_TOKEN", "tk-demo-0003")
        // The raw OkHttp client is used so that an arbitrary JSON body can be posted without going
        // through ApiService.
        val client = retrofit().callFactory() as OkHttpClient
        // The Chinese text checks that the UTF-8 bytes survive encryption and decryption.
        val json = """{"reason":"不再使用","id":7}"""
        val response = client.newCall(Request.Builder().url(baseUrl + "login/halt")
            .post(json.toRequestBody("application/json; charset=UTF-8".toMediaType())).build()).execute()
        // Reads the body as it left the app's interceptors, which is the encrypted form.
        val wire = Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8()
        assertNotEquals(json, wire)
        // The wire text differs from the JSON but decrypts back to it exactly.
        assertEquals(json, AesDecryptor.decrypt(wire))
        val answer = Gson().fromJson(response.body!!.string(), ApiResponse::class.java)
        // Code "1" means the server decrypted and accepted the body.
        assertEquals("1", answer.code)
    }

    @Test
    fun code444ClearsTheStoreAndRestartsAtTheSplashScreen() {
        // The server answers this token with code 444.
        AppPrefs.putString("USER_TOKEN", "tk-closed-0004")
        fetchUserInfo()
        assertEquals(listOf("failure"), failures)
        // Code 444 empties the stored token.
        assertEquals("", AppPrefs.getString("USER_TOKEN"))
        // Pops the next activity start recorded on the application.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // The flags must be exactly these two. A start from a non-activity context needs NEW_TASK,
        // and CLEAR_TASK drops the screens that were open.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
        // Code 444 shows no toast; the restart alone reports it.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun otherCodeToastsTheServerMessage() {
        // An unknown token gets an error whose message is toasted, and the token is left in place.
        AppPrefs.putString("USER_TOKEN", "tk-nobody")
        fetchUserInfo()
        assertEquals(listOf("failure"), failures)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals("tk-nobody", AppPrefs.getString("USER_TOKEN"))
        // Without a message the generic network error is shown.
        fetchUserInfo(retrofit("""{"code":"500","data":null}"""))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_network_error),
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyAnswerFailsWithoutToast() {
        // Per WireRulesTest, an empty body and a literal "null" both become ApiException code
        // 10000. Each one fails once here and shows no toast.
        fetchUserInfo(retrofit(""))
        fetchUserInfo(retrofit("null"))
        assertEquals(listOf("failure", "failure"), failures)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun offlineToastsTheOfflineText() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network info makes the device look offline before any request is
        // made.
        shadowOf(manager).setActiveNetworkInfo(null)
        AppPrefs.putString("USER_TOKEN", "tk-demo-0001")
        fetchUserInfo()
        // Only the presence of a failure is checked here, not how many were recorded.
        assertTrue(failures.isNotEmpty())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_network_offline),
            ShadowToast.getTextOfLatestToast())
    }
}
