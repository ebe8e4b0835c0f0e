/*
 * Screen that collects a client name, a project name and attached files, then passes them to the
 * presenter to add photos to an album. On creation it loads client and project suggestions into
 * the two autocomplete fields. The save button checks that files are attached, shows a loading
 * indicator and calls the presenter. On success it shows a toast, posts the album and added photos
 * on the activity result event bus, and closes.
 */
package ro.dradelin.internal_social_media.photo_albums.add

import android.os.Bundle

import ro.garlanix.activityresulteventbus.ActivityResultEventBus
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.arch.ArchActivity
import ro.dradelin.internal_social_media.databinding.IsmActivityAddPhotoToAlbumBinding
import ro.dradelin.internal_social_media.events.OnPhotosOnAlbumAddedEvent

internal class AddPhotoToAlbumActivity : ArchActivity()
{
    private val presenter = AddPhotoToAlbumPresenter()

    @AutoViewBinding lateinit var binding: IsmActivityAddPhotoToAlbumBinding

    override fun layout() = R.layout.ism_activity_add_photo_to_album

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Both suggestion requests are bound to this activity through withLifecycleOwner, and each
        // fills its field only on success.
        presenter.
            getClientNameSuggestionsAsync().
            withLifecycleOwner(this).
            onSuccess { clientNames ->

                binding.clientAutocompleteTextView.setSuggestedStrings(clientNames) }

        presenter.
            getProjectNameSuggestionsAsync().
            withLifecycleOwner(this).
            onSuccess { projectNames ->

                binding.projectAutocompleteTextView.setSuggestedStrings(projectNames) }

        binding.saveButton.setOnClickListener { onSaveButtonClicked() }
    }

    private fun onSaveButtonClicked()
    {
        if(isFormValid())
        {
            val data = AddPhotoToAlbumFormData(
                clientName = binding.clientAutocompleteTextView.text.toString(),
                projectName = binding.projectAutocompleteTextView.text.toString(),
                files = binding.attachmentsChooserView.files)

            binding.loadingFrameLayout.showLoadingIndicator()
            presenter.
                addAsync(data).
                withLifecycleOwner(this).
                onAny {

                    binding.loadingFrameLayout.hideLoadingIndicator()
                }.
                onSuccess {(album, addedPhotos) ->

                    showToast(getString(R.string.ism_pictures_were_added))
                    // The event carries the added photos and the album to listeners on the result
                    // bus, and finish then closes the screen.
                    ActivityResultEventBus.post(OnPhotosOnAlbumAddedEvent(addedPhotos, album))
                    finish()
                }
        }
    }

    private fun isFormValid(): Boolean
    {
        var isValid = true
        // Clears any earlier error first, so a corrected form shows no stale message.
        binding.attachmentsChooserView.hideErrorView()

        // Only the attachment list is checked, so the client and project names may be empty.
        if(binding.attachmentsChooserView.files.isEmpty())
        {
            isValid = false
            binding.attachmentsChooserView.showError(getString(R.string.ism_please_take_pictures_or_record_video))
        }

        return isValid
    }
}
