/*
 * Checks the envelope's code before decoding: success bodies are parsed into the requested type,
 * and anything else becomes an ApiException.
 */
package app.api.converter

import app.api.ApiResponse
import app.net.exception.ApiException
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class ResponseBodyConverter<T> : Converter<ResponseBody, T> {

    companion object {
        val UTF_8 = Charset.forName("UTF-8")
    }

    private val gson: Gson
    private val adapter: TypeAdapter<T>

    internal constructor(gson: Gson, adapter: TypeAdapter<T>) {
        this.gson = gson
        this.adapter = adapter
    }

    override fun convert(value: ResponseBody): T? {
        val responseString = value.string()
        // The text is parsed once as a raw envelope just to read code, msg and data.
        val tempResponse: ApiResponse<Any>? =
            gson.fromJson(responseString, ApiResponse::class.java) as ApiResponse<Any>?

        if (responseString.isEmpty() || tempResponse == null) {
            // An empty body or a JSON null yields no envelope and becomes error code 10000.
            value.close()
            throw ApiException("10000",null,null)
        }
        // Only code "1" means success; the same text is decoded again with the typed adapter, so T
        // is the full envelope, such as ApiResponse<LoginQuitInfoEntity>.
        return if (tempResponse.code == "1") {
            val mediaType = value.contentType()
            val charset = mediaType?.charset(UTF_8) ?: UTF_8
            val inputStream = ByteArrayInputStream(responseString.toByteArray(charset))
            val inputStreamReader = InputStreamReader(inputStream, charset)
            try {
                adapter.read(gson.newJsonReader(inputStreamReader))
            } finally {
                value.close()
            }
        } else {
            value.close()
            // For example {"code":"2","msg":"x"} throws ApiException("2", "x", null).
            throw ApiException(tempResponse.code, tempResponse.errorMessage,tempResponse.data)
        }
    }
}
