/*
 * Shows a list of image files as an inline gallery in a RelativeLayout, using the same
 * view_inline_gallery layout. Assigning the file list or the delete-button flag rebuilds the view
 * through ImageGalleryViewRefresh.of(this).refresh(); a real change of width also triggers a
 * refresh. The default click handler turns the files into GalleryImage objects by absolute path
 * and opens PictureGallery.
 */
package ro.dradelin.picturegallery.inline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import java.io.File
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.R
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.model.GalleryImagesContainer
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImageFileClickedListener
import ro.dradelin.picturegallery.utils.functional_interfaces.GalleryImageFileDeletedListener
import ro.dradelin.picturegallery.utils.functional_interfaces.UIFlowTransformer

class InlineGalleryWithFilesView : RelativeLayout {

    var files: List<File> = emptyList()
        set(value) {
            // Each assignment rebuilds the gallery immediately, even if the list is equal to the
            // old one.
            field = value
            refresh()
        }

    var shouldShowDeleteImageButtons: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    var onGalleryImageClickedListenerFactory: () -> GalleryImageFileClickedListener = {
        GalleryImageFileClickedListener { file, filesList ->
            val galleryImages = filesList.map { GalleryImage(it.absolutePath) }
            // The index comes from filesList, which lines up with galleryImages because map keeps
            // order; a file that is missing gives -1, which is clamped to 0.
            val selectedImageIndex = Math.max(
                0,
                filesList.indexOf(file)
            )
            val galleryImagesContainer = GalleryImagesContainer(galleryImages)
                .withSelectedImageIndex(selectedImageIndex)

            PictureGallery.show(
                context,
                galleryImagesContainer
            )
        }
    }

    var onGalleryImageDeletedListener: GalleryImageFileDeletedListener? = null

    /**
     * The default skips any intermediate step and calls the completion callback straight away.
     */
    var deleteImageUiFlowTransformer: UIFlowTransformer<File> = UIFlowTransformer { _, onFinishedDeletingCallback ->
        onFinishedDeletingCallback.run()
    }

    /**
     * Has no custom setter, so later changes need an explicit refresh().
     */
    var shouldShowDescriptionTextViews: Boolean = false

    constructor(context: Context) : super(context) {
        // Inflation is skipped in the layout editor preview.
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
            attrs, R.styleable.InlineGalleryWithFilesView, 0, 0
        )

        // Comes from XML and defaults to false.
        shouldShowDescriptionTextViews =
            a.getBoolean(R.styleable.InlineGalleryWithFilesView_shouldShowDescriptionTextViews, false)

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

    fun addFile(file: File) {
        // Reassigns a new list so the setter runs and refreshes the view; list + file adds
        // duplicates too.
        files = files + file
    }

    fun removeFile(file: File) {
        // List minus an element removes only its first occurrence; if the file is absent, the list
        // stays the same but the view still refreshes.
        files = files - file
    }
}
