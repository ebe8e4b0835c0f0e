/*
 * Plugs one Gson instance into Retrofit so that request bodies are written as JSON and response
 * bodies are parsed from JSON. Each response is read as text first, so a body that fails to parse
 * can be logged before the error goes up to the caller.
 */
package ro.dradelin.agenda.api.gson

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
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger

class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {

  private val jsonMediaType: MediaType = "application/json; charset=UTF-8".toMediaType()
  /**
   * Built once and returned for every request. It ignores the declared parameter type, serializes
   * whatever object it receives by that object's runtime class, and labels the result as UTF-8
   * JSON.
   */
  private val gsonRequestBodyConverter: Converter<Any, RequestBody> = Converter { gson.toJson(it).toRequestBody(jsonMediaType) }

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit
  ): Converter<ResponseBody, *> {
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
      // string() reads the whole body and closes it, so it cannot be read a second time. The text
      // is kept in memory so the catch block below can log it.
      val stringValue = value.string()
      return try {
        val token = TypeToken.get(type)
        gson.fromJson(stringValue, token.type)
      } catch (e: Exception) {
        ExceptionLogger.logNonJSONResponseBody(stringValue)
        throw e
      }
    }
  }

}
