@file:JvmName("TimestampKt")

package ro.dradelin.agenda.model

import java.time.ZonedDateTime
import java.util.Calendar

/**
 * On a tie t2 is returned; both are equal by value.
 */
fun max(t1: Timestamp, t2: Timestamp) = if (t1 <= t2) t2 else t1

fun min(t1: Timestamp, t2: Timestamp) = if (t1 >= t2) t2 else t1

fun Calendar.toTimestamp() = Timestamp(this)

fun ZonedDateTime.toTimestamp() = Timestamp(this)
