package ro.dradelin.agenda.model

import java.io.Serializable
import java.util.UUID

/**
 * Represents an unique id for a model entity e.g. Device.
 * Notice the phantom type parameter <T>.
 */

data class StringId<out T>(val value: String): Serializable {
    override fun hashCode(): Int = value.hashCode()

    /**
     * Like hashCode, this uses only the value, so ids with different phantom types can be equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? StringId<*>)?.value == value
    }

    override fun toString(): String = value

    companion object  {
        /**
         * Hyphens are stripped, so ids have 32 hex characters instead of the 36-character UUID
         * form.
         */
        @JvmStatic fun <T> newRandomUUID(): StringId<T> = StringId(UUID.randomUUID().toString().replace("-", ""))
    }
}

fun <T> String?.toStringId(): StringId<T>? {
    return if (this != null) {
        StringId<T>(this)
    }
    else {
        null
    }
}
