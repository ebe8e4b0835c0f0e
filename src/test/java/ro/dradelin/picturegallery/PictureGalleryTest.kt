/*
 * Tests the picture gallery library under Robolectric: the full-screen viewer's zoom, rotate and
 * back behaviour, the flow from inline strip to pager to single image, and the container's add and
 * remove rules. Each screen is built with Robolectric from the intent the previous screen started.
 * This checks the intent through the next screen's behaviour instead of inspecting extras.
 */
package ro.dradelin.picturegallery

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.dradelin.agenda.App
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.employees.details.EmployeeDetailsActivity
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.picturegallery.fullscreen.ViewSingleImageActivity
import ro.dradelin.picturegallery.fullscreen.multiple.GalleryViewPager
import ro.dradelin.picturegallery.fullscreen.multiple.ViewImageGalleryActivity
import ro.dradelin.picturegallery.inline.InlineGalleryView
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.picturegallery.model.GalleryImagesContainer

@RunWith(RobolectricTestRunner::class)
class PictureGalleryTest {
    @Before
    fun setUp() = TestHost.setUp()

    /**
     * Writes an 8x8 PNG into the cache directory and returns the file. The container accepts only
     * local pictures that exist, and reusing a name overwrites the same file.
     */
    private fun picture(name: String) = File(App.context.cacheDir, "$name.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * For a rotation by θ combined with uniform scale s, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ,
     * so atan2 gives θ whatever the zoom. At 90° these are 0 and s, and atan2(s, 0) is 90.
     */
    private fun rotationOf(view: PhotoView) = FloatArray(9).let { values ->
        view.imageMatrix.getValues(values)
        Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y].toDouble(), values[Matrix.MSCALE_X].toDouble())).toFloat()
    }

    @Test
    fun employeePhotoOpensFullScreenRotatesAndBackUnzoomsBeforeLeaving() {
        TestHost.logIn()
        val employee = App.database.employeeDao().getAll().first()
        val details = TestHost.start(EmployeeDetailsActivity::class.java,
            ActivityRouter.createEmployeeDetailsActivityIntent(App.context, employee)).get()
        details.binding.profilePictureImageView.performClick()

        val viewer = Robolectric.buildActivity(ViewSingleImageActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        val photo = viewer.findViewById<PhotoView>(R.id.pg___zoomableImageView)
        // The photo loads asynchronously; zoom and rotation are only meaningful once a bitmap is
        // shown.
        TestHost.idleUntil { photo.drawable is BitmapDrawable }

        photo.setScale(2.5f, false)
        viewer.findViewById<View>(R.id.pg___rotateRightButton).performClick()
        // Rotating while zoomed resets the scale to 1 and turns the image 90 degrees, within half
        // a degree.
        assertEquals(1f, photo.scale)
        assertEquals(90f, rotationOf(photo), 0.5f)

        photo.setScale(2.5f, false)
        // The first back press on a zoomed photo only unzooms; the activity keeps running until
        // back is pressed at scale 1 or the back button is used.
        viewer.onBackPressed()
        assertEquals(1f, photo.scale)
        assertFalse(viewer.isFinishing)
        viewer.findViewById<View>(R.id.pg___backButton).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun inlineStripOpensThePagerAtTheTappedPictureAndAPageOpensItAlone() {
        val pictures = (1..3).map { GalleryImage(picture("p$it").path, "Picture $it") }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val strip = InlineGalleryView(host).apply { galleryImagesContainer = GalleryImagesContainer(pictures) }
        host.setContentView(strip)
        val rows = strip.findViewById<ViewGroup>(R.id.pg___imagesFlowLayout)
        // The flow layout holds rows and each row holds cells, so the thumbnails are collected row
        // by row in display order.
        val thumbnails = (0 until rows.childCount).flatMap { row ->
            (rows.getChildAt(row) as ViewGroup).let { cells -> (0 until cells.childCount).map { cells.getChildAt(it).findViewById<View>(R.id.pg___imageView) } }
        }
        assertEquals(3, thumbnails.size)
        thumbnails[1].performClick()

        val gallery = Robolectric.buildActivity(ViewImageGalleryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = gallery.findViewById<GalleryViewPager>(R.id.pg___viewPager)
        // The pager becomes visible only after loading. It must then hold all three pictures and
        // open on the tapped second one.
        TestHost.idleUntil { pager.visibility == View.VISIBLE }
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)

        (0 until pager.childCount).map(pager::getChildAt)
            .first { it.findViewById<TextView>(R.id.pg___descriptionLabel).text == "Picture 2" }
            .performClick()
        // Only created pages are children of the pager, so the page described "Picture 2" is found
        // among those. Tapping it opens the single viewer with that description.
        val single = Robolectric.buildActivity(ViewSingleImageActivity::class.java, shadowOf(gallery).nextStartedActivity).setup().get()
        assertEquals("Picture 2", single.findViewById<TextView>(R.id.pg___descriptionLabel).text.toString())
    }

    @Test
    fun containerTakesOnlyNewPicturesThatExistAndRemovesByUrl() {
        val first = picture("first").path
        val container = GalleryImagesContainer() + GalleryImage(first)
        // Adding a URL already present returns the same instance even when the description
        // differs; a missing local file is refused the same way.
        assertSame(container, container + GalleryImage(first, "the same picture"))
        assertSame(container, container + GalleryImage(File(App.context.cacheDir, "missing.png").path))

        val bigger = container + GalleryImage("file://" + picture("second").path) + GalleryImage("https://api.company.example/x.png")
        assertEquals(3, bigger.size)
        // Removal matches by URL only, ignoring the description. Removing an absent URL returns
        // the very same container.
        assertEquals(listOf("file://" + picture("second").path, "https://api.company.example/x.png"),
            (bigger - GalleryImage(first, "other description")).map { it.url })
        assertSame(bigger, bigger - GalleryImage("https://api.company.example/y.png"))
    }
}
