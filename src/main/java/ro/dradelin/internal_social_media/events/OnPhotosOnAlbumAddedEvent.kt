/*
 * Pairs a list of photos with one album so both travel as one event.
 */
package ro.dradelin.internal_social_media.events

import ro.dradelin.internal_social_media.model.PhotoAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbum

internal class OnPhotosOnAlbumAddedEvent(
    val photos: List<PhotoFromAlbum>,
    val photoAlbum: PhotoAlbum
)
