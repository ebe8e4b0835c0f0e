/*
 * Bundles one photo album with its list of photos into a single serializable value for the album
 * list cells.
 */
package ro.dradelin.internal_social_media.photo_albums.list

import java.io.Serializable
import ro.dradelin.internal_social_media.model.PhotoAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbum

data class PhotoAlbumWithPhotos(
    val photoAlbum: PhotoAlbum,
    val photos: List<PhotoFromAlbum>
): Serializable
