/*
 * Two factories adapt the two inline gallery view types into one generic rebuild. One view holds
 * GalleryImage items directly; the other holds files, each wrapped as a GalleryImage by its
 * absolute path. Every refresh call discards all cells and builds them again, so it can be called
 * whenever the items change. Taps and deletions go back to the owning view's listeners with the
 * original item.
 */
package ro.dradelin.picturegallery.inline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.R
import ro.dradelin.picturegallery.model.GalleryImage

/**
 * Rebuilds an inline gallery: its items in rows of thumbnails, as many per row as its width holds.
 */
internal class ImageGalleryViewRefresh<ITEM> private constructor(
    private val view: ViewGroup,
    private val items: List<ITEM>,
    private val toGalleryImage: (ITEM) -> GalleryImage,
    private val shouldShowDeleteImageButtons: Boolean,
    private val shouldShowDescriptionTextViews: Boolean,
    private val onClick: (ITEM) -> Unit,
    private val onDelete: (ITEM) -> Unit
) {

    companion object {
        fun of(view: InlineGalleryView) = ImageGalleryViewRefresh(
            view = view,
            items = view.galleryImagesContainer.images,
            toGalleryImage = { it },
            shouldShowDeleteImageButtons = view.shouldShowDeleteImageButtons,
            shouldShowDescriptionTextViews = view.shouldShowDescriptionTextViews,
            onClick = { view.onGalleryImageClickedListenerFactory().onClicked(it, view.galleryImagesContainer) },
            onDelete = { galleryImage ->
                view.deleteImageUiFlowTransformer.transform(galleryImage) {
                    view.removeGalleryImage(galleryImage)
                    view.onGalleryImageDeletedListener?.onDelete(galleryImage)
                }
            }
        )

        fun of(view: InlineGalleryWithFilesView) = ImageGalleryViewRefresh(
            view = view,
            items = view.files,
            toGalleryImage = { GalleryImage(it.absolutePath) },
            shouldShowDeleteImageButtons = view.shouldShowDeleteImageButtons,
            shouldShowDescriptionTextViews = view.shouldShowDescriptionTextViews,
            onClick = { view.onGalleryImageClickedListenerFactory().onClicked(it, view.files) },
            onDelete = { file ->
                view.deleteImageUiFlowTransformer.transform(file) {
                    view.removeFile(file)
                    view.onGalleryImageDeletedListener?.onDelete(file)
                }
            }
        )
    }

    /**
     * The margin is both the gap to the right of and below each cell, and part of the width each
     * cell takes.
     */
    private val margin = view.resources.getDimensionPixelSize(R.dimen.half_margin)

    fun refresh() {
        val imagesFlowLayout = view.findViewById<ViewGroup>(R.id.pg___imagesFlowLayout)
        val noPicturesLabel = view.findViewById<View>(R.id.pg___noPicturesLabel)
        imagesFlowLayout.removeAllViews()
        noPicturesLabel.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE

        val resources = view.resources
        val cellWidth = resources.getDimensionPixelSize(R.dimen.image_gallery_view_width) + margin
        // Before layout the view's width is 0, so the screen width is used instead.
        val width = if (view.width > 0) view.width else resources.displayMetrics.widthPixels
        // Adding one margin lets the last cell's trailing gap fall off the edge: with width 1000,
        // cells 200 and margin 16, (1016) / 216 gives 4, because 4 cells need 848 pixels and 5
        // would need 1064. The minimum of 1 keeps chunked from getting 0 when the view is narrower
        // than a cell.
        val cellsPerRow = Math.max(1, (width + margin) / cellWidth)

        // The last row holds whatever items remain, so it may have fewer cells than the others.
        items.chunked(cellsPerRow).forEach { rowItems ->
            val row = LinearLayout(view.context)
            rowItems.forEach { item -> row.addView(createCell(row, item)) }
            imagesFlowLayout.addView(row)
        }
    }

    private fun createCell(row: ViewGroup, item: ITEM): View {
        // The cell is inflated with the row as parent but not attached, so it gets LinearLayout
        // parameters, which the margin cast below depends on.
        val cell = LayoutInflater.from(view.context).inflate(R.layout.cell_inline_gallery_image, row, false)
        val galleryImage = toGalleryImage(item)

        val imageView = cell.findViewById<ImageView>(R.id.pg___imageView)
        PictureGallery.imageLoader.load(galleryImage, imageView)
        imageView.setOnClickListener { onClick(item) }

        val descriptionTextView = cell.findViewById<TextView>(R.id.pg___descriptionTextView)
        descriptionTextView.visibility = if (shouldShowDescriptionTextViews) View.VISIBLE else View.GONE
        // A null description shows as empty text.
        descriptionTextView.text = galleryImage.description ?: ""

        val deleteButton = cell.findViewById<View>(R.id.pg___deleteButton)
        deleteButton.visibility = if (shouldShowDeleteImageButtons) View.VISIBLE else View.GONE
        deleteButton.setOnClickListener { onDelete(item) }

        (cell.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, margin, margin)
        return cell
    }
}
