/*
 * Runs the request first, then replaces the body of each successful response with its decrypted
 * text. The body is read whole, stripped of double quotes and passed to AesDecryptor. The
 * decrypted string, trimmed, becomes the new body with the original content type. Unsuccessful
 * responses, responses without a body and responses that fail to decrypt are returned as received.
 */
package app.net.interceptor

import app.common.AesDecryptor
import app.common.LogUtil
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.nio.charset.Charset

class ResponseDecryptInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        var response = realChain.proceed(realChain.request())
        // isSuccessful means a 2xx status; responses with other codes are returned without their
        // body being read.
        if (response.isSuccessful) {
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    // Loads the whole body into the source's buffer so it can be read in one go.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer
                    val UTF8 = Charset.forName("UTF-8")
                    var charset: Charset? = UTF8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF8)
                    }
                    // Reading a clone leaves the original buffer intact. Removing every double
                    // quote turns a JSON string body such as "abc=" into abc= before decryption.
                    val data = buffer.clone().readString(charset!!).replace("\"", "")
                    val decryptedData = AesDecryptor.decrypt(data)
                    LogUtil.debug("解密后数据:$decryptedData")
                    val newResponseBody = responseBody(contentType, decryptedData)
                    response = response.newBuilder().body(newResponseBody).build()
                } catch (e: Exception) {
                    LogUtil.error("解密异常====》$e")
                    // The body was read only through a clone, so the response returned here still
                    // has its full original body.
                    return response
                }
            } else {
                LogUtil.debug("响应体为空")
            }
        }
        return response
    }

    /**
     * Trims the decrypted text and wraps it as a body with the given media type, which may be
     * null.
     */
    private fun responseBody(type: MediaType?, content: String): ResponseBody {
        return content.trim().toResponseBody(type)
    }

}
