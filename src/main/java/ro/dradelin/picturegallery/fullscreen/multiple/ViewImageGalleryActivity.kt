/*
 * Shows a swipeable full-screen gallery of images passed in through the launching intent, and
 * opens it at the chosen index once the pages have loaded. The image list and start index are read
 * lazily from the intent extras into a container that is handed to the pager. The share and
 * select-all buttons appear only when PictureGallery has an image sharer set. Sharing takes
 * bitmaps from the pager and leaves multiple selection mode one second later. A back-press
 * interceptor leaves multiple selection mode first and only then lets back navigation continue.
 */
package ro.dradelin.picturegallery.fullscreen.multiple

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.michaelflisar.bundlebuilder.BundleCompat

import ro.dradelin.easyback.BackPressInterceptor
import ro.dradelin.easyback.BackPressInterceptorChain
import ro.dradelin.easyback.Easyback
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.R
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.model.GalleryImagesContainer

class ViewImageGalleryActivity : AppCompatActivity() {

    companion object {
        const val KEY_GALLERY_IMAGES = "KEY_GALLERY_IMAGES"
        const val KEY_SELECTED_IMAGE_INDEX = "KEY_SELECTED_IMAGE_INDEX"
    }

    /**
     * These getters call findViewById on every access and cache nothing, so they only work after
     * setContentView. The !! throws if the layout lacks the id.
     */
    private val viewPager get() = findViewById<GalleryViewPager>(R.id.pg___viewPager)!!
    private val backButton get() = findViewById<View>(R.id.pg___backButton)!!
    private val shareButton get() = findViewById<View>(R.id.pg___shareButton)!!
    private val selectAllButton get() = findViewById<View>(R.id.pg___selectAllButton)!!

    @Suppress("UNCHECKED_CAST")
    private val galleryImagesContainer: GalleryImagesContainer by lazy {
        GalleryImagesContainer(
            images = BundleCompat.getSerializable(
                intent.extras!!,
                KEY_GALLERY_IMAGES,
                ArrayList::class.java
            )!! as List<GalleryImage>,
            selectedImageIndex = intent.extras!!.getInt(KEY_SELECTED_IMAGE_INDEX)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image_gallery)
        Easyback.setup(this)

        backButton.setOnClickListener { Easyback.invokeBackPressed(it.context) }

        if (PictureGallery.imageSharer != null) {
            shareButton.visibility = View.VISIBLE
            shareButton.setOnClickListener {
                onShareButtonClicked()
            }
        } else {
            shareButton.visibility = View.GONE
        }

        if (PictureGallery.imageSharer != null) {
            selectAllButton.visibility = View.VISIBLE
            selectAllButton.setOnClickListener {
                viewPager.isMultipleSelectionModeEnabled = true

                (0 until viewPager.childCount).map { index -> viewPager.getChildAt(index) }
                    .forEach {
                        if (it is GalleryPageCellView) {
                            it.isSelected = true
                        }
                    }
            }
        } else {
            selectAllButton.visibility = View.GONE
        }

        //ViewPager
        viewPager.offscreenPageLimit = 3
        // Side padding together with clipToPadding = false leaves room at both edges, so the
        // neighbouring pages show beside the current one.
        viewPager.setPadding(
            /* left = */ this.resources.getDimensionPixelSize(R.dimen.double_margin),
            /* top = */ 0,
            /* right = */ this.resources.getDimensionPixelSize(R.dimen.double_margin),
            /* bottom = */ 0
        )
        viewPager.clipToPadding = false
        viewPager.pageMargin = resources.getDimensionPixelSize(R.dimen.main_margin)
        viewPager.setGalleryImagesContainer(galleryImagesContainer)
        viewPager.onImageClickedListener = {
            PictureGallery.show(this, it)
        }
        // The pager stays hidden until incremental loading ends, so the jump to the selected page
        // below is not shown to the user.
        viewPager.visibility = View.INVISIBLE
        viewPager.loadPagesIncrementallyAndThen(lifecycle) {
            viewPager.visibility = View.VISIBLE
            // getOrNull guards the index. For example, index 5 with 3 images gives null, so the
            // pager stays on its first page.
            val imageToMoveTo = galleryImagesContainer.images.getOrNull(
                galleryImagesContainer.selectedImageIndex
            )
            if (imageToMoveTo != null) {
                viewPager.setCurrentItem(galleryImagesContainer.selectedImageIndex, false)
            }
        }

    }

    private fun onShareButtonClicked() {

        val bitmapsToShare = viewPager.getBitmapsToShare()
        // When nothing is selected, the toast depends on the mode. Outside the mode it tells how
        // to enter the mode. Inside it, the user is asked to select pictures.
        if (bitmapsToShare.isEmpty()) {
            if (!viewPager.isMultipleSelectionModeEnabled) {
                Toast.makeText(
                    applicationContext,
                    R.string.long_tap_on_picture_to_enter_multiple_selection_mode,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(applicationContext, R.string.please_select_pictures, Toast.LENGTH_SHORT).show()
            }
            return
        }

        //Share
        PictureGallery.imageSharer?.share(bitmapsToShare)

        //Disable multiple selection mode after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            viewPager.isMultipleSelectionModeEnabled = false
        }, 1000)
    }

    /**
     * If the mode is active, the back press only turns it off, and the chain stops here.
     */
    @BackPressInterceptor
    private fun interceptBackPress(chain: BackPressInterceptorChain) {
        // Leave multiple selection mode instead of going back
        if (viewPager.isMultipleSelectionModeEnabled) {
            viewPager.isMultipleSelectionModeEnabled = false
        } else {
            chain.proceedToNextInterceptor()
        }
    }


}
