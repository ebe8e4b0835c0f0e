package ro.dradelin.agenda.model

import java.io.Serializable

/**
 * Represents an unique id for a model entity e.g. Device.
 * Notice the phantom type parameter <T>.
 */

data class IntId<out T>(val value: Int) : Serializable {
    override fun toString(): String = value.toString()

    /**
     * Equality ignores the phantom type, so IntId<Ticket>(5) equals IntId<Employee>(5).
     */
    override fun equals(other: Any?): Boolean {
        return (other as? IntId<*>)?.value == value
    }

    override fun hashCode(): Int {
        return value
    }
}

/**
 * A null Int gives null, never an id.
 */
fun <T> Int?.toIntId(): IntId<T>? {
    return if (this != null) {
        IntId<T>(this)
    }
    else {
        null
    }
}
