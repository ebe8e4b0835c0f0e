/*
 * Wraps a whole number of seconds in an immutable value with arithmetic, comparison and unit
 * conversion. Int extension properties such as 5.minutes or 2.hours build instances, and the
 * top-level max and min pick one of two. Equality, hashing and toString use only the second count,
 * so two Durations with equal seconds are interchangeable.
 */
package ro.dradelin.agenda.model

import java.io.Serializable

class Duration(val numberOfSeconds: Int) : Serializable {

    override fun equals(other: Any?): Boolean {
        val duration = other as? Duration ?: return false
        return (duration.numberOfSeconds == this.numberOfSeconds)
    }

    override fun hashCode(): Int {
        return this.numberOfSeconds.hashCode()
    }

    override fun toString(): String {
        return this.numberOfSeconds.toString()
    }

    companion object {
        @JvmStatic
        val zero = Duration(0)
    }

    val numberOfMinutes: Int
        get() {
            // Integer division truncates toward zero, so 119 seconds gives 1 minute and -90
            // seconds gives -1.
            return this.numberOfSeconds / 60
        }

    val numberOfHours: Int
        get() {
            // 7199 seconds gives 1 hour, because each division drops its remainder.
            return this.numberOfSeconds / 60 / 60
        }

    val numberOfDays: Int
        get() {
            return this.numberOfSeconds / 60 / 60 / 24
        }

    val numberOfWeeks: Int
        get() {
            return this.numberOfSeconds / 60 / 60 / 24 / 7
        }

    /**
     * Returns a new instance, so d++ rebinds the variable to a Duration one second longer and
     * leaves the old object unchanged.
     */
    operator fun inc(): Duration {
        return this + 1.second
    }

    operator fun dec(): Duration {
        return this - 1.second
    }

    operator fun plus(another: Duration): Duration {
        // The sum is plain Int arithmetic, so results past Int.MAX_VALUE seconds wrap around to
        // negative values.
        return Duration(this.numberOfSeconds + another.numberOfSeconds)
    }

    operator fun minus(another: Duration): Duration {
        return Duration(this.numberOfSeconds - another.numberOfSeconds)
    }

    /**
     * As an operator, this makes <, <=, > and >= work on Durations by comparing their seconds.
     */
    operator fun compareTo(another: Duration): Int {
        return this.numberOfSeconds.compareTo(another.numberOfSeconds)
    }

    fun format(): Formatter {
        return Formatter(this)
    }

    class Formatter(private val duration: Duration)

    val numberOfMills: Long
        get() {
            // Multiplying by 1000L makes the product a Long, so even Int.MAX_VALUE seconds
            // converts without overflow.
            return this.numberOfSeconds * 1000L
        }
}

val Int.seconds: Duration
    get() = Duration(this)

val Int.minutes: Duration
    get() = Duration(this * 60)

val Int.hours: Duration
    get() = Duration(this * 60 * 60)

/**
 * The product is an Int: 24855.days fits, but 24856.days exceeds Int.MAX_VALUE seconds and wraps.
 */
val Int.days: Duration
    get() = Duration(this * 60 * 60 * 24)

val Int.weeks: Duration
    get() = Duration(this * 60 * 60 * 24 * 7)

val Int.second: Duration
    get() = this.seconds

val Int.minute: Duration
    get() = this.minutes

val Int.hour: Duration
    get() = this.hours

val Int.day: Duration
    get() = this.days

val Int.week: Duration
    get() = this.weeks

fun max(d1: Duration, d2: Duration): Duration {
    // When both are equal, max returns d2.
    return when (d1 <= d2) {
        true -> d2
        false -> d1
    }
}

fun min(d1: Duration, d2: Duration): Duration {
    // When both are equal, min also returns d2.
    return when (d1 >= d2) {
        true -> d2
        false -> d1
    }
}
