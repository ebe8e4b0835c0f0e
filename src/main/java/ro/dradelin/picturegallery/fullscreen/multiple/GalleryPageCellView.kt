/*
 * A page cell for the multi-image pager that inflates cell_gallery_page into itself, loads the
 * image through the shared image loader, and shows an optional description. Selection is kept in
 * its own field: setSelected stores it and toggles the checked indicator, and isSelected returns
 * it. The bitmap property exposes the image currently shown so selected cells can be shared.
 */
package ro.dradelin.picturegallery.fullscreen.multiple

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.R
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.utils.getBitmap

class GalleryPageCellView : RelativeLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.cell_gallery_page, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.cell_gallery_page, this, true)
    }

    private var _isSelected = false

    /**
     * Only records the flag and shows or hides the indicator; the isSelected override below reads
     * the flag back.
     */
    override fun setSelected(isSelected: Boolean) {
        this._isSelected = isSelected
        if (isSelected) {
            checkedIndicatorView.visibility = View.VISIBLE
        } else {
            checkedIndicatorView.visibility = View.GONE
        }
    }

    fun setGalleryImage(galleryImage: GalleryImage) {
        if (!TextUtils.isEmpty(galleryImage.description)) {
            descriptionLabel.visibility = View.VISIBLE
            descriptionLabel.text = galleryImage.description
        } else {
            // INVISIBLE keeps the label's space, so the cell layout stays the same whether or not
            // there is a description.
            descriptionLabel.visibility = View.INVISIBLE
        }

        PictureGallery.imageLoader.load(galleryImage, imageView)
    }

    /**
     * This is null while the image view holds no bitmap, for example before loading finishes.
     */
    val bitmap: Bitmap? get() = imageView.getBitmap()

    /**
     * Looked up on each access; this is valid once a constructor has inflated the layout.
     */
    internal val imageView: ImageView get() = findViewById(R.id.pg___imageView)
    private val checkedIndicatorView: View get() = findViewById(R.id.pg___checkedIndicatorView)
    private val descriptionLabel: TextView get() = findViewById(R.id.pg___descriptionLabel)

    override fun isSelected(): Boolean {
        return _isSelected
    }
}
