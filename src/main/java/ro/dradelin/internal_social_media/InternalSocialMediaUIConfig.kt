/*
 * Holds what a host app supplies (server URL, default headers, media-upload and location
 * callbacks, the user profile, a debug flag) and builds from it one Retrofit-backed ApiClient on
 * first use.
 */
package ro.dradelin.internal_social_media

import android.app.Application
import retrofit2.Retrofit
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.api.gson.GsonConverterFactory
import ro.dradelin.internal_social_media.api.gson.GsonFactory
import ro.dradelin.internal_social_media.api.https.HttpsClientFactory
import ro.dradelin.internal_social_media.api.retrofit.ApiCall
import ro.dradelin.internal_social_media.model.LatLng
import ro.dradelin.internal_social_media.model.UserProfile

class InternalSocialMediaUIConfig(
    val applicationContext: Application,
    val baseApiUrl: String,
    val baseApiName: String,
    val defaultHttpHeaders: Map<String, String>,
    val mediaUploader: (List<InternalSocialMediaToUpload>) -> Unit,
    val currentLocationProvider: () -> LatLng,
    val userProfile: UserProfile,
    val isDebuggable: Boolean,
) {
    /**
     * Built once on first access; Kotlin's default lazy is synchronized, so concurrent first reads
     * still get a single instance.
     */
    val apiClient: ApiClient by lazy {
        // The same HTTP client backs both Retrofit and the call adapter factory.
        val httpsClient = HttpsClientFactory.create(this)
        Retrofit.Builder()
            .baseUrl(baseApiUrl)
            .client(httpsClient)
            .addCallAdapterFactory(ApiCall.Adapter.Factory(httpsClient))
            .addConverterFactory(GsonConverterFactory(GsonFactory.gson))
            .build()
            .create(ApiClient::class.java)
    }
}
