/*
 * Wraps either a computed value or the throwable raised while computing it, so a chain of steps
 * can run without try blocks. Only from starts a chain, because success and error are private.
 * Each of map, flatMap and filter passes an existing error along unchanged and otherwise runs its
 * step on result.
 */
package ro.dradelin.picturegallery.utils

import android.util.Log

/**
 * Wraps the result of a computation or the error thrown from the computation.
 */
class TryMonad<T> private constructor(val result: T?, val error: Throwable?) {

    /**
     * An exception thrown by mapper is caught and becomes the error of the returned instance.
     */
    fun <Q> map(mapper: (T) -> Q): TryMonad<Q> {
        return when {
            error != null -> error(error)
            else -> try {
                success(mapper(result!!))
            } catch (err: Throwable) {
                error(err)
            }
        }
    }

    /**
     * Works exactly like map: the list returned by mapper is wrapped as it is and is not flattened
     * into this instance.
     */
    fun <Q> flatMap(mapper: (T) -> List<Q>): TryMonad<List<Q>> {
        return when {
            error != null -> error(error)
            else -> try {
                success(mapper(result!!))
            } catch (err: Throwable) {
                error(err)
            }
        }
    }

    fun filter(predicate: (T) -> Boolean): TryMonad<T> {
        return when {
            error != null -> error(error)
            // A false predicate turns a success into an error; the result itself is dropped.
            predicate(result!!) -> success(result)
            else -> error(RuntimeException("Predicate fail"))
        }
    }

    override fun toString(): String {
        return if (error != null) {
            val errorMessage = error.message ?: ""
            val stacktrace = Log.getStackTraceString(error)
            "error: ${error.javaClass} $errorMessage\n$stacktrace"
        } else "success: $result"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TryMonad<*>

        if (result != other.result) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // For a null result or error, Kotlin's nullable hashCode gives 0, so this never throws.
        var hash = result.hashCode()
        hash = 31 * hash + error.hashCode()
        return hash
    }

    fun wasSuccessful(): Boolean = error == null

    companion object {
        fun <T> from(block: () -> T): TryMonad<T> {
            return try {
                // The !! turns a null result from block into a NullPointerException, so a success
                // made here never holds null.
                success(block()!!)
            } catch (err: Throwable) {
                error(err)
            }
        }

        private fun <T> success(result: T): TryMonad<T> = TryMonad(result, null)

        private fun <T> error(error: Throwable?): TryMonad<T> = TryMonad(null, error)
    }
}
