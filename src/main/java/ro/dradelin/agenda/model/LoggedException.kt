/*
 * Holds a logged exception's message, stack trace and creation time; id stays null until assigned.
 */
package ro.dradelin.agenda.model

/**
 * Represents a logged exception.
 */

class LoggedException {
    var id : IntId<LoggedException>? = null
    var message: String = ""
    var stackTrace: String = ""
    var createdAt: Timestamp = Timestamp.nil


    companion object {
        const val MAX_STACK_TRACE_STRING_SIZE = 20000
    }
}
