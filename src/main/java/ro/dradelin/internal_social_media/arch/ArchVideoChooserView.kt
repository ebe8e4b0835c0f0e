/*
 * A form widget that lets the user record one video with an external recorder activity, then play
 * or delete it. A recording starts only after camera and audio permissions are granted. The
 * recorded file comes back through an activity-result event and is kept in recordedVideoFile. That
 * field drives the buttons: record shows while it is null, play and delete show once it is set.
 * Callers read the result through videoFile, and configure hides the whole view when uploads are
 * disabled.
 */
package ro.dradelin.internal_social_media.arch

import android.Manifest
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.io.File
import ro.garlanix.activityresulteventbus.FunctionalInterfaces
import ro.garlanix.activityresulteventbus.PermissionAsker
import ro.garlanix.activityresulteventbus.onActivityResult
import ro.garlanix.declarativeadapterkt.view.CustomView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.InternalSocialMediaFileManager
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.databinding.IsmViewVideoChooserBinding
import ro.dradelin.internal_social_media.events.OnVideoRecordedEvent
import ro.dradelin.internal_social_media.model.VideoRecordingConfig

class ArchVideoChooserView : CustomView {

    @AutoViewBinding
    lateinit var binding: IsmViewVideoChooserBinding

    private var videoRecordingConfig = VideoRecordingConfig()
    /**
     * Null means nothing is recorded, or the last recording was deleted.
     */
    private var recordedVideoFile: File? = null

    /**
     * The binding is used right after super, so it must be populated by then.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure(VideoRecordingConfig())

        binding.recordVideoButton.setVisibility(View.VISIBLE)
        binding.recordVideoButton.setOnClickListener { onRecordVideoButtonClicked() }

        binding.playVideoButton.setVisibility(View.GONE)
        binding.playVideoButton.setOnClickListener { onPlayVideoButtonClicked() }

        binding.deleteVideoButton.setVisibility(View.GONE)
        binding.deleteVideoButton.setOnClickListener { onDeleteVideoButtonClicked() }
    }

    override fun layout(): Int = R.layout.ism_view_video_chooser

    /**
     * The new config is used for the next recording. An existing recorded file and the button
     * states are left as they are.
     */
    fun configure(recordingConfig: VideoRecordingConfig) {
        this.videoRecordingConfig = recordingConfig

        if (this.videoRecordingConfig.areUploadsEnabled) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    private fun onRecordVideoButtonClicked() {
        // Nothing happens unless both permissions are granted.
        PermissionAsker.ask(context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .onGranted {
                ArchExternalActivityRouter.startVideoRecorderActivity(
                    context,
                    InternalSocialMediaFileManager.outputDirectory,
                    videoRecordingConfig
                )
                // The handler is registered after the recorder is started. When the event arrives
                // it stores the file and swaps record for play and delete.
                onActivityResult(context, OnVideoRecordedEvent::class.java, FunctionalInterfaces.Consumer<OnVideoRecordedEvent> {
                    recordedVideoFile = it.videoFile
                    binding.recordVideoButton.setVisibility(View.GONE)
                    binding.playVideoButton.setVisibility(View.VISIBLE)
                    binding.deleteVideoButton.setVisibility(View.VISIBLE)
                })
            }
    }

    /**
     * With no recording this does nothing; otherwise the player gets a file URI.
     */
    private fun onPlayVideoButtonClicked() {
        recordedVideoFile?.let { ArchExternalActivityRouter.startVideoPlayerActivity(context, Uri.fromFile(it)) }
    }

    private fun onDeleteVideoButtonClicked() {
        // The dialog can't be dismissed without a choice, and "No" leaves the file untouched.
        recordedVideoFile?.let {
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.ism_delete_this_video))
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.ism_no), { _, _ -> })
                .setPositiveButton(context.getString(R.string.ism_yes), { _, _ ->
                    recordedVideoFile?.delete()
                    // Clearing the reference after deleting the file makes videoFile return null
                    // and restores the initial button layout.
                    recordedVideoFile = null
                    binding.recordVideoButton.setVisibility(View.VISIBLE)
                    binding.playVideoButton.setVisibility(View.GONE)
                    binding.deleteVideoButton.setVisibility(View.GONE)
                })
                .create()
                .show()
        }
    }

    /**
     * Returns null until a recording result arrives.
     */
    val videoFile: File?
        get() = recordedVideoFile
}
