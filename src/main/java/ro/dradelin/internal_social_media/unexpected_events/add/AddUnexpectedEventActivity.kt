/*
 * Collects a new unexpected event from a form, validates it and hands it to the presenter for
 * saving. On start, the video chooser is configured from a recording config loaded asynchronously.
 * The save button runs validation, builds AddUnexpectedEventFormData from the views and shows a
 * loader while saving. On success it posts OnUnexpectedEventAddedEvent on the result bus and
 * closes.
 */
package ro.dradelin.internal_social_media.unexpected_events.add

import android.os.Bundle
import android.text.TextUtils
import ro.garlanix.activityresulteventbus.ActivityResultEventBus
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.arch.ArchActivity
import ro.dradelin.internal_social_media.databinding.IsmActivityAddUnexpectedEventBinding
import ro.dradelin.internal_social_media.events.OnUnexpectedEventAddedEvent
import ro.dradelin.noemoji.NoEmojiTextWatcher

class AddUnexpectedEventActivity : ArchActivity() {
    override fun layout() = R.layout.ism_activity_add_unexpected_event

    private val presenter = AddUnexpectedEventPresenter()

    @AutoViewBinding
    lateinit var binding: IsmActivityAddUnexpectedEventBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NoEmojiTextWatcher.install(binding.subjectEditText)
        NoEmojiTextWatcher.install(binding.descriptionEditText)

        presenter.getVideoRecordingConfigAsync()
            .withLifecycleOwner(this)
            .onSuccess(binding.videoChooserView::configure)

        binding.saveButton.setOnClickListener { onSaveButtonClicked() }
    }

    private fun onSaveButtonClicked() {
        if (isFormValid()) {
            val data = AddUnexpectedEventFormData(
                subject = binding.subjectEditText.text.toString(),
                description = binding.descriptionEditText.text.toString(),
                equipmentId = binding.equipmentChooserView.equipment?.id,
                shouldPublishPublicly = binding.shouldPublishPubliclySwitch.isChecked,
                imageFiles = binding.attachmentsChooserView.files,
                videoFile = binding.videoChooserView.videoFile)

            binding.loadingFrameLayout.showLoadingIndicator()
            // The loader is hidden in onAny, so it goes away whether the save succeeds or fails;
            // only success closes the screen.
            presenter.addAsync(data)
                .withLifecycleOwner(this)
                .onAny { binding.loadingFrameLayout.hideLoadingIndicator() }
                .onSuccess { (unexpectedEvent, photos) ->
                    showToast(getString(R.string.ism_event_was_saved))
                    ActivityResultEventBus.post(OnUnexpectedEventAddedEvent(unexpectedEvent, photos))
                    finish()
                }
        }
    }

    private fun isFormValid(): Boolean {
        // Both checks always run, so every invalid field shows its error at once instead of
        // stopping at the first.
        var isFormValid = true

        // Old errors are cleared first, so a field fixed since the last attempt stops showing its
        // message.
        binding.subjectTextInputLayout.error = null
        binding.attachmentsChooserView.hideErrorView()

        if (TextUtils.isEmpty(binding.subjectEditText.text.toString())) {
            isFormValid = false
            binding.subjectTextInputLayout.error = getString(R.string.ism_please_type_subject)
        }

        // At least one attachment is required; either a picture or a recorded video is enough, and
        // the description may be empty.
        if (binding.attachmentsChooserView.files.isEmpty() && binding.videoChooserView.videoFile == null) {
            isFormValid = false
            binding.attachmentsChooserView.showError(getString(R.string.ism_please_take_pictures_or_record_video))
        }

        return isFormValid
    }
}
