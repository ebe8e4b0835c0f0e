/*
 * Declares the Retrofit endpoints for unexpected events, photo albums, equipment search and video
 * settings, all posted to one index.php script that picks its handler from the service and method
 * query parameters. Annotations on each method give the keys used to shape the request body or the
 * success result, and ImageUrls supplies parameter maps for downloading images. Photo uploads take
 * two calls: a thumbnail upload returns a new id, which the full-size upload then takes.
 */
package ro.dradelin.internal_social_media.api

import android.net.Uri
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import ro.dradelin.internal_social_media.api.retrofit.ApiCall
import ro.dradelin.internal_social_media.api.retrofit.BodyFormatter
import ro.dradelin.internal_social_media.api.retrofit.ImageUrl
import ro.dradelin.internal_social_media.api.retrofit.SuccessResultBox
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.PhotoAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbumFilter
import ro.dradelin.internal_social_media.model.SuggestedEquipment
import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventFilter
import ro.dradelin.internal_social_media.model.UnexpectedEventPhoto
import ro.dradelin.internal_social_media.model.VideoRecordingConfig

interface ApiClient {
    /**
     * Each entry maps a saved photo to the service, method and id parameters of its download
     * request; the photo's id must be non-null, or the !! throws NullPointerException.
     */
    object ImageUrls {
        val photoFromUnexpectedEventThumbnail = ImageUrl<UnexpectedEventPhoto> { photo ->
            mapOf(
                "service" to "UnexpectedEvent",
                "method" to "downloadPhotoThumbnail",
                "photoId" to photo.id!!,
            )
        }
        val photoFromUnexpectedEvent = ImageUrl<UnexpectedEventPhoto> { photo ->
            mapOf(
                "service" to "UnexpectedEvent",
                "method" to "downloadPhoto",
                "photoId" to photo.id!!,
            )
        }
        /**
         * The album thumbnail and full photo share one server method and differ only in the thumb
         * flag, whereas event photos use two method names.
         */
        val photoFromAlbumThumbnail = ImageUrl<PhotoFromAlbum> { photo ->
            mapOf(
                "service" to "PhotoAlbum",
                "method" to "downloadPhoto",
                "postId" to photo.id!!,
                "thumb" to true,
            )
        }
        val photoFromAlbum = ImageUrl<PhotoFromAlbum> { photo ->
            mapOf(
                "service" to "PhotoAlbum",
                "method" to "downloadPhoto",
                "postId" to photo.id!!,
                "thumb" to false,
            )
        }
    }

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root and drops any path
     * segment of baseApiUrl.
     */
    @POST("/index.php?service=UnexpectedEvent&method=fetchEvents")
    @BodyFormatter.SingleFieldJSONObject("filters")
    fun getUnexpectedEvents(@Body filter: UnexpectedEventFilter): ApiCall<List<UnexpectedEvent>>

    @POST("/index.php?service=UnexpectedEvent&method=addEvent")
    @BodyFormatter.SingleFieldJSONObject(key = "eventData")
    @SuccessResultBox.FlattenSingleFieldResult(key = "eventId")
    fun addUnexpectedEvent(@Body unexpectedEvent: UnexpectedEvent): ApiCall<IntId<UnexpectedEvent>>

    @POST("/index.php?service=UnexpectedEvent&method=getVideoUploadsConfig")
    fun getVideoRecordingConfig(): ApiCall<VideoRecordingConfig>

    /**
     * Takes the event id and returns the new photo id, which is the value
     * uploadPhotoToUnexpectedEvent then expects for the original image.
     */
    @POST("/index.php?service=UnexpectedEvent&method=uploadPhotoThumbnail")
    @BodyFormatter.MultipartFileUpload("image")
    @SuccessResultBox.FlattenSingleFieldResult(key = "photoId")
    fun uploadPhotoThumbnailToUnexpectedEvent(@Query("eventId") eventId: IntId<UnexpectedEvent>, @Body filePath: String): ApiCall<IntId<UnexpectedEventPhoto>>

    @POST("/index.php?service=UnexpectedEvent&method=uploadPhoto")
    @BodyFormatter.MultipartFileUpload("image")
    @SuccessResultBox.FlattenSingleFieldResult(key = "photoId")
    fun uploadPhotoToUnexpectedEvent(@Query("photoId") photoId: IntId<UnexpectedEventPhoto>, @Body filePath: String): ApiCall<IntId<UnexpectedEventPhoto>>

    /**
     * Given an event id, returns a Uri for that event's video, taken from the result key
     * signedUrl.
     */
    @POST("/index.php?service=UnexpectedEvent&method=getVideoSignedUrl")
    @SuccessResultBox.FlattenSingleFieldResult(key = "signedUrl")
    fun getRemoteVideoUrl(@Query("eventId") eventId: IntId<UnexpectedEvent>): ApiCall<Uri>

    @POST("/index.php?service=PhotoAlbum&method=addPhotoThumbnail")
    @BodyFormatter.MultipartFileUpload("image")
    @SuccessResultBox.FlattenSingleFieldResult(key = "post_id")
    fun uploadPhotoThumbnailToAlbum(
            @Query("albumId") albumId: IntId<PhotoAlbum>,
            @Query("lat") lat: Double?,
            @Query("lng") lng: Double?,
            @Body filePath: String
    ): ApiCall<IntId<PhotoFromAlbum>>

    /**
     * Expects the id returned by uploadPhotoThumbnailToAlbum; both use the result key post_id
     * rather than the camel case used by the other endpoints.
     */
    @POST("/index.php?service=PhotoAlbum&method=uploadOriginalPhoto")
    @BodyFormatter.MultipartFileUpload("image")
    @SuccessResultBox.FlattenSingleFieldResult(key = "post_id")
    fun uploadPhotoToAlbum(@Query("photoId") photoId: IntId<PhotoFromAlbum>, @Body filePath: String): ApiCall<IntId<PhotoFromAlbum>>

    /**
     * The search term is a plain String sent under the key searchTerm, and results are typed as a
     * list of SuggestedEquipment.Series.
     */
    @POST("/index.php?service=UnexpectedEvent&method=searchEquipment")
    @BodyFormatter.SingleFieldJSONObject(key = "searchTerm")
    fun searchSuggestedEquipment(@Body searchTerm: String): ApiCall<List<SuggestedEquipment.Series>>

    @POST("/index.php?service=PhotoAlbum&method=fetchMyAlbums")
    fun getPhotoAlbums(): ApiCall<List<PhotoAlbum>>

    @POST("/index.php?service=PhotoAlbum&method=addAlbum")
    @BodyFormatter.SingleFieldJSONObject(key = "albumData")
    @SuccessResultBox.FlattenSingleFieldResult(key = "albumId")
    fun addPhotoAlbum(@Body photoAlbum: PhotoAlbum): ApiCall<IntId<PhotoAlbum>>

    /**
     * Works like getUnexpectedEvents: the filter object is sent under the key filters.
     */
    @POST("/index.php?service=PhotoAlbum&method=fetchMyPhotos")
    @BodyFormatter.SingleFieldJSONObject(key = "filters")
    fun getPhotosFromAlbums(@Body filter: PhotoFromAlbumFilter): ApiCall<List<PhotoFromAlbum>>
}
