/*
 * Exercises the unexpected-events screens end to end under Robolectric by clicking real views and
 * idling the main looper until background loads finish, instead of calling presenters directly,
 * except in the last test. Each test first calls logIn, which configures InternalSocialMediaUI.
 * The tests then read back what the server holds through InternalSocialMediaUI.config.apiClient,
 * so that call must come before any use of the client. The list test seeds events and checks
 * order, labels and the intents for the gallery and the player. The add test simulates the camera
 * and the recorder, then checks stored data before and after the sync service finishes.
 */
package ro.dradelin.internal_social_media

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ro.andob.rapidroid.Run
import ro.dradelin.agenda.App
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.internal_social_media.api.ApiClient
import ro.dradelin.internal_social_media.equipment.list.chooser.SuggestedEquipmentSeriesChooserActivity
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventFilter
import ro.dradelin.internal_social_media.model.UnexpectedEventPhoto
import ro.dradelin.internal_social_media.unexpected_events.add.AddUnexpectedEventActivity
import ro.dradelin.internal_social_media.unexpected_events.add.AddUnexpectedEventFormData
import ro.dradelin.internal_social_media.unexpected_events.add.AddUnexpectedEventPresenter
import ro.dradelin.internal_social_media.unexpected_events.list.UnexpectedEventsListActivity
import ro.dradelin.picturegallery.fullscreen.multiple.ViewImageGalleryActivity
import ro.dradelin.picturegallery.model.GalleryImage
import ro.dradelin.videouploader.VideoPlayerActivity
import ro.dradelin.videouploader.VideoUploader
import ro.valrivio.timelineviewv2.model.InfiniteDateTimeInterval
import ro.valrivio.timelineviewv2.R as TimelineR

