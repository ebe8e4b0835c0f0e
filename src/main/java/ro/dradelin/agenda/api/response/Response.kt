/*
 * Wraps a server reply and turns it into either its result or a thrown ServerError.
 */
package ro.dradelin.agenda.api.response

class Response <T> {
    var success : Boolean? = null
    var message : String? = null
    var result : T? = null

    /**
     * A null result counts as an error even when success is true or null.
     */
    fun hasError() = when {
        result == null -> true
        success == false -> true
        else -> false
    }

    fun parse() : T = when {
        // A null message becomes an empty one; the non-error branch relies on hasError having
        // ruled out a null result.
        hasError() -> throw ServerError(message ?: "")
        else -> result!!
    }
}
