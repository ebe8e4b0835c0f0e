/*
 * Provides the app's shared Gson instance, built on first access through a lazy delegate, which
 * synchronises by default. It registers one adapter factory given the IntId, Timestamp, Uri and
 * File adapters. It writes null fields explicitly and reads JSON in lenient mode.
 */
package ro.dradelin.internal_social_media.api.gson

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import ro.dradelin.internal_social_media.api.gson.adapters.FileJsonAdapter
import ro.dradelin.internal_social_media.api.gson.adapters.IntIdJsonAdapter
import ro.dradelin.internal_social_media.api.gson.adapters.KotlinNonNullCompatTypeAdapterFactory
import ro.dradelin.internal_social_media.api.gson.adapters.TimestampJsonAdapter
import ro.dradelin.internal_social_media.api.gson.adapters.UriJsonAdapter
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.Timestamp

object GsonFactory {
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(
                KotlinNonNullCompatTypeAdapterFactory {
                    IntId::class.java to IntIdJsonAdapter()
                    Timestamp::class.java to TimestampJsonAdapter()
                    Uri::class.java to UriJsonAdapter()
                    File::class.java to FileJsonAdapter()
                }
            )
            .serializeNulls()
            .setLenient()
            .create()
    }
}
