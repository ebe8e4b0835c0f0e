/*
 * Filter by an optional album id and a date interval that defaults to a monthly interval around
 * today.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable
import ro.valrivio.timelineviewv2.model.DateTimeInterval
import ro.valrivio.timelineviewv2.model.MonthlyDateTimeInterval

data class PhotoFromAlbumFilter(
    val albumId: IntId<PhotoAlbum>? = null,
    @Transient val dateTimeInterval: DateTimeInterval = MonthlyDateTimeInterval.aroundToday()
) : Serializable {
    val startDate: Timestamp = Timestamp(dateTimeInterval.fromDateTime)
    val endDate: Timestamp = Timestamp(dateTimeInterval.toDateTime)
}
