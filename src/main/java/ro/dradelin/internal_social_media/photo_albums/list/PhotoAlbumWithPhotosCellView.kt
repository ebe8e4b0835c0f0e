/*
 * Binds one album and its photos to a list cell, deciding which of the three title labels to show
 * and wiring two ways into the picture gallery. Tapping the details container opens every photo at
 * full size. The inline strip shows thumbnails and opens only the tapped photo at full size. Each
 * binding replaces the label texts, the click listener and the strip's contents, so a reused cell
 * reflects only the latest album.
 */
package ro.dradelin.internal_social_media.photo_albums.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ro.garlanix.declarativeadapterkt.model.ModelBinder
import ro.garlanix.declarativeadapterkt.view.CellView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.databinding.IsmCellPhotoAlbumBinding
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.model.GalleryImagesContainer
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImageClickedListener

class PhotoAlbumWithPhotosCellView : CellView<PhotoAlbumWithPhotos> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @AutoViewBinding
    lateinit var binding: IsmCellPhotoAlbumBinding

    override fun layout(): Int = R.layout.ism_cell_photo_album

    @ModelBinder
    fun setPhotoAlbumWithPhotos(photoAlbumWithPhotos: PhotoAlbumWithPhotos) {
        // Destructuring follows the data class's declaration order, so the album comes first and
        // the photos second.
        val (photoAlbum, photos) = photoAlbumWithPhotos

        with(binding.albumNameLabel) {
            // The album name is a fallback title. It shows only when both client and project are
            // empty, so an album with only a client set hides it.
            visibility = if (photoAlbum.clientName.isEmpty() && photoAlbum.projectName.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.albumNameLabel.text = photoAlbum.name
        with(binding.clientNameLabel) {
            visibility = if (photoAlbum.clientName.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The text is assigned whether or not the label is visible.
        binding.clientNameLabel.text = context.getString(R.string.ism_client_x, photoAlbum.clientName)
        with(binding.projectNameLabel) {
            visibility = if (photoAlbum.projectName.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.projectNameLabel.text = context.getString(R.string.ism_project_x, photoAlbum.projectName)

        binding.albumDetailsContianer.setOnClickListener {
            // Full-size URLs are built when the click happens, from the photos captured by this
            // binding, in list order.
            val galleryUrls = photos.map { ApiClient.ImageUrls.photoFromAlbum(it) }
            PictureGallery.show(it.context, GalleryImagesContainer(galleryUrls))
        }

        // Keying by thumbnail URL lets a tapped thumbnail map back to its photo. Photos that share
        // a thumbnail URL collapse to the last one, so the strip shows that URL once.
        val photoThumbUrls = photos.associateBy { ApiClient.ImageUrls.photoFromAlbumThumbnail(it) }
        binding.inlineGalleryView.galleryImagesContainer = GalleryImagesContainer(photoThumbUrls.keys.toList())
        binding.inlineGalleryView.onGalleryImageClickedListenerFactory = {
            GalleryImageClickedListener { displayedImage, _ ->
                val photoFromAlbum = photoThumbUrls[displayedImage] ?: error("")
                // Opens just the tapped photo at full size, not the whole album.
                PictureGallery.show(context, ApiClient.ImageUrls.photoFromAlbum(photoFromAlbum))
            }
        }
    }
}
