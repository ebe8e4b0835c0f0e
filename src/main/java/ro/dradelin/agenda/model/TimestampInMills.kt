/*
 * Holds an instant as milliseconds since the epoch, built from a Calendar or ZonedDateTime.
 * Equality, ordering and hashing use the raw value, and toTimestamp converts it down to whole
 * seconds.
 */
package ro.dradelin.agenda.model

import java.io.Serializable
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
class TimestampInMills(val value: Long) : Serializable {

  companion object {
    @JvmStatic
    fun now() = TimestampInMills(Calendar.getInstance(Timestamp.timezone, Locale.ENGLISH))
  }

  constructor(calendar: Calendar) : this(calendar.timeInMillis)

  constructor(dateTime: ZonedDateTime) : this(dateTime.toInstant().toEpochMilli())

  override fun equals(other: Any?) = (other as? TimestampInMills)?.value == value

  operator fun compareTo(another: TimestampInMills) = value.compareTo(another.value)

  override fun hashCode() = value.hashCode()

  override fun toString() = value.toString()

  /**
   * Integer division drops the sub-second part, so a round trip through Timestamp loses it.
   */
  fun toTimestamp() = Timestamp(value / 1.second.numberOfMills)
}