/**
 * Native graphics mode makes Bitmap compress and decode work on real pixels. The picture, jpeg and
 * imageSize helpers depend on it when the add test compares image dimensions.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnexpectedEventsTest {
    /**
     * Runs before every test, so each test logs in and seeds its own data rather than relying on
     * another test.
     */
    @Before
    fun setUp() = TestHost.setUp()

    @Test
    fun eventsListShowsVisibleEventsWithTheirPicturesAndPlaysUploadedVideos() {
        logIn()
        val api = InternalSocialMediaUI.config.apiClient
        // The clip holds 64 bytes counting 0 to 63, so the copy the player's URL serves can be
        // compared byte for byte.
        val clip = File(App.context.filesDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        api.addUnexpectedEvent(UnexpectedEvent(subject = "Crane alarm", videoFilePath = "unexpected.event.videos/clip.mp4")).execute()
        // await idles up to 60 seconds until the upload future reports back and rethrows its error
        // if it failed. The video therefore exists remotely before the list loads.
        await(Run.async { VideoUploader.upload(clip, "unexpected.event.videos/clip.mp4") })
        // Only the path of gate.mp4 is recorded; no file is uploaded for it, which is what makes
        // its play button show a toast further down.
        api.addUnexpectedEvent(UnexpectedEvent(subject = "Gate stuck", videoFilePath = "unexpected.event.videos/gate.mp4")).execute()

        val list = TestHost.start(UnexpectedEventsListActivity::class.java).get()
        // The first load must finish before the interval type changes; otherwise the all-time list
        // could be overtaken by the initial one.
        loadedList(list)
        chooseIntervalType(list.binding.timelineView, TimelineR.id.tv___allTimeRadioButton)
        // Keys follow the order of the attached children, so subjects reflects on-screen order.
        // associateBy keeps only the last cell if two share a subject, and loadedList waits again
        // on every call.
        val cells = (0 until loadedList(list).childCount).map { loadedList(list).getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.subjectTextView).text.toString() }
        val subjects = cells.keys.toList()
        // "Damaged pallet rack", "Oil leak near loading bay" and "Broken fence" are not added by
        // this test. cells.getValue below throws if any expected subject is missing from the map.
        assertFalse("Broken fence" in subjects)
        assertTrue(subjects.indexOf("Crane alarm") < subjects.indexOf("Damaged pallet rack"))
        assertTrue(subjects.indexOf("Damaged pallet rack") < subjects.indexOf("Oil leak near loading bay"))
        // Returns the view only when it is VISIBLE, so assertNull passes for both INVISIBLE and
        // GONE.
        fun View.shown(id: Int) = findViewById<View>(id).takeIf { it.visibility == View.VISIBLE }
        assertEquals(list.getString(R.string.ism_published), (cells.getValue("Damaged pallet rack").shown(R.id.statusTextView) as TextView).text)
        assertEquals(list.getString(R.string.ism_not_published), (cells.getValue("Crane alarm").shown(R.id.statusTextView) as TextView).text)
        assertNull(cells.getValue("Oil leak near loading bay").shown(R.id.statusTextView))
        assertNull(cells.getValue("Crane alarm").shown(R.id.viewPicturesButton))
        assertNull(cells.getValue("Damaged pallet rack").shown(R.id.playVideoButton))

        // Index 1 picks the second gallery image view inside that cell, in the order
        // TestHost.views yields them. The gallery intent must then carry that same index.
        TestHost.views(cells.getValue("Damaged pallet rack")).filter { it.id == ro.dradelin.picturegallery.R.id.pg___imageView }[1].performClick()
        val gallery = shadowOf(list).nextStartedActivity
        assertEquals(ViewImageGalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals(1, gallery.getIntExtra("KEY_SELECTED_IMAGE_INDEX", -1))
        @Suppress("UNCHECKED_CAST")
        val urls = (gallery.getSerializableExtra("KEY_GALLERY_IMAGES") as List<GalleryImage>).map { it.url.substringAfter("method=") }
        assertEquals(listOf("downloadPhoto&photoId=1", "downloadPhoto&photoId=2"), urls)

        cells.getValue("Crane alarm").shown(R.id.playVideoButton)!!.performClick()
        // The player is started after asynchronous work, so the test idles until an activity is
        // queued before taking it.
        TestHost.idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        val player = shadowOf(list).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertArrayEquals(clip.readBytes(), download(player.getParcelableExtra("videoUrl", Uri::class.java).toString()))

        cells.getValue("Gate stuck").shown(R.id.playVideoButton)!!.performClick()
        // The toast also appears after asynchronous work; the test waits for it, then checks that
        // no activity was started.
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(list.getString(R.string.ism_video_is_uploading), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)

        // messageOfTheNextMonth switches to the monthly type, moves one month ahead and asserts
        // the list is GONE. The label must then read the no-events text.
        assertEquals(list.getString(R.string.ism_no_events), messageOfTheNextMonth(list, list.binding.timelineView))
    }

    @Test
    fun addingAnEventSendsThumbnailsAndTheSyncUploadsPicturesAndVideo() {
        logIn()
        // Granting both permissions up front lets the camera and recorder buttons open their
        // activities directly.
        shadowOf(App.context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val add = TestHost.start(AddUnexpectedEventActivity::class.java).get()
        val form = add.binding
        // Saving an empty form must show both errors and leave the activity open.
        form.saveButton.performClick()
        assertEquals(add.getString(R.string.ism_please_type_subject), form.subjectTextInputLayout.error)
        assertEquals(add.getString(R.string.ism_please_take_pictures_or_record_video), form.attachmentsChooserView.binding.noImagesErrorLabel.text)
        assertFalse(add.isFinishing)

        form.subjectEditText.setText("Loose cable")
        form.descriptionEditText.setText("Hanging over the walkway")
        // takePicture writes a 400x300 JPEG to the camera intent's EXTRA_OUTPUT URI and returns
        // RESULT_OK.
        takePicture(add, 400, 300)
        form.videoChooserView.binding.recordVideoButton.performClick()
        val recording = shadowOf(add).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val recorder = Robolectric.buildActivity(Class.forName(recording.intent.component!!.className) as Class<Activity>, recording.intent).setup().get()
        val recordButton = recorder.findViewById<View>(ro.dradelin.videouploader.R.id.recordButton)
        // The record button stays disabled until the recorder is ready, so the first click waits
        // for that. Two clicks then start and stop a recording.
        TestHost.idleUntil { recordButton.isEnabled }
        recordButton.performClick()
        recordButton.performClick()
        // The recorder's own result code and intent are forwarded, so the video chooser receives
        // exactly what the recorder returned.
        shadowOf(add).receiveResult(recording.intent, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)
        // The bytes are read before saving so they can be compared with the server copy after
        // upload.
        val video = form.videoChooserView.videoFile!!.readBytes()
        form.shouldPublishPubliclySwitch.isChecked = true
        form.saveButton.performClick()

        // Saving runs in the background and finishes the activity only on success; 60 seconds
        // bounds the wait.
        TestHost.idleUntil(60_000) { add.isFinishing }
        assertEquals(add.getString(R.string.ism_event_was_saved), ShadowToast.getTextOfLatestToast())
        val api = InternalSocialMediaUI.config.apiClient
        // An infinite interval returns every event. single throws if "Loose cable" is stored zero
        // times or more than once.
        val event = api.getUnexpectedEvents(UnexpectedEventFilter(InfiniteDateTimeInterval())).execute().single { it.subject == "Loose cable" }
        assertEquals("Hanging over the walkway", event.description)
        assertTrue(event.shouldPublishPublicly)
        assertEquals(video.size.toLong(), event.videoFileSize)
        val photo = UnexpectedEventPhoto(event.photoIdList.single(), event.id!!)
        // Right after saving, the thumbnail is already served at 266x200, roughly the 4:3 shape of
        // the 400x300 picture (200 * 400 / 300 = 266.67).
        assertEquals(266 to 200, imageSize(ApiClient.ImageUrls.photoFromUnexpectedEventThumbnail(photo).url))
        // Full pictures and the video reach the server through SyncService, so the test waits
        // until it stops. An empty local upload table then shows nothing is left queued.
        TestHost.idleUntil(60_000) { !SyncService.isRunning() }
        assertTrue(App.database.imageToUploadDao().getAll().isEmpty())
        assertEquals(400 to 300, imageSize(ApiClient.ImageUrls.photoFromUnexpectedEvent(photo).url))
        assertArrayEquals(video, download(api.getRemoteVideoUrl(event.id!!).execute().toString()))
    }

    @Test
    fun equipmentChooserSearchesSeriesAndHandsTheChosenOneBack() {
        logIn()
        val addScreen = TestHost.start(AddUnexpectedEventActivity::class.java)
        val chooserView = addScreen.get().binding.equipmentChooserView
        chooserView.binding.cell.performClick()
        // Pausing the add screen mirrors it going to the background while the chooser is in front;
        // it is resumed after the choice.
        addScreen.pause()
        val chooserScreen = Robolectric.buildActivity(SuggestedEquipmentSeriesChooserActivity::class.java, shadowOf(addScreen.get()).nextStartedActivity).setup()
        val chooser = chooserScreen.get()
        // Every TextView in the loaded list counts as one series, so the size equals the number of
        // shown series.
        fun series() = loadedList(chooser).let { list -> TestHost.views(list).filterIsInstance<TextView>() }
        assertEquals(5, series().size)

        chooser.binding.searchEditText.setText("lift")
        // Searching "lift" keeps four of the five series, both "Forklift" and "Lift" spellings, in
        // this order.
        assertEquals(listOf("Forklift FX20 / A", "Forklift FX20 / B", "Scissor Lift SL8 / 2021", "Boom Lift BL16 / XL"), series().map { it.text.toString() })
        series().last().performClick()
        assertTrue(chooser.isFinishing)
        chooserScreen.pause()
        addScreen.resume()
        assertEquals("Boom Lift BL16 / XL", chooserView.binding.equipmentSeriesTextView.text.toString())
        // The choice is visible on the add screen only after it resumes: the label shows the
        // series and equipment holds id 5.
        assertEquals(IntId<Any>(5), chooserView.equipment!!.id)
    }

    @Test
    fun aVideoWithoutPicturesIsEnoughAndIsQueuedUnderItsRemoteName() {
        logIn()
        val queued = mutableListOf<InternalSocialMediaToUpload>()
        val video = File(App.context.filesDir, "walkway.mp4").apply { writeText("video") }
        // The mediaUploader lambda collects queued items instead of uploading them, so the queue
        // can be compared exactly.
        val (event, photos) = await(AddUnexpectedEventPresenter(mediaUploader = { queued += it })
            .addAsync(AddUnexpectedEventFormData("Ladder", "", IntId(2), false, emptyList(), video)))

        assertTrue(photos.isEmpty())
        // The remote name is "unexpected.event.videos/" plus the local file name.
        assertEquals(listOf(InternalSocialMediaToUpload.VideoOnUnpexpectedEvent(video, "unexpected.event.videos/walkway.mp4")), queued)
        val stored = InternalSocialMediaUI.config.apiClient.getUnexpectedEvents(UnexpectedEventFilter(InfiniteDateTimeInterval())).execute()
            .single { it.id == event.id }
        assertEquals("unexpected.event.videos/walkway.mp4", stored.videoFilePath)
        // The file holds the five characters of "video", hence a stored size of 5.
        assertEquals(5L, stored.videoFileSize)
        assertEquals(IntId<Any>(2), stored.equipmentId)
    }
}
