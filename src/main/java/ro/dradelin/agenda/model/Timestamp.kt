/*
 * Wraps an instant as whole seconds since the epoch and converts it to and from Calendar,
 * ZonedDateTime and TimestampInMills, always in the Europe/Bucharest zone. Millisecond sources are
 * divided down to seconds, so any fraction of a second is lost. Arithmetic with Duration,
 * comparison and equality all work on the raw seconds value. Zero is the nil marker, which
 * Formatter renders as "-".
 */
package ro.dradelin.agenda.model

import android.content.res.Resources
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.functional_utils.yieldListOf
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.Period
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

@Suppress("MemberVisibilityCanBePrivate")
class Timestamp(val value: Long) : Serializable, Comparable<Timestamp> {

  companion object {
    @JvmStatic
    val nil = Timestamp(0)

    /**
     * Fixed zone used by now(), toCalendar, toDateTime and Formatter, so results never follow the
     * device's default zone.
     */
    @JvmStatic
    val timezone: TimeZone = TimeZone.getTimeZone("Europe/Bucharest")

    @JvmStatic
    fun now() = Timestamp(Calendar.getInstance(timezone, Locale.ENGLISH))
  }

  /**
   * Integer division truncates any fraction of a second.
   */
  constructor(calendar: Calendar) : this(calendar.timeInMillis / 1.second.numberOfMills)

  constructor(dateTime: ZonedDateTime) : this(dateTime.toEpochSecond())

  fun toCalendar(): Calendar {
    val calendar = Calendar.getInstance(timezone, Locale.ENGLISH)
    calendar.timeInMillis = value * 1.second.numberOfMills
    return calendar
  }

  fun toDateTime(): ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(value), timezone.toZoneId())

  fun toTimestampInMills() = TimestampInMills(value * 1.second.numberOfMills)

  override fun equals(other: Any?) = (other as? Timestamp)?.value == value

  override fun hashCode() = value.hashCode()

  override fun toString() = value.toString()

  operator fun plus(another: Duration) = Timestamp(value + another.numberOfSeconds)

  operator fun minus(another: Duration) = Timestamp(value - another.numberOfSeconds)

  /**
   * The difference is taken as an absolute value, so the order of the two timestamps doesn't
   * change the result.
   */
  operator fun minus(another: Timestamp) = Duration(abs((value - another.value).toInt()))

  override fun compareTo(another: Timestamp) = value.compareTo(another.value)

  fun format() = Formatter(this)

  class Formatter(private val timestamp: Timestamp) {

    fun dateTime() = format("dd.MM.yyyy HH:mm")

    fun date() = format("dd.MM.yyyy")

    fun time() = format("HH:mm")

    override fun toString() = dateTime()

    private fun format(pattern: String): String {
      // Zero is the nil marker, shown as a dash rather than the epoch date.
      if (timestamp == nil) return "-"
      val formatter = SimpleDateFormat(pattern)
      formatter.timeZone = timezone
      return formatter.format(timestamp.value * 1.second.numberOfMills)
    }

    // Lists the whole years and months elapsed up to today in the fixed zone; days appear only
    // when both are zero. For example, a gap of 1 year, 0 months and 5 days gives just the years
    // part. A same-day or future timestamp yields no parts, so the result is "-".
    fun yearsAndMonthsUntilNow(resources: Resources = App.context.resources): String {
      if (timestamp == nil) return "-"
      val period = Period.between(timestamp.toDateTime().toLocalDate(), now().toDateTime().toLocalDate())
      val yearsLabel = resources.getQuantityString(R.plurals.years, period.years).lowercase()
      val monthsLabel = resources.getQuantityString(R.plurals.months, period.months).lowercase()
      val daysLabel = resources.getQuantityString(R.plurals.days, period.days).lowercase()
      return yieldListOf<String> {
        yieldIf(period.years > 0, "${period.years} $yearsLabel")
        yieldIf(period.months > 0, "${period.months} $monthsLabel")
        yieldIf(period.years == 0 && period.months == 0 && period.days > 0, "${period.days} $daysLabel")
      }.ifEmpty { listOf("-") }.joinToString(", ")
    }
  }
}

/**
 * On equal values both max and min return t2.
 */
fun max(t1: Timestamp, t2: Timestamp) = if (t1 <= t2) t2 else t1

fun min(t1: Timestamp, t2: Timestamp) = if (t1 >= t2) t2 else t1

fun Calendar.toTimestamp() = Timestamp(this)

fun ZonedDateTime.toTimestamp() = Timestamp(this)
