/*
 * Finds or creates the target photo album, uploads one thumbnail per selected file to it, then
 * hands the original files to the media uploader. All work runs in background futures, and each
 * network call inside them blocks until its result arrives. The album list behind the name
 * suggestions is fetched once per presenter and reused. In contrast, addAsync reads the album list
 * fresh each time, so an album it just created is found on the next call.
 */
package ro.dradelin.internal_social_media.photo_albums.add

import java.util.concurrent.ConcurrentLinkedQueue

import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.internal_social_media.InternalSocialMediaPreprocessing
import ro.dradelin.internal_social_media.InternalSocialMediaToUpload
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.concurrentlyForEach
import ro.dradelin.internal_social_media.model.LatLng
import ro.dradelin.internal_social_media.model.PhotoAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbum
import ro.dradelin.internal_social_media.model.UserProfile

class AddPhotoToAlbumPresenter(
    private val apiClient: ApiClient = InternalSocialMediaUI.config.apiClient,
    private val userProfile: UserProfile = InternalSocialMediaUI.config.userProfile,
    private val currentLocationProvider: () -> LatLng = InternalSocialMediaUI.config.currentLocationProvider,
    private val mediaUploader: (List<InternalSocialMediaToUpload>) -> Unit = InternalSocialMediaUI.config.mediaUploader
) {
    /**
     * Loaded on the first suggestion call and never refreshed. Albums added later are missing from
     * suggestions until a new presenter is built.
     */
    private val cachedPhotoAlbums by lazy { apiClient.getPhotoAlbums().execute() }

    fun getClientNameSuggestionsAsync(): Future<List<String>> = Run.async {
        // distinct keeps first-seen order, so clients A, B, A give [A, B]. Albums created here for
        // the user's own photos have an empty clientName, so "" can appear.
        cachedPhotoAlbums.map { album -> album.clientName }.distinct()
    }

    fun getProjectNameSuggestionsAsync(): Future<List<String>> = Run.async {
        cachedPhotoAlbums.map { album -> album.projectName }.distinct()
    }

    fun addAsync(formData: AddPhotoToAlbumFormData): Future<Pair<PhotoAlbum, List<PhotoFromAlbum>>> = Run.async {
        val album = getTargetPhotoAlbum(formData)
        val location = currentLocationProvider()

        // Concurrent queues are used because the per-file callbacks can add results from several
        // threads at once. Their order follows completion, not the order of files.
        val photoFromAlbums = ConcurrentLinkedQueue<PhotoFromAlbum>()
        val internalSocialMediaToUploads = ConcurrentLinkedQueue<InternalSocialMediaToUpload>()

        formData.files.concurrentlyForEach { file ->
            InternalSocialMediaPreprocessing.processImageFile(file) { thumbnail ->
                val photoFromAlbum = PhotoFromAlbum(
                    albumId = album.id!!,
                    lat = location.lat,
                    lng = location.lng
                )

                // The server's returned id is stored before the record is queued, so callers and
                // the uploader see saved photos.
                photoFromAlbum.id = apiClient.uploadPhotoThumbnailToAlbum(
                    albumId = photoFromAlbum.albumId,
                    lat = photoFromAlbum.lat,
                    lng = photoFromAlbum.lng,
                    filePath = thumbnail.absolutePath
                ).execute()

                photoFromAlbums += photoFromAlbum
                internalSocialMediaToUploads += InternalSocialMediaToUpload.PhotoOnAlbum(
                    photoFromAlbum = photoFromAlbum,
                    file = file
                )

                // The thumbnail is removed only after its upload call returns.
                thumbnail.delete()
            }
        }

        // Called once, after every file's thumbnail step has finished, with the original files
        // rather than thumbnails.
        mediaUploader(internalSocialMediaToUploads.toList())
        album to photoFromAlbums.toList()
    }

    // Without client and project names, photos go to the user's own album
    private fun getTargetPhotoAlbum(formData: AddPhotoToAlbumFormData): PhotoAlbum {
        // This reads a fresh list rather than the lazy cache, so albums added since the presenter
        // was built are matched.
        val photoAlbums = apiClient.getPhotoAlbums().execute()
        val targetAlbumSearchResult = when {
            // If only one name is empty, the else branch still requires an exact match on both
            // names. For example, client "North" with project "" matches only an album whose
            // project is also empty.
            formData.clientName.isEmpty() && formData.projectName.isEmpty() ->
                photoAlbums.firstOrNull { album -> album.name == userProfile.username }

            else ->
                photoAlbums.firstOrNull { album ->
                    album.clientName == formData.clientName
                            && album.projectName == formData.projectName
                }
        }

        return when {
            targetAlbumSearchResult != null -> targetAlbumSearchResult

            formData.clientName.isEmpty() && formData.projectName.isEmpty() ->
                PhotoAlbum(
                    name = userProfile.username,
                    clientName = "",
                    projectName = ""
                ).also { album ->
                    album.id = apiClient.addPhotoAlbum(album).execute()
                }

            else ->
                PhotoAlbum(
                    name = "${formData.clientName} / ${formData.projectName}",
                    clientName = formData.clientName,
                    projectName = formData.projectName
                ).also { album ->
                    album.id = apiClient.addPhotoAlbum(album).execute()
                }
        }
    }
}
