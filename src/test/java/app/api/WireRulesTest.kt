/*
 * Plain JUnit checks of two helpers the API client relies on, run without Robolectric or a server.
 * convert passes a body through GsonConverterFactory's response converter for
 * ApiResponse<LoginQuitInfoEntity>. apiError requires that the converter throw ApiException and
 * returns it. The Base64 test compares Base64Codec with java.util.Base64 in both directions.
 */
package app.api

import app.api.converter.GsonConverterFactory
import app.common.Base64Codec
import app.data.model.LoginQuitInfoEntity
import app.net.exception.ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Retrofit
import java.util.Base64
import java.util.Random

/** The rules the API client rests on: the response envelope check and Base64 (AES round trip: ApiClientTest). */
class WireRulesTest {

    private fun convert(body: String): Any? {
        // A parameterized type is needed so that Gson fills data as LoginQuitInfoEntity rather
        // than as a map.
        val type = TypeToken.getParameterized(ApiResponse::class.java, LoginQuitInfoEntity::class.java).type
        // The Retrofit is only an argument to the factory; its base URL is never contacted.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        return GsonConverterFactory(Gson()).responseBodyConverter(type, emptyArray(), retrofit)!!.convert(body.toResponseBody())
    }

    private fun apiError(body: String): ApiException {
        try {
            convert(body)
        } catch (e: ApiException) {
            return e
        }
        fail("no ApiException for $body")
        // fail always throws AssertionError; this line exists only so the function has no path
        // that ends without a return.
        throw AssertionError()
    }

    @Test
    fun envelopeCheck() {
        val ok = convert("""{"code":"1","data":{"loginDay":2,"amount":1.5,"totalAmount":4.0},"msg":"ok"}""") as ApiResponse<*>
        assertEquals(LoginQuitInfoEntity(2, 1.5f, 4.0f), ok.data)
        val refused = apiError("""{"code":"444","data":null,"msg":"账号已注销"}""")
        assertEquals("444", refused.errorCode)
        assertEquals("账号已注销", refused.msg)
        // Success is the string "1" only.
        assertEquals("0", apiError("""{"code":"0","data":{"loginDay":1},"msg":"no"}""").errorCode)
        val noMsg = apiError("""{"code":"500"}""")
        assertEquals("500", noMsg.errorCode)
        assertNull(noMsg.msg)
        // An empty body and the text "null" have no envelope, and both map to code "10000".
        assertEquals("10000", apiError("").errorCode)
        assertEquals("10000", apiError("null").errorCode)
    }

    @Test
    fun base64RoundTripsAndMatchesTheStandardAlphabet() {
        // The fixed seed repeats the same bytes on every run. Lengths 0 to 66 cover each remainder
        // modulo 3, and so every padding case, including the empty input.
        val random = Random(6)
        for (length in 0..66) {
            val raw = ByteArray(length).also(random::nextBytes)
            val encoded = Base64Codec.encode(raw)
            assertEquals(Base64.getEncoder().encodeToString(raw), encoded)
            assertArrayEquals(raw, Base64Codec.decode(encoded))
        }
        // Null input gives null rather than an empty string.
        assertNull(Base64Codec.encode(null))
    }
}
