/*
 * Holds a date range for filtering unexpected events, defaulting to the monthly interval around
 * today.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

import ro.valrivio.timelineviewv2.model.DateTimeInterval
import ro.valrivio.timelineviewv2.model.MonthlyDateTimeInterval

/**
 * The interval is marked transient, so serialization keeps only the two derived timestamps.
 */
data class UnexpectedEventFilter(@Transient val dateTimeInterval: DateTimeInterval = MonthlyDateTimeInterval.aroundToday()) : Serializable
{
    val startDate = Timestamp(dateTimeInterval.fromDateTime)
    val endDate = Timestamp(dateTimeInterval.toDateTime)
}
