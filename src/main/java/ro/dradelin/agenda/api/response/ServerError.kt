/*
 * Runtime error for server replies, with NotAuthorized as a subtype that callers can catch on its
 * own.
 */
package ro.dradelin.agenda.api.response

open class ServerError(message: String) : RuntimeException(message) {
    class NotAuthorized(message: String) : ServerError(message)
}
