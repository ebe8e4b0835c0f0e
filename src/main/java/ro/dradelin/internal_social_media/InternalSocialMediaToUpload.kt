/*
 * Models each pending media upload as a serializable item that can build a deferred upload action
 * and can be turned into JSON and back. Each subclass captures its target and file in a lambda
 * that does nothing until it is invoked. Photos go through the ApiClient, and video goes through
 * VideoUploader. toJson stores the concrete class name beside the item's own JSON, so fromJson can
 * rebuild the right subclass.
 */
package ro.dradelin.internal_social_media

import com.google.gson.reflect.TypeToken
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.api.gson.GsonFactory
import ro.dradelin.internal_social_media.model.PhotoFromAlbum
import ro.dradelin.internal_social_media.model.UnexpectedEventPhoto
import ro.dradelin.videouploader.VideoUploader
import java.io.File
import java.io.Serializable

sealed class InternalSocialMediaToUpload : Serializable {
    /**
     * Reads the shared lateinit config, so InternalSocialMediaUI.initializeAndConfigure must run
     * first or this call throws.
     */
    fun createUploader(): () -> Unit = createUploader(InternalSocialMediaUI.config.apiClient)
    abstract fun createUploader(apiClient: ApiClient): (() -> Unit)
    abstract val file: File

    data class PhotoOnAlbum(val photoFromAlbum: PhotoFromAlbum, override val file: File) :
        InternalSocialMediaToUpload() {
        override fun createUploader(apiClient: ApiClient): () -> Unit {
            // The id is checked only when the lambda runs, so a null id shows up as an exception
            // at upload time, not when the uploader is created.
            return { apiClient.uploadPhotoToAlbum(photoFromAlbum.id!!, file.absolutePath).execute() }
        }
    }

    data class PhotoOnUnexpectedEvent(
        val unexpectedEventPhoto: UnexpectedEventPhoto,
        override val file: File
    ) :
        InternalSocialMediaToUpload() {
        override fun createUploader(apiClient: ApiClient): () -> Unit {
            return {
                apiClient.uploadPhotoToUnexpectedEvent(
                    unexpectedEventPhoto.id!!,
                    file.absolutePath
                ).execute()
            }
        }
    }

    data class VideoOnUnpexpectedEvent(override val file: File, val remoteFileName: String) :
        InternalSocialMediaToUpload() {
        override fun createUploader(apiClient: ApiClient): () -> Unit {
            return { VideoUploader.upload(file, remoteFileName) }
        }
    }

    override fun toString(): String {
        return GsonFactory.gson.toJson(this)
    }

    fun toJson(): String {
        // The value is itself a JSON string, so the output nests escaped JSON, for example
        // {"type":"...$PhotoOnAlbum","value":"{...}"}.
        return GsonFactory.gson.toJson(
            mapOf(
                "type" to this.javaClass.name,
                "value" to GsonFactory.gson.toJson(this)
            )
        )
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): InternalSocialMediaToUpload {
            val map =
                GsonFactory.gson.fromJson<Map<String, String>>(
                    json,
                    object : TypeToken<Map<String, String>>() {}.type
                )

            // Class.forName resolves the stored binary name, with $ marking the nested subclass; a
            // missing key or an unknown class throws here.
            return GsonFactory.gson.fromJson(
                map["value"]!!,
                Class.forName(map["type"]!!)
            ) as InternalSocialMediaToUpload
        }
    }
}
