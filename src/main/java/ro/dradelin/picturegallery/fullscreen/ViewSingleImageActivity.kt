/*
 * Shows one gallery image full-screen in a zoomable view, with its description, left and right
 * rotate buttons, an optional share button and a back button. The image comes serialized in the
 * launching intent's extras under KEY_GALLERY_IMAGE and is read lazily, first in onCreate. Back
 * presses reach interceptBackPress through the Easyback interceptor chain, so a zoomed-in image is
 * reset to normal scale before a back press is passed on.
 */
package ro.dradelin.picturegallery.fullscreen

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.chrisbanes.photoview.PhotoView
import com.michaelflisar.bundlebuilder.BundleCompat
import ro.dradelin.easyback.BackPressInterceptor
import ro.dradelin.easyback.BackPressInterceptorChain
import ro.dradelin.easyback.Easyback
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.R
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.utils.getBitmap

class ViewSingleImageActivity : AppCompatActivity() {

    companion object {
        const val KEY_GALLERY_IMAGE = "KEY_GALLERY_IMAGE"
    }

    /**
     * Read lazily because intent extras only exist once the activity is running; missing extras or
     * a missing image throw through the !! operators.
     */
    private val galleryImage: GalleryImage by lazy {
        BundleCompat.getSerializable(intent.extras!!, KEY_GALLERY_IMAGE, GalleryImage::class.java)!!
    }

    /**
     * Running total in degrees that is never wrapped: two left presses give -180, then one right
     * press gives -90. It is applied as an absolute angle through setRotationTo.
     */
    private var imageRotation = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_view_single_image)
        Easyback.setup(this)

        // The on-screen button goes through Easyback rather than finishing directly, so the back
        // press runs through the Easyback chain, which includes interceptBackPress.
        backButton.setOnClickListener { Easyback.invokeBackPressed(it.context) }

        // TextUtils.isEmpty treats null and "" alike, so both cases hide the label with GONE and
        // free its space.
        if (!TextUtils.isEmpty(galleryImage.description)) {
            descriptionLabel.visibility = View.VISIBLE
            descriptionLabel.text = galleryImage.description
        } else {
            descriptionLabel.visibility = View.GONE
        }

        rotateLeftButton.setOnClickListener {
            imageRotation -= 90f
            // The scale is reset to 1 without animation before rotating, so each rotation starts
            // from an unzoomed image.
            zoomableImageView.setScale(1f, false)
            zoomableImageView.setRotationTo(imageRotation)
        }

        rotateRightButton.setOnClickListener {
            imageRotation += 90f
            zoomableImageView.setScale(1f, false)
            zoomableImageView.setRotationTo(imageRotation)
        }

        // The share button is offered only when an imageSharer is set; the click re-reads it with
        // ?. because the value is a mutable global.
        if (PictureGallery.imageSharer != null) {
            shareButton.visibility = View.VISIBLE
            shareButton.setOnClickListener {
                // If the view holds no bitmap yet, for example while loading, the click does
                // nothing.
                val bitmap = zoomableImageView.getBitmap() ?: return@setOnClickListener
                PictureGallery.imageSharer?.share(listOf(bitmap))
            }
        } else {
            shareButton.visibility = View.GONE
        }

        PictureGallery.imageLoader.load(galleryImage, zoomableImageView)
    }

    @BackPressInterceptor
    private fun interceptBackPress(chain: BackPressInterceptorChain) {
        // Only a zoom above 1 is consumed here: the image animates back to scale 1 and the press
        // stops. At scale 1 or below, the next interceptor gets the press.
        if (zoomableImageView.scale > 1f) {
            zoomableImageView.setScale(1f, true)
        } else {
            chain.proceedToNextInterceptor()
        }
    }

    /**
     * Each getter calls findViewById on every access and caches nothing, so these are only valid
     * after setContentView.
     */
    private val descriptionLabel: TextView get() = findViewById(R.id.pg___descriptionLabel)
    private val zoomableImageView: PhotoView get() = findViewById(R.id.pg___zoomableImageView)
    private val backButton: View get() = findViewById(R.id.pg___backButton)
    private val rotateLeftButton: View get() = findViewById(R.id.pg___rotateLeftButton)
    private val rotateRightButton: View get() = findViewById(R.id.pg___rotateRightButton)
    private val shareButton: View get() = findViewById(R.id.pg___shareButton)
}
