/*
 * Binds one unexpected event into a list cell: subject and description, a publish status, an
 * inline strip of photo thumbnails, and buttons to view all photos or play the video. Photo
 * objects are rebuilt from the event's photo ids. The inline strip uses thumbnail URLs, while both
 * gallery openers use full-size URLs. Playing the video is left to the onPlayVideoClicked callback
 * given at construction.
 */
package ro.dradelin.internal_social_media.unexpected_events.list

import android.content.Context
import android.view.View

import ro.garlanix.declarativeadapterkt.model.ModelBinder
import ro.garlanix.declarativeadapterkt.view.CellView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.databinding.IsmCellUnexpectedEventBinding
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventPhoto
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.model.GalleryImagesContainer
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImageClickedListener

internal class UnexpectedEventCellView(
    context: Context,
    private val onPlayVideoClicked: (IntId<UnexpectedEvent>) -> Unit,
) : CellView<UnexpectedEvent>(context) {
    override fun layout() = R.layout.ism_cell_unexpected_event

    @AutoViewBinding
    lateinit var binding: IsmCellUnexpectedEventBinding

    @ModelBinder
    fun setUnexpectedEvent(unexpectedEvent: UnexpectedEvent) {
        // Each id becomes a photo tied to this event. With an empty id list the lambda never runs,
        // so a null event id only throws here when photos exist.
        val photos = unexpectedEvent.photoIdList.map {
            UnexpectedEventPhoto(
                id = it,
                eventId = unexpectedEvent.id!!,
            )
        }

        // Empty text views are hidden instead of shown blank. Visibility is set on every bind in
        // both directions, so each bind fully decides it.
        binding.subjectTextView.apply {
            visibility = if (unexpectedEvent.subject.isNotEmpty()) View.VISIBLE else View.GONE
        }.text = unexpectedEvent.subject

        binding.descriptionTextView.apply {
            visibility = if (unexpectedEvent.description.isNotEmpty()) View.VISIBLE else View.GONE
        }.text = unexpectedEvent.description

        // Status is shown only on the logged-in user's own events, for example isPublished false
        // shows ism_not_published. Other users' events show no status.
        if (unexpectedEvent.isCreatedByLoggedInUser) {
            binding.statusTextView.apply { visibility = View.VISIBLE }.text = when (unexpectedEvent.isPublished) {
                true -> context.getString(R.string.ism_published)
                false -> context.getString(R.string.ism_not_published)
            }
        } else
            binding.statusTextView.apply { visibility = View.GONE }

        // Only the first two thumbnails appear inline, so an event with five photos shows two here
        // and all five through the gallery.
        binding.inlineGalleryView.galleryImagesContainer =
            GalleryImagesContainer(
                images = photos
                    .take(2)
                    .map {
                        ApiClient.ImageUrls.photoFromUnexpectedEventThumbnail(it)
                    },
            )

        binding.inlineGalleryView.onGalleryImageClickedListenerFactory = {
            GalleryImageClickedListener { galleryImage, galleryImagesContainer ->
                val currentImageIndex = galleryImagesContainer.images.indexOf(galleryImage)

                PictureGallery.show(
                    context = context,
                    galleryImagesContainer = GalleryImagesContainer(
                        images = photos.map {
                            ApiClient.ImageUrls.photoFromUnexpectedEvent(it)
                        },
                        selectedImageIndex = currentImageIndex,
                    ),
                )
            }
        }

        // Hidden when there are no photos. It opens the full gallery without a selected index,
        // unlike the inline click, which preselects the tapped photo.
        binding.viewPicturesButton.apply {
            visibility = if (photos.isNotEmpty()) View.VISIBLE else View.GONE
        }.setOnClickListener {
            PictureGallery.show(
                context = context,
                galleryImagesContainer = GalleryImagesContainer(
                    images = photos
                        .map { ApiClient.ImageUrls.photoFromUnexpectedEvent(it) },
                ),
            )
        }

        // Shown only when the event has a video path. A click passes the event id to the callback
        // and throws if that id is null.
        binding.playVideoButton.apply {
            visibility = if (unexpectedEvent.videoFilePath != null) View.VISIBLE else View.GONE
        }.setOnClickListener {
            onPlayVideoClicked(unexpectedEvent.id!!)
        }
    }
}
