/*
 * Holds an instant as whole epoch seconds and converts it to and from Calendar and ZonedDateTime,
 * reading wall-clock fields in the fixed Europe/Bucharest zone rather than the device default.
 * Equality, ordering and hashing use only the seconds value, so inputs that differ only in
 * milliseconds give equal timestamps. Formatter renders the same seconds through SimpleDateFormat
 * in that zone.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A timezone-safe timestamp that represents a fixed point in time, stored in epoch seconds.
 */
class Timestamp(
    val value: Long
) : Serializable, Comparable<Timestamp> {

    /**
     * Integer division drops the milliseconds: 1,700,000,001,999 ms becomes 1,700,000,001 s, and
     * negative millis round toward zero.
     */
    constructor(calendar: Calendar) : this(calendar.timeInMillis / ONE_SECOND_IN_MILLS)
    constructor(dateTime: ZonedDateTime) : this(dateTime.toEpochSecond())

    /**
     * Each call returns a new Calendar, so callers may change it without touching this timestamp.
     */
    fun toCalendar(): Calendar = Calendar
        .getInstance(timezone, Locale.ENGLISH)
        .also { it.timeInMillis = value * ONE_SECOND_IN_MILLS }

    fun toDateTime(): ZonedDateTime = ZonedDateTime.ofInstant(
        Instant.ofEpochSecond(value),
        timezone.toZoneId()
    )

    override fun equals(other: Any?): Boolean = ((other as? Timestamp)?.value == this.value)

    override fun compareTo(other: Timestamp): Int = this.value.compareTo(other.value)

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    fun format(): Formatter = Formatter(this)

    companion object {
        @JvmStatic
        val timezone: TimeZone = TimeZone.getTimeZone("Europe/Bucharest")

        @JvmStatic
        fun now(): Timestamp = Timestamp(Calendar.getInstance(timezone, Locale.ENGLISH))

        // The Long receiver in value * ONE_SECOND_IN_MILLS keeps the product in Long even though
        // this constant is an Int.
        @JvmStatic
        private val ONE_SECOND_IN_MILLS = 1000
    }

    class Formatter(val timestamp: Timestamp) {

        fun dateTime(): String = format("dd.MM.yyyy HH:mm")
        fun date(): String = format("dd.MM.yyyy")
        fun time(): String = format("HH:mm")

        override fun toString(): String = dateTime()

        /**
         * A new SimpleDateFormat is built on each call, and its zone is set before formatting so
         * the output matches toCalendar; for example, a value of 0 gives "01.01.1970 02:00" from
         * dateTime().
         */
        private fun format(pattern: String): String = SimpleDateFormat(pattern)
            .also { it.timeZone = Timestamp.timezone }
            .format(timestamp.value * Timestamp.ONE_SECOND_IN_MILLS)
    }
}
