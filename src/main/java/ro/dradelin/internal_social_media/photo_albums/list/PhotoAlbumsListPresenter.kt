/*
 * Loads albums and photos from the API on a background thread and pairs them into list items. The
 * suggestion call reuses the same load and keeps only the albums.
 */
package ro.dradelin.internal_social_media.photo_albums.list

import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.model.PhotoAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbumFilter

class PhotoAlbumsListPresenter(
    private val apiClient: ApiClient =
        InternalSocialMediaUI.config.apiClient
) {
    fun getListItems(
        filter: PhotoFromAlbumFilter
    ) : Future<List<PhotoAlbumWithPhotos>> = Run.async {
        blockingGetListItems(filter)
    }

    private fun blockingGetListItems(
        filter: PhotoFromAlbumFilter
    ) : List<PhotoAlbumWithPhotos> {
        val result = ArrayList<PhotoAlbumWithPhotos>()

        // Both requests block and run one after the other, so this method is reached only through
        // the Run.async wrappers.
        val albums = apiClient.getPhotoAlbums().execute()
        val photos = apiClient.getPhotosFromAlbums(filter).execute()

        // albums that have photos, ordered by their newest photo
        val albumWithPhotos = photos
            .asSequence()
            .groupBy { it.albumId }
            .map { (albumId, photos) ->
                albums.find { it.id == albumId }!! to photos
            }
            .map { (album, photos) ->
                album to photos.maxBy { it.createdAt }.createdAt
            }
            .sortedByDescending { it.second }
            .map { it.first }

        // For example, album A has photos at times 2 and 5 and album B has one at 7: B comes
        // first, then A with photos 5, 2. An album with no matching photo gets no item.
        for (album in albumWithPhotos) {
            result += PhotoAlbumWithPhotos(
                photoAlbum = album,
                photos = photos
                    .filter { it.albumId == album.id }
                    .sortedByDescending { it.createdAt })
        }

        return result
    }

    fun getSuggestedAlbumsForFilteringAsync(
        filter: PhotoFromAlbumFilter
    ) : Future<List<PhotoAlbum>> = Run.async {
        // copy(null) sets only the filter's first constructor property to null and keeps the
        // others as given.
        blockingGetListItems(filter.copy(null))
            .map { it.photoAlbum }
    }
}
