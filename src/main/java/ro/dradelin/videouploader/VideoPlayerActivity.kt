/*
 * Full-screen playback screen for a single URI handed in through the intent extras, driving the
 * shared VideoPlayer. Pausing the screen pauses playback and queues a resume for when the screen
 * returns.
 */
package ro.dradelin.videouploader

import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.exoplayer2.ui.StyledPlayerView

import java.util.LinkedList
import java.util.Queue

internal class VideoPlayerActivity : AppCompatActivity() {
    lateinit var videoUrl: Uri
    /**
     * Filled in onPause and drained in onResume, so a resume only happens after an earlier pause.
     */
    private val actionsToDoOnResume: Queue<() -> Unit> = LinkedList()

    private val playerView: StyledPlayerView get() = findViewById(R.id.playerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // Must run before play, because it is what sets the lateinit videoUrl.
        VideoPlayerActivityBundleBuilder.inject(intent.extras, this)
        VideoPlayer.addPlayerView(playerView)
        VideoPlayer.play(videoUrl)
    }

    override fun onPause() {
        VideoPlayer.pause()
        // On the first onResume after onCreate the queue is empty, so playback started in onCreate
        // is not touched.
        actionsToDoOnResume.add { VideoPlayer.resume() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        actionsToDoOnResume.invoke()
    }

    override fun onDestroy() {
        // The view is detached first so it no longer holds the player once playback stops.
        VideoPlayer.removePlayerView(playerView)
        VideoPlayer.stop()
        actionsToDoOnResume.clear()
        super.onDestroy()
    }
}
