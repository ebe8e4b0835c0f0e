/*
 * Provides one OkHttpClient, built on first use and then shared by every caller. An interceptor
 * adds version, user-agent and connection headers to each request, and adds the stored
 * authorization only when the request has none. The builder then sets redirect, retry, cache and
 * timeout behaviour.
 */
package ro.dradelin.agenda.api.https

import android.os.Build
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ro.dradelin.agenda.App
import ro.dradelin.agenda.BuildConfig

abstract class HttpsClient {
    companion object {

        /**
         * Built once from the device maker, model and Android release; maker M, model X and
         * release 14 give "OkHttp; M X; Android 14".
         */
        val USER_AGENT =
            String.format(
                "OkHttp; %s %s; Android %s",
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.RELEASE
            )

        val instance: OkHttpClient by lazy {
            OkHttpClient.Builder().apply {
                // Adds the app headers; the stored authorization is used only when the request has none
                addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request: Request = chain.request()
                        // If no authorization is stored, the header is still sent, with an empty
                        // value.
                        val req: Request = if (request.header("Authorization") == null) {
                            request.newBuilder()
                                .header("Authorization", App.preferences.authorization ?: "")
                                .header("X-Version", BuildConfig.VERSION_NAME)
                                .header("User-Agent", USER_AGENT)
                                .header("Connection", "close")
                                .method(request.method, request.body)
                                .build()
                        } else {
                            // An Authorization header set by the caller is kept, while the other
                            // three headers replace any the caller set.
                            request.newBuilder()
                                .header("X-Version", BuildConfig.VERSION_NAME)
                                .header("User-Agent", USER_AGENT)
                                .header("Connection", "close")
                                .method(request.method, request.body)
                                .build()
                        }
                        return chain.proceed(req)
                    }
                })

                followRedirects(true)
                followSslRedirects(true)
                // A failed connection is not retried, so the failure goes straight to the caller.
                retryOnConnectionFailure(false)
                cache(null)
                // Connecting may take up to 20 seconds, and each read or write may wait up to 60
                // seconds.
                connectTimeout(20, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
            }.build()
        }
    }
}
