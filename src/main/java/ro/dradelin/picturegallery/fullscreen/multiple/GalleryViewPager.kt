package ro.dradelin.picturegallery.fullscreen.multiple

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.model.GalleryImagesContainer
import ro.dradelin.picturegallery.utils.IncrementalLoadPagerAdapter

class GalleryViewPager : ViewPager {

    constructor(context: Context) : super(context) {
        // Selection checks below see only attached children, which this keeps to the current page
        // plus up to 3 on each side.
        offscreenPageLimit = 3
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        offscreenPageLimit = 3
    }

    var onImageClickedListener: ((GalleryImage) -> Unit)? = null
    var isMultipleSelectionModeEnabled = false
        set(value) {
            field = value
            // Turning the mode off clears the selection of every attached cell.
            if (value == false) {
                for (i in 0 until childCount) {
                    if (getChildAt(i).isSelected) {
                        getChildAt(i).isSelected = false
                    }
                }
            }
        }

    fun setGalleryImagesContainer(imagesContainer: GalleryImagesContainer) {
        adapter = GalleryPagerAdapter(
                imagesContainer,
                { cellView, galleryImage ->
                    if (isMultipleSelectionModeEnabled) {
                        // View has been clicked when in multiple selection mode so just toggle its selection status
                        cellView.isSelected = !cellView.isSelected
                    } else {
                        // View has been clicked but not in multiple selection mode. Notify onImageClickedListener
                        onImageClickedListener?.invoke(galleryImage)
                    }

                    // After every click, if no attached cell is still selected the mode ends; e.g.
                    // deselecting the only selected cell makes the next click a normal one.
                    if ((0 until childCount).map { getChildAt(it) }.count { it.isSelected } == 0) {
                        // If no view has been selected then set multiple selection mode to false so
                        // that subsequent clicks will be forwarded as normal clicks to onImageClickedListener
                        isMultipleSelectionModeEnabled = false
                    }
                },
                { cellView, _ ->
                    if (PictureGallery.imageSharer != null) {
                        // View has been long clicked so we're entering multiple selection mode and select this view
                        cellView.isSelected = true
                        isMultipleSelectionModeEnabled = true
                    }
                }
        )
    }

    /**
     * Does nothing, and never runs the callback, when no adapter is set or it is not incremental.
     */
    fun loadPagesIncrementallyAndThen(lifecycle: Lifecycle, callback: () -> Unit) {
        (adapter as? IncrementalLoadPagerAdapter)?.loadPagesIncrementallyAndThen(lifecycle, callback)
    }

    /**
     * Empty outside selection mode; selected cells whose bitmap is not loaded yet are skipped.
     * Every child is cast to GalleryPageCellView.
     */
    fun getBitmapsToShare(): List<Bitmap> {
        val result = mutableListOf<Bitmap>()
        if (isMultipleSelectionModeEnabled) {
            for (i in 0 until childCount) {
                val cellView = getChildAt(i) as GalleryPageCellView
                if (cellView.isSelected) {
                    val bitmap = cellView.bitmap
                    if (bitmap != null) {
                        result.add(bitmap)
                    }
                }
            }
        }
        return result
    }
}
