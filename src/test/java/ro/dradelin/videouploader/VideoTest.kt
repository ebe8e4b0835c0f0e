/*
 * Covers the video uploader library: the recorder activity's start, stop and time limit, the
 * player's lifecycle, and a full upload round trip. The recorder is built from a
 * VideoRecorderActivityBundleBuilder intent that points at a cache subdirectory, and its result is
 * read back with RecordedVideo.fromBundle. The upload test makes blocking network calls on a
 * separate thread and compares the bytes the server returns.
 */
package ro.dradelin.videouploader

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.Executors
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
import ro.dradelin.agenda.App
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.utils.view_utils.initializeAndConfigure
import ro.dradelin.internal_social_media.InternalSocialMediaToUpload
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.model.UnexpectedEvent

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    @Before
    fun setUp() = TestHost.setUp()

    /**
     * The getter rebuilds the File on each access, so it always resolves against the current
     * App.context cache directory.
     */
    private val outputDirectory get() = File(App.context.cacheDir, "recordings")

    /**
     * With a null maximum the elapsed label shows only the running time. With a maximum it appends
     * the limit, as in "00:00 / 00:01".
     */
    private fun startRecorder(maximumDurationInSeconds: Int?): VideoRecorderActivity {
        val intent = VideoRecorderActivityBundleBuilder()
            .maximumDurationInSeconds(maximumDurationInSeconds)
            .outputDirectory(outputDirectory)
            .buildIntent(App.context)
        // Idling the main looper after setup runs work the recorder posted during setup before the
        // test reads its views.
        return Robolectric.buildActivity(VideoRecorderActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Fails unless the recorder has finished with RESULT_OK. The file then comes from the result
     * intent's extras, which must not be null.
     */
    private fun recordedFile(recorder: VideoRecorderActivity): File {
        assertTrue(recorder.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).resultCode)
        return RecordedVideo.fromBundle(shadowOf(recorder).resultIntent.extras!!).file
    }

    @Test
    fun tappingRecordThenStopReturnsTheRecordedFile() {
        val recorder = startRecorder(maximumDurationInSeconds = null)
        assertEquals("00:00", recorder.findViewById<TextView>(R.id.elapsedTimeLabel).text.toString())
        val button = recorder.findViewById<Button>(R.id.recordButton)
        // The first tap starts recording and relabels the button "Stop"; the second stops and
        // returns the file.
        button.performClick()
        assertEquals("Stop", button.text.toString())
        button.performClick()

        val video = recordedFile(recorder)
        assertEquals(outputDirectory, video.parentFile)
        assertTrue(video.length() > 0)
    }

    @Test
    fun recordingStopsByItselfAtTheMaximumDuration() {
        val recorder = startRecorder(maximumDurationInSeconds = 1)
        assertEquals("00:00 / 00:01", recorder.findViewById<TextView>(R.id.elapsedTimeLabel).text.toString())
        recorder.findViewById<Button>(R.id.recordButton).performClick()
        // Waits 1.1 s of real time and advances the main looper clock by one second, both past the
        // one-second limit. Only then does it check that a file was returned without a second tap.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(recordedFile(recorder).isFile)
    }

    @Test
    fun playerPlaysTheVideoWhileItsScreenIsShown() {
        val url = Uri.parse("https://api.rental-service.example/index.php?method=downloadVideo&eventId=1")
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            VideoPlayerActivityBundleBuilder().videoUrl(url).buildIntent(App.context)).setup()
        val playerView = screen.get().findViewById<StyledPlayerView>(R.id.playerView)
        val player = playerView.player!!
        // The player's current media item must carry exactly the URI passed in the intent.
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.isPlaying)

        // Playback follows the screen: pausing stops it, resuming restarts it, and destroying
        // detaches the player and clears its media item.
        screen.pause()
        assertFalse(player.isPlaying)
        screen.resume()
        assertTrue(player.isPlaying)
        screen.pause().stop().destroy()
        assertNull(playerView.player)
        assertNull(player.currentMediaItem)
    }

    @Test
    fun uploadedVideoIsServedBackThroughTheSignedUrl() {
        TestHost.logIn()
        InternalSocialMediaUI.initializeAndConfigure(App.context)
        val apiClient = InternalSocialMediaUI.config.apiClient
        // 300,000 bytes with a value pattern that repeats every 256, so a truncated or reordered
        // download fails the comparison.
        val video = File(App.context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(300_000) { it.toByte() }) }
        val remoteFileName = "unexpected.event.videos/${video.name}"

        // The blocking API calls run on a single background thread. get() waits for the served
        // bytes and rethrows any failure wrapped in an ExecutionException.
        val served = Executors.newSingleThreadExecutor().submit<ByteArray> {
            val eventId = apiClient.addUnexpectedEvent(UnexpectedEvent(subject = "Leaking valve", videoFilePath = remoteFileName)).execute()
            // createUploader returns a function, and calling it performs the upload for this
            // remote name.
            InternalSocialMediaToUpload.VideoOnUnpexpectedEvent(video, remoteFileName).createUploader(apiClient)()
            URL(apiClient.getRemoteVideoUrl(eventId).execute().toString()).readBytes()
        }.get()

        assertArrayEquals(video.readBytes(), served)
        // After the upload no entry keyed by the remote file name remains in the
        // video_uploads_prefs store.
        assertNull(App.context.getSharedPreferences("video_uploads_prefs", 0).getString(remoteFileName, null))
    }
}
