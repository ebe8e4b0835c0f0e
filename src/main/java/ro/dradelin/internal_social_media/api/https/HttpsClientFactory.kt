/*
 * Builds the OkHttpClient used for API calls. When config.isDebuggable is set, full request and
 * response bodies are logged. Every request gets the configured default headers and an api query
 * parameter taken from config.baseApiName. Redirects are followed, failed connections are not
 * retried, and no response cache is used.
 */
package ro.dradelin.internal_social_media.api.https

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import ro.dradelin.internal_social_media.InternalSocialMediaUIConfig

object HttpsClientFactory {
    fun create(
        config: InternalSocialMediaUIConfig
    ): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        if (config.isDebuggable) {
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClientBuilder.addInterceptor(logInterceptor)
        }
        // This interceptor was added after the logger, so it runs after it, and the log shows each
        // request before the headers and the api parameter are added.
        httpClientBuilder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val headers = Headers.Builder()
                config.defaultHttpHeaders.forEach {
                    headers.add(it.key, it.value)
                }
                // The original headers are replaced by the defaults only, and the parameter is
                // appended with an ampersand; for example, ?page=2 becomes ?page=2&api= followed
                // by baseApiName.
                val request =
                    original.newBuilder().url("${original.url}&api=${config.baseApiName}").headers(headers.build()).method(original.method, original.body).build()
                return chain.proceed(request)
            }
        })
        // Connecting may take up to 20 seconds, and each read or write up to 60 seconds, before
        // the call fails.
        httpClientBuilder.followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(false).cache(null).connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
        return httpClientBuilder.build()
    }
}
