package ro.dradelin.picturegallery

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ro.dradelin.picturegallery.fullscreen.ViewSingleImageActivity
import ro.dradelin.picturegallery.fullscreen.multiple.ViewImageGalleryActivity
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.model.GalleryImagesContainer
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImageLoader
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImagesSharer

object PictureGallery {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before
     * initializeAndConfigure has run.
     */
    @JvmStatic
    internal lateinit var applicationContext: Application
    @JvmStatic
    internal lateinit var imageLoader: GalleryImageLoader
    @JvmStatic
    internal var imageSharer: GalleryImagesSharer? = null

    /**
     * This method is used for configuring the PictureGallery API.<br></br>
     * It must be called before using any of the other PictureGallery api methods!
     * @param applicationContext The application context - to be kept by the PictureGallery API singleton instance.
     * @param imageLoader The image loader - to be kept by the PictureGallery API singleton instance.
     * @param imageSharer The image sharer - to be kept by the PictureGallery API singleton instance.
     */
    @JvmStatic
    fun initializeAndConfigure(applicationContext: Application, imageLoader: GalleryImageLoader, imageSharer: GalleryImagesSharer?) {
        PictureGallery.applicationContext = applicationContext
        PictureGallery.imageLoader = imageLoader
        // This overload always replaces the sharer, and passing null clears it.
        PictureGallery.imageSharer = imageSharer
    }

    /**
     * This method is used for configuring the PictureGallery API.<br></br>
     * It must be called before using any of the other PictureGallery api methods!<br></br>
     * The image sharer is left unchanged.
     *
     * @param applicationContext The application context - to be kept by the PictureGallery API singleton instance.
     * @param imageLoader The image loader - to be kept by the PictureGallery API singleton instance.
     */
    @JvmStatic
    fun initializeAndConfigure(applicationContext: Application, imageLoader: GalleryImageLoader) {
        // Leaves any sharer set by an earlier call in place. On a first call it stays null.
        PictureGallery.applicationContext = applicationContext
        PictureGallery.imageLoader = imageLoader
    }

    /**
     * This api method is used to show a given image.<br></br>
     * Note that @see [PictureGallery.initializeAndConfigure] must be called prior to calling this method!
     * @param context The context in which to show the given image preview.
     * @param galleryImage The gallery image to show preview of.
     */
    @JvmStatic
    fun show(context: Context, galleryImage: GalleryImage) {
        val intent = Intent(context, ViewSingleImageActivity::class.java).apply {
            val bundle = Bundle()
            // Uses the same extra key as the one-image branch of the container overload, so both
            // paths open the single-image screen the same way.
            bundle.putSerializable(ViewSingleImageActivity.KEY_GALLERY_IMAGE, galleryImage)
            putExtras(bundle)
        }

        // No FLAG_ACTIVITY_NEW_TASK is added, so starting from a non-Activity context such as
        // applicationContext can fail.
        context.startActivity(intent)
    }

    /**
     * This api method is used to show the given images.<br></br>
     * Note that @see [PictureGallery.initializeAndConfigure] must be called prior to calling this method!
     * @param context The context in which to show the given image preview.
     * @param images A list with all the images to show.
     */
    @JvmStatic
    fun show(context: Context, images: List<GalleryImage>) {
        PictureGallery.show(context, GalleryImagesContainer(images))
    }

    /**
     * This api method is used to show the given images.<br></br>
     * Note that @see [PictureGallery.initializeAndConfigure] must be called prior to calling this method!
     * @param context The context in which to show the given image preview.
     * @param galleryImagesContainer The gallery images container, with the images to show.
     */
    @JvmStatic
    fun show(context: Context, galleryImagesContainer: GalleryImagesContainer) {
        // An empty container starts nothing. With exactly one image the single-image screen opens
        // and selectedImageIndex is ignored.
        if (galleryImagesContainer.images.size == 1) {
            val singleImageIntent = Intent(context, ViewSingleImageActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putSerializable(ViewSingleImageActivity.KEY_GALLERY_IMAGE, galleryImagesContainer.images.first())
                putExtras(bundle)
            }
            context.startActivity(singleImageIntent)
        } else if (galleryImagesContainer.images.size > 1) {
            val multipleImagesIntent = Intent(context, ViewImageGalleryActivity::class.java).apply {
                val bundle = Bundle()
                // Copies the container's elements into an ArrayList, a Serializable list type, so
                // each element must itself be serializable for the extras to be written.
                bundle.putSerializable(ViewImageGalleryActivity.KEY_GALLERY_IMAGES, ArrayList(galleryImagesContainer))
                // The index is not checked against the image count here.
                bundle.putInt(ViewImageGalleryActivity.KEY_SELECTED_IMAGE_INDEX, galleryImagesContainer.selectedImageIndex)
                putExtras(bundle)
            }
            context.startActivity(multipleImagesIntent)
        }
    }
}
