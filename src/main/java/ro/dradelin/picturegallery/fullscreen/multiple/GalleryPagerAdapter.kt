/*
 * Adapts a GalleryImagesContainer to pager pages, one page per image. The page count is read live
 * from images.size. Each position gets a new GalleryPageCellView, whose click and long click pass
 * the cell and its image to the two listener lambdas.
 */
package ro.dradelin.picturegallery.fullscreen.multiple

import android.view.ViewGroup
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.model.GalleryImagesContainer
import ro.dradelin.picturegallery.utils.IncrementalLoadPagerAdapter

class GalleryPagerAdapter(
    private val imagesContainer: GalleryImagesContainer,
    private val onImageClickedListener: (GalleryPageCellView, GalleryImage) -> Unit,
    private val onImageLongClickedListener: (GalleryPageCellView, GalleryImage) -> Unit
) : IncrementalLoadPagerAdapter() {

    override fun getNumberOfPages(): Int {
        return imagesContainer.images.size
    }

    /**
     * A position outside the list yields an empty cell with no listeners instead of throwing. The
     * cell is still added to the container and returned as the page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val cellView = GalleryPageCellView(context)

        val galleryImage = imagesContainer.images.getOrNull(position)
        if (galleryImage != null) {
            cellView.setGalleryImage(galleryImage)

            cellView.setOnClickListener {
                onImageClickedListener.invoke(cellView, galleryImage)
            }

            cellView.setOnLongClickListener {
                onImageLongClickedListener.invoke(cellView, galleryImage)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }

        container.addView(cellView)
        return cellView
    }

}
