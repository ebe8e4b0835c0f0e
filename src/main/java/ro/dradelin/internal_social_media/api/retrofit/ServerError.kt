/*
 * Thrown by ApiCall.execute when the response envelope reports a failure.
 */
package ro.dradelin.internal_social_media.api.retrofit

class ServerError(
    message: String = "Server error"
): Exception(message)
