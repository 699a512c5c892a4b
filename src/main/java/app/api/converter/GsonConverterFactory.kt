/*
 * Supplies Retrofit with Gson-based request and response converters for every type, both sharing
 * the one configured Gson instance.
 */
package app.api.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonConverterFactory constructor(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // Never returns null, so this factory claims every body type; the adapter is cast
        // unchecked to Any.
        return RequestBodyConverter<Any>(gson, gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return ResponseBodyConverter<Any>(gson, gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>)
    }

}
