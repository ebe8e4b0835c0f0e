/*
 * Photo record tied to an album by id; creation time defaults to construction time and coordinates
 * may be null.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

data class PhotoFromAlbum(
    var id: IntId<PhotoFromAlbum>? = null,
    val albumId: IntId<PhotoAlbum>,
    val createdAt: Timestamp = Timestamp.now(),
    val lat: Double?,
    val lng: Double?
) : Serializable
