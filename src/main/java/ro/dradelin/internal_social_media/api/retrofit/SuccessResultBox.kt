/*
 * Gson target for the server's response envelope. ApiCall.execute checks it to choose between
 * returning the result and throwing.
 */
package ro.dradelin.internal_social_media.api.retrofit

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

internal data class SuccessResultBox<out T>(
    val success: Boolean? = null,
    val result: T? = null,
    val message: String? = null
) {
    /**
     * A missing result counts as an error even when success is true, while a null success with a
     * present result does not.
     */
    fun hasError() = result == null || success == false

    val error get() = if (hasError()) ServerError(message ?: "") else null

    /**
     * Replaces the response's result with its field of the given key
     */
    @MustBeDocumented
    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FlattenSingleFieldResult(
        val key: String
    )
}
