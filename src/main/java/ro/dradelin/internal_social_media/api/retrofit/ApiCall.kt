/*
 * Runs each annotated Retrofit service method as a lazy, synchronous request and unwraps the
 * server's success/result/message envelope. Factory reads the method's annotations and builds an
 * Adapter. The Adapter takes the request Retrofit built and swaps its body for a locale-carrying
 * JSON object or a multipart file upload. It then cancels Retrofit's call and defers sending to
 * its own OkHttpClient until execute. execute parses the optionally flattened response into
 * SuccessResultBox and either returns the result or throws a ServerError.
 */
package ro.dradelin.internal_social_media.api.retrofit

import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.buffer
import okio.sink
import org.json.JSONObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import ro.dradelin.internal_social_media.api.gson.GsonFactory
import ro.dradelin.languagecontext.LanguageContextManager

/**
 * Lazy api call that can be executed synchronously.
 */
class ApiCall<RESPONSE> private constructor(
    private val responseType: Type,
    private val responseStringProvider: () -> String
) {
    /**
     * Each call runs the provider again, so calling execute twice sends the request twice.
     */
    fun execute(): RESPONSE {
        val response = responseStringProvider()
        // Wrapping responseType in SuccessResultBox makes Gson parse the result field as the
        // declared type; for ApiCall<User>, {"success":true,"result":{...}} becomes
        // SuccessResultBox<User>.
        val type: Type = TypeToken.getParameterized(
            SuccessResultBox::class.java,
            responseType
        ).type

        val resultBox = GsonFactory.gson.fromJson<SuccessResultBox<*>>(response, type)!!
        // The thrown error is a ServerError carrying the server's message, or an empty message if
        // none was sent.
        if (resultBox.hasError()) {
            throw resultBox.error!!
        } else {
            return resultBox.result!! as RESPONSE
        }
    }

    /**
     * Each field comes from one annotation on the service method, and each is null when that
     * annotation is absent.
     */
    class Adapter<RESPONSE> private constructor(
        private val httpsClient: OkHttpClient,
        private val responseType: Type,
        private val requestJsonBodyFieldKey: String?,
        private val resultJsonFieldKey: String?,
        private val fileUploadAnnotation: BodyFormatter.MultipartFileUpload?
    )
        : CallAdapter<RESPONSE, ApiCall<RESPONSE>> {

        /**
         * Runs when the service method is invoked, so body rewriting and the file-existence check
         * happen then, before execute is ever called.
         */
        override fun adapt(call: Call<RESPONSE>): ApiCall<RESPONSE> {
            // The original call is only used for its request, so it gets cancelled
            val request = call.request()
                .newBuilder()
                .post(getModifiedRequestBody(call))
                .build()

            // The request body has already been copied out by getModifiedRequestBody, so
            // cancelling here loses nothing needed later.
            call.cancel()

            // The lambda captures the rebuilt request, and it is sent only when execute is called.
            return ApiCall(responseType) {
                httpsClient
                    .newCall(request)
                    .execute()
                    .body!!
                    .string()
                    .let(::getModifiedResponse)
            }
        }

        /**
         * The argument has already been serialized by Retrofit's converter, so writing the body to
         * a byte stream recovers its JSON text.
         */
        private fun getModifiedRequestBody(call: Call<RESPONSE>): RequestBody {
            val existingRequestBodyJson = ByteArrayOutputStream().use { stream ->
                stream.sink().buffer().use { call.request().body!!.writeTo(it) }

                String(stream.toByteArray())
            }

            // With key "post" and body {"id":3}, this yields {"locale":"<language>",
            // "post":{"id":3}}; without a key, the argument is dropped and only the locale is
            // sent.
            fun getJSONBody(): RequestBody {
                return if (requestJsonBodyFieldKey != null) {
                    // unpack single field to JSON object & include current locale
                    """
                        {"locale":"${LanguageContextManager.getLanguage()}", "$requestJsonBodyFieldKey":$existingRequestBodyJson}
                    """.trimIndent()
                        .toRequestBody()
                } else {
                    // include current locale
                    """
                        {"locale":"${LanguageContextManager.getLanguage()}"}
                    """.trimIndent()
                        .toRequestBody()
                }
            }

            // A file upload takes precedence over the JSON formats, and it sends no locale.
            return if (fileUploadAnnotation != null) {
                // the request body holds the path of the file to upload
                val file = File(
                    GsonFactory.gson.fromJson(existingRequestBodyJson, String::class.java)
                )

                if (!file.exists()) {
                    throw RuntimeException("File ${file.absolutePath} does not exist!")
                } else {
                    MultipartBody.Builder()
                        .setType("multipart/form-data".toMediaType())
                        .addFormDataPart(
                            fileUploadAnnotation.key,
                            fileUploadAnnotation.fileName,
                            file.asRequestBody(fileUploadAnnotation.fileMimeType.toMediaType())
                        )
                        .build()
                }
            } else {
                getJSONBody()
            }
        }

        /**
         * With key "user", {"success":true,"result":{"user":{...}}} becomes
         * {"success":true,"result":{...}}; responses without "result" pass through unchanged.
         */
        private fun getModifiedResponse(response: String): String {
            return if (resultJsonFieldKey != null) {
                val jsonResult = JSONObject(response)
                if (jsonResult.has("result")) {
                    jsonResult.put(
                        "result",
                        jsonResult.getJSONObject("result").get(resultJsonFieldKey)
                    )
                    jsonResult.toString()
                } else {
                    response
                }
            } else {
                response
            }
        }

        override fun responseType() = responseType

        internal class Factory(
            private val httpsClient: OkHttpClient
        ) : CallAdapter.Factory() {
            /**
             * Any return type gets an Adapter, but the cast requires a generic one such as
             * ApiCall<User>, whose first type argument becomes responseType; for each annotation
             * kind, only the first match counts.
             */
            override fun get(
                returnType: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Adapter<Any>? {
                return Adapter(
                    httpsClient = httpsClient,
                    responseType = (returnType as ParameterizedType).actualTypeArguments.first(),
                    requestJsonBodyFieldKey = annotations.filterIsInstance<BodyFormatter.SingleFieldJSONObject>().firstOrNull()?.key,
                    resultJsonFieldKey = annotations.filterIsInstance<SuccessResultBox.FlattenSingleFieldResult>().firstOrNull()?.key,
                    fileUploadAnnotation = annotations.filterIsInstance<BodyFormatter.MultipartFileUpload>().firstOrNull()
                )
            }
        }
    }
}
