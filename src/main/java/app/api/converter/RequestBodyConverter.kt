/*
 * Serializes an outgoing value to UTF-8 JSON through the type's Gson adapter and wraps the bytes
 * as a JSON request body.
 */
package app.api.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class RequestBodyConverter<T> : Converter<T, RequestBody> {

    companion object {
        val UTF_8 = Charset.forName("UTF-8")
    }

    private val gson: Gson
    private val adapter: TypeAdapter<T>

    constructor(gson: Gson, adapter: TypeAdapter<T>) {
        this.gson = gson
        this.adapter = adapter
    }

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        // Gson's own writer carries its settings, such as writing nulls.
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer into the buffer; reading before this could yield empty or
        // partial JSON.
        jsonWriter.close()
        val content = buffer.readByteString()
        return content.toRequestBody("application/json; charset=UTF-8".toMediaType())
     }
}
