@file:JvmName("DurationKt")

package ro.dradelin.agenda.model

/**
 * Builds from whole units: 2.hours is 7200 seconds, 1.week is 604800 seconds.
 */
val Int.seconds: Duration
    get() = Duration(this)

val Int.minutes: Duration
    get() = Duration(this * 60)

val Int.hours: Duration
    get() = Duration(this * 60 * 60)

val Int.days: Duration
    get() = Duration(this * 60 * 60 * 24)

val Int.weeks: Duration
    get() = Duration(this * 60 * 60 * 24 * 7)

/**
 * Singular aliases read naturally for one unit, e.g. 1.second.
 */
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
    // On a tie d2 is returned; both are equal by value anyway.
    return when (d1 <= d2) {
        true -> d2
        false -> d1
    }
}

fun min(d1: Duration, d2: Duration): Duration {
    // On a tie d2 is returned here too.
    return when (d1 >= d2) {
        true -> d2
        false -> d1
    }
}
