/*
 * Helpers that set a ZonedDateTime's time to 00:00 or 23:59:59.999999999, keeping its date and
 * zone.
 */
package ro.valrivio.timelineviewv2.utils

import java.time.LocalTime
import java.time.ZonedDateTime

fun ZonedDateTime.atBeginningOfDay() : ZonedDateTime =
  with(LocalTime.MIN)

fun ZonedDateTime.atEndOfDay() : ZonedDateTime =
  with(LocalTime.MAX)

/**
 * On a tie, both min and max return y.
 */
fun min(x: ZonedDateTime, y: ZonedDateTime) : ZonedDateTime =
  when (x >= y)
  {
    true -> y
    false -> x
  }

fun max(x: ZonedDateTime, y: ZonedDateTime) : ZonedDateTime =
  when (x <= y) {
    true -> y
    false -> x
  }
