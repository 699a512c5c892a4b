/*
 * Replaces the body of each POST request with its AES-encrypted, Base64-encoded form before
 * sending. Non-POST requests, POSTs without a body and multipart uploads pass through unchanged. A
 * failure while reading or rebuilding the body sends the original request instead. The new body
 * keeps the original media type and gains a UTF-8 charset when none was declared.
 */
package app.net.interceptor

import app.common.Base64Codec
import app.common.LogUtil
import com.qb.secret.CipherUtil
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class RequestEncryptInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        var request = realChain.request()
        val UTF8 = Charset.forName("UTF-8")
        // The method is lowercased and trimmed before the comparison, so any casing of POST
        // matches.
        if (request.method.toLowerCase(Locale.ROOT).trim() == "post") { //只对POST请求加密
            val requestBody = request.body
            if (requestBody != null) {
                var contentType: MediaType? = requestBody.contentType()
                var charset = UTF8
                if (contentType != null) {
                    charset = contentType.charset(UTF8)
                    // Any multipart type, for example multipart/form-data, is sent without its
                    // body being read or encrypted.
                    if (contentType.type.toLowerCase(Locale.ROOT) == "multipart") {//POST上传文件
                        return chain.proceed(request)
                    }
                }
                try {
                    val buffer = Buffer()
                    // The body is copied into a buffer and decoded with its declared charset, or
                    // with UTF-8 when none is declared; surrounding whitespace is trimmed before
                    // encryption.
                    requestBody.writeTo(buffer)
                    val originParams = buffer.readString(charset).trim() //原文
                    LogUtil.debug("POST传参：$originParams")
                    var encryptParams = ""
                    try {
                        // The plaintext is encoded as UTF-8 before encryption, whatever charset
                        // was used to read it.
                        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                        val secretKey = CipherUtil.getSecretKey("NLXFW")
                        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES"))
                        encryptParams = Base64Codec.encode(cipher.doFinal(originParams.toByteArray(Charsets.UTF_8)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Chooses the charset for the Base64 text. If the media type names none, UTF-8
                    // is used and added to the type, so application/json becomes application/json;
                    // charset=utf-8. A declared charset is kept and used. With no media type, the
                    // new body has none and is encoded as UTF-8.
                    var mediaType: MediaType? = contentType
                    charset = Charsets.UTF_8
                    if (contentType != null) {
                        val contentCharset = contentType.charset(null)
                        if (contentCharset == null) {
                            mediaType = "$contentType; charset=utf-8".toMediaTypeOrNull()
                        } else {
                            charset = contentCharset
                        }
                    }
                    val result = encryptParams.toByteArray(charset)
                    val encryptBody: RequestBody = result.toRequestBody(mediaType, 0, result.size)
                    val builder = request.newBuilder()
                    // post replaces the body and keeps the POST method, URL and headers copied by
                    // newBuilder.
                    builder.post(encryptBody)
                    request = builder.build()
                } catch (e: Exception) {
                    LogUtil.error("加密异常====》$e")
                    // request has not been reassigned at this point, so the original, unencrypted
                    // request is forwarded.
                    return chain.proceed(request)
                }
            }
        }
        return chain.proceed(request)
    }

}
