/*
 * Robolectric tests cover the photo-album feature of the internal social media module inside the
 * agenda app. They reach it from the main menu, list and filter albums over a timeline interval,
 * add pictures, and check the background upload of the originals. Native graphics mode makes
 * bitmaps really decoded and scaled, which the size checks of uploaded photos and thumbnails
 * depend on. Adding goes through AddPhotoToAlbumPresenter, which passes the full images to a media
 * uploader. Its queue lives in the app database and SyncService drains it.
 */
package ro.dradelin.internal_social_media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import ro.dradelin.agenda.App
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListActivity
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.PhotoFromAlbum
import ro.dradelin.internal_social_media.model.PhotoFromAlbumFilter
import ro.dradelin.internal_social_media.photo_albums.add.AddPhotoToAlbumFormData
import ro.dradelin.internal_social_media.photo_albums.add.AddPhotoToAlbumPresenter
import ro.dradelin.internal_social_media.photo_albums.list.PhotoAlbumsListActivity
import ro.dradelin.internal_social_media.unexpected_events.list.UnexpectedEventsListActivity
import ro.dradelin.picturegallery.fullscreen.ViewSingleImageActivity
import ro.dradelin.picturegallery.model.GalleryImage
import ro.valrivio.timelineviewv2.model.InfiniteDateTimeInterval
import ro.valrivio.timelineviewv2.R as TimelineR

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoAlbumsTest {
    @Before
    fun setUp() = TestHost.setUp()

    @Test
    fun mainMenuEntryOpensPhotoAlbumsOrUnexpectedEvents() {
        logIn()
        val main = TestHost.start(TabbedEmployeesListActivity::class.java).get()
        // Menu choice 0 opens the photo albums list and choice 1 the unexpected events list; the
        // main menu is opened afresh for each choice.
        for ((choice, screen) in listOf(0 to PhotoAlbumsListActivity::class.java, 1 to UnexpectedEventsListActivity::class.java)) {
            TestHost.views(main.toolbar!!).first { it is ImageButton }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            var item = TestHost.views(ShadowDialog.getLatestDialog().window!!.decorView)
                .first { it is TextView && it.text.toString() == "My 100 euro picture / I want to save lives" }
            // The matching TextView may not handle clicks itself, so the loop climbs through its
            // parents to the first clickable view.
            while (!item.isClickable) item = item.parent as View
            item.performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Waits for any running sync to end before the test returns.
        TestHost.idleUntil { !SyncService.isRunning() }
    }

    @Test
    fun albumsListFollowsTheIntervalAndTheChosenAlbumAndOpensPhotos() {
        logIn()
        val list = TestHost.start(PhotoAlbumsListActivity::class.java).get()
        loadedList(list)
        // The all-time interval lets albums of any date show. The current user's album and a
        // client album are listed, another user's album is not.
        chooseIntervalType(list.binding.timelineView, TimelineR.id.tv___allTimeRadioButton)
        assertTrue(albumNames(list).containsAll(listOf("Client: Client Alpha", "ana.popescu")))
        assertFalse("ion.vasile" in albumNames(list))

        // The filter opens a popup list of albums whose last entry resets the filter; picking one
        // album leaves only that album visible.
        shadowOf(list).clickMenuItem(R.id.filterButton)
        TestHost.idleUntil { ShadowListPopupWindow.getLatestListPopupWindow()?.isShowing == true }
        val albums = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        val items = (0 until albums.adapter.count).map { albums.adapter.getItem(it).toString() }
        assertEquals(list.getString(R.string.ism_reset_filter), items.last())
        albums.performItemClick(null, items.indexOf("ana.popescu"), 0)
        assertEquals(listOf("ana.popescu"), albumNames(list))

        // Tapping the first photo's image opens the gallery viewer with the full-size URL
        // (thumb=0) of post 1.
        TestHost.views(loadedList(list).getChildAt(0)).first { it.id == ro.dradelin.picturegallery.R.id.pg___imageView }.performClick()
        val gallery = shadowOf(list).nextStartedActivity
        assertEquals(ViewSingleImageActivity::class.java.name, gallery.component!!.className)
        assertTrue((gallery.getSerializableExtra("KEY_GALLERY_IMAGE") as GalleryImage).url.endsWith("method=downloadPhoto&postId=1&thumb=0"))

        // The next month has no photos, so the empty-list message shows.
        assertEquals(list.getString(R.string.ism_no_pictures), messageOfTheNextMonth(list, list.binding.timelineView))
    }

    @Test
    fun addingPicturesSendsThumbnailsAndTheSyncUploadsTheOriginals() {
        logIn()
        // Camera permission is granted up front so taking a picture needs no prompt.
        shadowOf(App.context).grantPermissions(Manifest.permission.CAMERA)
        val list = TestHost.start(PhotoAlbumsListActivity::class.java).get()
        list.binding.addButton.performClick()
        val intent = shadowOf(list).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val add = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val client = add.findViewById<AutoCompleteTextView>(R.id.clientAutocompleteTextView)
        // Client suggestions load asynchronously, so the test waits for the adapter.
        TestHost.idleUntil { client.adapter != null }
        assertTrue((0 until client.adapter.count).any { client.adapter.getItem(it) == "Client Alpha" })

        // Saving without pictures shows an error and keeps the screen open.
        add.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(add.getString(R.string.ism_please_take_pictures_or_record_video), add.findViewById<TextView>(R.id.noImagesErrorLabel).text)
        assertFalse(add.isFinishing)

        // A new client and project create an album named "client / project". One picture is taken
        // at 400x300, and one 300x400 file is picked through the activity-result path.
        client.setText("Harbour Crane")
        add.findViewById<TextView>(R.id.projectAutocompleteTextView).text = "Dock 3"
        takePicture(add, 400, 300)
        add.findViewById<View>(R.id.choosePictureButton).performClick()
        val picked = jpeg(File(App.context.cacheDir, "picked.jpg"), 300, 400)
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        add.findViewById<View>(R.id.saveButton).performClick()

        // Processing and uploading images can be slow, hence the 60-second waits; the toast
        // confirms the pictures were added.
        TestHost.idleUntil(60_000) { add.isFinishing }
        assertEquals(add.getString(R.string.ism_pictures_were_added), ShadowToast.getTextOfLatestToast())
        val api = InternalSocialMediaUI.config.apiClient
        val album = api.getPhotoAlbums().execute().single { it.name == "Harbour Crane / Dock 3" }
        val photos = api.getPhotosFromAlbums(PhotoFromAlbumFilter(album.id, InfiniteDateTimeInterval())).execute()
        // After the sync the queue is empty and the originals keep their sizes. Thumbnails are
        // scaled by the factor that brings the second number to 200: 400x300 becomes 266x200
        // (400·200/300 ≈ 266.7, truncated) and 300x400 becomes 150x200.
        TestHost.idleUntil(60_000) { !SyncService.isRunning() }
        assertTrue(App.database.imageToUploadDao().getAll().isEmpty())
        assertEquals(setOf(400 to 300, 300 to 400), photos.map { imageSize(ApiClient.ImageUrls.photoFromAlbum(it).url) }.toSet())
        assertEquals(setOf(266 to 200, 150 to 200), photos.map { imageSize(ApiClient.ImageUrls.photoFromAlbumThumbnail(it).url) }.toSet())
    }

    @Test
    fun picturesGoToTheAlbumOfClientAndProjectElseToTheUsersOwn() {
        logIn("ion.vasile", "ion-parola")
        val queued = mutableListOf<InternalSocialMediaToUpload>()
        // The presenter gets a media uploader that only records what it receives, so nothing
        // reaches SyncService.
        val presenter = AddPhotoToAlbumPresenter(mediaUploader = { queued += it })
        fun add(client: String, project: String) =
            await(presenter.addAsync(AddPhotoToAlbumFormData(client, project, listOf(jpeg(File.createTempFile("photo", ".jpg"), 40, 30))))).first

        // With neither client nor project the photo goes to the user's own album, id 3 for this
        // user. A client plus project creates a "client / project" album, and a second add with
        // the same pair reuses it.
        assertEquals(IntId<Any>(3), add("", "").id)
        val projectAlbum = add("Client Alpha", "Warehouse Roof")
        assertEquals("Client Alpha / Warehouse Roof", projectAlbum.name)
        assertEquals(projectAlbum.id, add("Client Alpha", "Warehouse Roof").id)
        assertEquals(listOf(IntId<Any>(3), projectAlbum.id, projectAlbum.id),
            queued.map { (it as InternalSocialMediaToUpload.PhotoOnAlbum).photoFromAlbum.albumId })
        // Only two albums exist afterwards, so the repeated client / project pair created nothing
        // new.
        assertEquals(2, InternalSocialMediaUI.config.apiClient.getPhotoAlbums().execute().size)
    }

    @Test
    fun queuedUploadIsKeptWhileItFailsAndDroppedOnceItsFileIsGone() {
        logIn()
        val file = jpeg(File(App.context.filesDir, "queued.jpg"), 40, 30)
        // This upload targets album 9999 and fails. After a sync it stays queued, its file is kept
        // and the sync counts as failed.
        val upload = InternalSocialMediaToUpload.PhotoOnAlbum(PhotoFromAlbum(IntId(9999), IntId(1), lat = 44.4, lng = null), file)
        InternalSocialMediaUI.config.mediaUploader(listOf(upload))
        TestHost.idleUntil { !SyncService.isRunning() }

        assertEquals(listOf(upload), App.database.imageToUploadDao().getAll().map { it.socialMediaToUpload })
        assertTrue(file.exists())
        assertFalse(SyncService.wasLastSyncSuccessful())

        // Once the file is gone, the next sync drops the entry instead of failing on it, and
        // succeeds.
        file.delete()
        SyncService.start()
        TestHost.idleUntil { !SyncService.isRunning() }
        assertTrue(App.database.imageToUploadDao().getAll().isEmpty())
        assertTrue(SyncService.wasLastSyncSuccessful())
    }

    /**
     * Texts of the visible album-name and client-name labels in the loaded list, in the order
     * TestHost.views yields them.
     */
    private fun albumNames(activity: Activity) = TestHost.views(loadedList(activity)).filterIsInstance<TextView>()
        .filter { it.visibility == View.VISIBLE && (it.id == R.id.albumNameLabel || it.id == R.id.clientNameLabel) }
        .map { it.text.toString() }
}
