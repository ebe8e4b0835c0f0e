/*
 * Shows a GalleryImagesContainer as an inline gallery inside a RelativeLayout, inflating
 * view_inline_gallery outside the layout editor. Assigning the container or the delete-button flag
 * rebuilds the view through ImageGalleryViewRefresh.of(this).refresh(), and so does a real change
 * of width. By default, tapping an image opens PictureGallery at that image.
 */
package ro.dradelin.picturegallery.inline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.R
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.model.GalleryImagesContainer
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImageClickedListener
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImageDeletedListener
import ro.dradelin.picturegallery.utils.functional_interfaces.UIFlowTransformer

class InlineGalleryView : RelativeLayout {
    var shouldShowDeleteImageButtons: Boolean = false
        set(value) {
            field = value
            // Each assignment rebuilds the gallery at once, even if the value is unchanged.
            refresh()
        }

    var galleryImagesContainer: GalleryImagesContainer = GalleryImagesContainer()
        set(value) {
            field = value
            refresh()
        }

    /**
     * indexOf returns -1 for an image not in the container, and Math.max turns that into 0, so the
     * gallery opens at the first image rather than failing.
     */
    var onGalleryImageClickedListenerFactory: () -> GalleryImageClickedListener = {
        GalleryImageClickedListener { galleryImage, galleryImagesContainer ->
            val selectedImageIndex = Math.max(
                0,
                galleryImagesContainer.images.indexOf(galleryImage)
            )

            PictureGallery.show(
                context,
                galleryImagesContainer.withSelectedImageIndex(selectedImageIndex)
            )
        }
    }

    var onGalleryImageDeletedListener: GalleryImageDeletedListener? = null

    /**
     * The default ignores the image and calls the callback at once, so deletion finishes with no
     * extra UI step.
     */
    var deleteImageUiFlowTransformer: UIFlowTransformer<GalleryImage> = UIFlowTransformer { _, onFinishedDeletingCallback ->
        onFinishedDeletingCallback.run()
    }

    /**
     * Has no custom setter, so a change after the first layout shows only after refresh() is
     * called.
     */
    var shouldShowDescriptionTextViews: Boolean = false

    constructor(context: Context) : super(context) {
        // Skips inflation in the layout editor preview.
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_inline_gallery, this, true)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_inline_gallery, this, true)
        }

        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.InlineGalleryView, 0, 0
        )

        // Read from XML; false when the attribute is absent.
        shouldShowDescriptionTextViews =
            a.getBoolean(R.styleable.InlineGalleryView_shouldShowDescriptionTextViews, false)

        // The TypedArray must be recycled once its values have been read.
        a.recycle()
    }

    // Re-lays out the gallery whenever the view's width changes
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // w & h are the new width & height and oldw & oldh are the old width &
        // height

        if (w > 0 && oldw > 0 && w != oldw) {
            Handler(Looper.getMainLooper()).post {
                refresh()
            }
        }
    }

    fun refresh() {
        ImageGalleryViewRefresh.of(this).refresh()
    }

    fun addGalleryImage(galleryImage: GalleryImage) {
        // Builds a new container and assigns it, so the setter rebuilds the view; changing the
        // container in place would not.
        galleryImagesContainer = galleryImagesContainer + galleryImage
    }

    fun removeGalleryImage(galleryImage: GalleryImage) {
        galleryImagesContainer = galleryImagesContainer - galleryImage
    }
}
