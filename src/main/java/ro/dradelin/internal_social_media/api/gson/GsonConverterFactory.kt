/*
 * Lets Retrofit convert every request and response body with one Gson instance, whatever the
 * declared type or annotations.
 */
package ro.dradelin.internal_social_media.api.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    private val jsonMediaType: MediaType = "application/json; charset=UTF-8".toMediaType()
    /**
     * A single converter serves all request types, since serialisation depends only on the
     * object's runtime value.
     */
    private val gsonRequestBodyConverter: Converter<Any, RequestBody> = Converter { gson.toJson(it).toRequestBody(jsonMediaType) }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // This never returns null, so Retrofit never consults converter factories added after this
        // one.
        return GsonResponseBodyConverter<Any>(gson, type)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<Any, RequestBody> {
        return gsonRequestBodyConverter
    }

    private class GsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val type: Type
    ) : Converter<ResponseBody, T?> {
        override fun convert(value: ResponseBody): T? {
            // The whole body is read into a string first; Gson returns null for an empty string,
            // which is why the result type is nullable.
            return gson.fromJson(value.string(), TypeToken.get(type).type)
        }
    }
}
