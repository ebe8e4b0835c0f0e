/*
 * Creates an unexpected event on the server, attaches its photos and hands its media to an
 * uploader, all inside one background task returned as a Future. The event record is posted first
 * so that its returned id can tag each photo. Each image is then preprocessed and its thumbnail
 * uploaded to get a photo id. All upload tasks, including the optional video, go to mediaUploader
 * in one call.
 */
package ro.dradelin.internal_social_media.unexpected_events.add

import java.util.concurrent.ConcurrentLinkedQueue

import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.internal_social_media.InternalSocialMediaPreprocessing
import ro.dradelin.internal_social_media.InternalSocialMediaToUpload
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.concurrentlyForEach
import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventPhoto
import ro.dradelin.internal_social_media.model.VideoRecordingConfig

class AddUnexpectedEventPresenter(
    private val apiClient: ApiClient = InternalSocialMediaUI.config.apiClient,
    private val mediaUploader: (List<InternalSocialMediaToUpload>) -> Unit = InternalSocialMediaUI.config.mediaUploader,
) {
    fun getVideoRecordingConfigAsync(): Future<VideoRecordingConfig> = Run.async {
        apiClient.getVideoRecordingConfig().execute()
    }

    fun addAsync(formData: AddUnexpectedEventFormData): Future<Pair<UnexpectedEvent, List<UnexpectedEventPhoto>>> = Run.async {
        // Remote path for the video: a file named clip.mp4 gives unexpected.event.videos/clip.mp4.
        // With no video this is null and the recorded size is 0.
        val videoFilePath = formData.videoFile?.let { "unexpected.event.videos/${it.name}" }

        val unexpectedEvent = UnexpectedEvent(
            subject = formData.subject,
            description = formData.description,
            equipmentId = formData.equipmentId,
            videoFilePath = videoFilePath,
            videoFileSize = formData.videoFile?.length() ?: 0L,
            shouldPublishPublicly = formData.shouldPublishPublicly,
        )

        // The id must be assigned before the image loop, which reads it with !! for every photo
        // and every thumbnail upload.
        unexpectedEvent.id = apiClient
            .addUnexpectedEvent(unexpectedEvent)
            .execute()

        // These are thread-safe queues because the per-image work adds to them from
        // concurrentlyForEach.
        val photos = ConcurrentLinkedQueue<UnexpectedEventPhoto>()
        val uploadTasks = ConcurrentLinkedQueue<InternalSocialMediaToUpload>()

        formData.imageFiles.concurrentlyForEach { imageFile ->
            InternalSocialMediaPreprocessing.processImageFile(
                imageFile,
            ) { processedImageFile ->
                val photo = UnexpectedEventPhoto(eventId = unexpectedEvent.id!!)

                photo.id = apiClient
                    .uploadPhotoThumbnailToUnexpectedEvent(
                        unexpectedEvent.id!!,
                        processedImageFile.absolutePath,
                    )
                    .execute()

                photos += photo

                // The queued task carries the original image file, not the processed copy, which
                // is deleted right after its thumbnail upload.
                uploadTasks += InternalSocialMediaToUpload.PhotoOnUnexpectedEvent(
                    unexpectedEventPhoto = photo,
                    file = imageFile,
                )

                processedImageFile.delete()
            }
        }

        // videoFilePath is derived from videoFile, so both are null together. The task reuses the
        // same remote path already stored in the event record.
        if (formData.videoFile != null && videoFilePath != null)
            uploadTasks += InternalSocialMediaToUpload.VideoOnUnpexpectedEvent(
                file = formData.videoFile, remoteFileName = videoFilePath,
            )

        // Gets a snapshot list of every queued task. The returned photos already carry their
        // server ids from the thumbnail uploads.
        mediaUploader(uploadTasks.toList())

        unexpectedEvent to photos.toList()
    }
}
