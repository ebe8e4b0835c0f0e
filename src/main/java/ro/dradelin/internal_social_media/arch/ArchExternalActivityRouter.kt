package ro.dradelin.internal_social_media.arch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import ro.garlanix.activityresulteventbus.ActivityResultEventBus
import ro.dradelin.internal_social_media.toContentUri
import ro.dradelin.internal_social_media.events.OnCameraActivityClosedWithoutPictureTookEvent
import ro.dradelin.internal_social_media.events.OnPictureChosenFromGalleryEvent
import ro.dradelin.internal_social_media.events.OnPictureTookWithCameraEvent
import ro.dradelin.internal_social_media.events.OnVideoRecordedEvent
import ro.dradelin.internal_social_media.model.VideoRecordingConfig
import ro.dradelin.videouploader.RecordedVideo
import ro.dradelin.videouploader.VideoPlayerActivityBundleBuilder
import ro.dradelin.videouploader.VideoRecorderActivityBundleBuilder

/**
 * Class that hosts methods for opening external apps needed by other classes
 */
object ArchExternalActivityRouter {
    /**
     * Starts the camera activity so that the user can take a picture
     * @param from Context
     * @param outputFile the output file where the picture should be stored
     */
    fun startTakePictureWithCameraActivity(from: Context, outputFile: File) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFile.toContentUri())

        ActivityResultEventBus.createCompatibilityLayer()
            .addResultMapper(Activity.RESULT_OK) {
                return@addResultMapper OnPictureTookWithCameraEvent()
            }
            .addResultMapper(Activity.RESULT_CANCELED) {
                return@addResultMapper OnCameraActivityClosedWithoutPictureTookEvent()
            }
            .startActivity(from, intent)
    }

    /**
     * Starts the gallery activity so that the user can choose a picture
     * @param from Context
     */
    fun startChoosePictureFromGalleryActivity(from: Context) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT

        ActivityResultEventBus.createCompatibilityLayer()
            .addResultMapper(Activity.RESULT_OK) { activityResult ->
                return@addResultMapper activityResult?.data
                    ?.toString()
                    ?.replace("file://", "")
                    ?.let { pictureFilePath ->
                        OnPictureChosenFromGalleryEvent(pictureFilePath)
                    }
            }
            .startActivity(from, intent)
    }

    /**
     * Starts the video recorder activity so that the user can record a video
     * @param from Context
     * @param outputDirectory the output directory where the video should be stored
     * @param recordingConfig the recording configuration that specifies the maximum recording time
     */
    fun startVideoRecorderActivity(from: Context,
                                   outputDirectory: File,
                                   recordingConfig: VideoRecordingConfig) {
        val intent = VideoRecorderActivityBundleBuilder()
            .maximumDurationInSeconds(recordingConfig.maximumVideoDuration)
            .outputDirectory(outputDirectory)
            .buildIntent(from)

        ActivityResultEventBus.createCompatibilityLayer()
            .addResultMapper(Activity.RESULT_OK) { activityResult ->
                activityResult?.extras
                    ?.let {
                        RecordedVideo.fromBundle(it)
                    }
                    ?.let { recordedVideo ->
                        OnVideoRecordedEvent(recordedVideo.file)
                    }
            }
            .startActivity(from, intent)
    }

    /**
     * Starts the video player activity that will play the specified video
     * @param from Context
     * @param videoUrl the URL of the video that should be played
     */
    fun startVideoPlayerActivity(from: Context, videoUrl: Uri) {
        VideoPlayerActivityBundleBuilder()
            .videoUrl(videoUrl)
            .startActivity(from)
    }
}
