package ro.dradelin.internal_social_media.arch

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.io.File
import ro.garlanix.activityresulteventbus.PermissionAsker
import ro.garlanix.activityresulteventbus.onActivityResult
import ro.garlanix.declarativeadapterkt.view.CustomView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.copyfile.copyFile
import ro.dradelin.internal_social_media.InternalSocialMediaFileManager
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.databinding.IsmViewArchAttachmentsChooserBinding
import ro.dradelin.internal_social_media.events.OnCameraActivityClosedWithoutPictureTookEvent
import ro.dradelin.internal_social_media.events.OnPictureChosenFromGalleryEvent
import ro.dradelin.internal_social_media.events.OnPictureTookWithCameraEvent
import ro.dradelin.picturegallery.utils.functional_interfaces.UIFlowTransformer

/**
 * A common view for all the screens that need to have the possibility for the
 * user to attach pictures
 * @param context Context
 * @param attrs AttributeSet
 */
class ArchAttachmentsChooserView(context: Context, attrs: AttributeSet) : CustomView(context, attrs) {
    @AutoViewBinding
    lateinit var binding: IsmViewArchAttachmentsChooserBinding

    override fun layout(): Int {
        return R.layout.ism_view_arch_attachments_chooser
    }

    init {
        // Show confirmation dialogs when the user deletes an image
        binding.inlineGalleryView.shouldShowDeleteImageButtons = true
        binding.inlineGalleryView.deleteImageUiFlowTransformer = getDeleteImageUiFlowTransformer()

        // Attach listeners to input buttons
        binding.takePictureButton.setOnClickListener {
            onTakeImageWithCameraButtonClicked()
        }
        binding.choosePictureButton.setOnClickListener {
            onChoosePictureFromGalleryButtonClicked()
        }
    }

    /**
     * Returns the files that the user has added
     */
    val files: List<File>
        get() = binding.inlineGalleryView.files

    /**
     * Listener that gets called when the user presses the button to take a picture with
     * the camera
     */
    private fun onTakeImageWithCameraButtonClicked() {
        val context = getContext()

        PermissionAsker.ask(context, Manifest.permission.CAMERA).onGranted {
            val savedFile = InternalSocialMediaFileManager.createTemporaryCameraImageOutputFile()

            // Open the camera intent
            ArchExternalActivityRouter.startTakePictureWithCameraActivity(
                from = context,
                outputFile = savedFile
            )

            // Delete the empty temporary file if the camera activity was closed without taking a picture
            context.onActivityResult(OnCameraActivityClosedWithoutPictureTookEvent::class.java) {
                savedFile.delete()
            }

            // Listen for the picture that will be taken and update the gallery view
            context.onActivityResult(OnPictureTookWithCameraEvent::class.java) {
                binding.inlineGalleryView.files += savedFile
                hideErrorView()
            }
        }
    }

    /**
     * Listener that gets called when the user presses the button to choose an image
     * from the phone's gallery
     */
    private fun onChoosePictureFromGalleryButtonClicked() {
        val context = this.context

        // Open the image-chooser intent
        ArchExternalActivityRouter.startChoosePictureFromGalleryActivity(context)

        // Copy the chosen image to our internal storage
        context.onActivityResult(OnPictureChosenFromGalleryEvent::class.java) {
            val savedFile = InternalSocialMediaFileManager.createTemporaryCameraImageOutputFile()
            copyFile(context, it.pictureFilePath, savedFile)

            // Update the gallery view
            binding.inlineGalleryView.files += savedFile
            hideErrorView()
        }
    }

    /**
     * Creates an UI flow transformer that will show a dialog asking the user
     * if he wants to delete the image
     * @return the created transformer
     */
    private fun getDeleteImageUiFlowTransformer(): UIFlowTransformer<File> {
        return UIFlowTransformer { file, onConfirmedAction ->
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.ism_delete_this_picture))
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.ism_no)) { _, _ ->
                    // Do nothing
                }
                .setPositiveButton(context.getString(R.string.ism_yes)) { _, _ ->
                    // Delete the file
                    if (file.exists()) {
                        file.delete()
                    }

                    // Run the confirmed action
                    onConfirmedAction.run()
                }
                .create()
                .show()
        }
    }

    /**
     * Hides the error view
     */
    fun hideErrorView() {
        binding.noImagesErrorLabel.visibility = View.GONE
    }

    /**
     * Displays the error view with the specified message. The view automatically makes
     * the error view visible once this method is called
     * @param errorMessage the error message that should be shown
     */
    fun showError(errorMessage: String) {
        binding.noImagesErrorLabel.visibility = View.VISIBLE
        binding.noImagesErrorLabel.text = errorMessage
    }
}
