package ro.dradelin.internal_social_media.api.retrofit

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

sealed class BodyFormatter {
    /**
     * Packs the request body into a JSON object under the given key, together with the
     * current locale, and sends it as POST request body
     */
    @MustBeDocumented
    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SingleFieldJSONObject(
        val key: String
    )

    /**
     * Sends the file whose path is the request body as a multipart form-data part
     */
    @MustBeDocumented
    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MultipartFileUpload(
        val key: String,
        val fileMimeType: String = "image/jpeg",
        val fileName: String = " Photo from Android.jpg"
    )
}
