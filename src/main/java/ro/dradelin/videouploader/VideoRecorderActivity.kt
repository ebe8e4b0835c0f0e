/*
 * Records one video per launch. The record button stays disabled until the camera future delivers
 * a camera, which also starts the preview. The first tap starts recording into a new file in
 * outputDirectory and posts the timer on the main handler. A second tap, or the timer reaching
 * maximumDurationInSeconds, stops recording, returns the file as an OK result and finishes. The
 * time label reads its value from recordingEvents.
 */
package ro.dradelin.videouploader

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import device.camera.VideoCamera

import java.io.File
import java.util.Locale

internal class VideoRecorderActivity : AppCompatActivity() {
    lateinit var outputDirectory: File

    /**
     * 0 means no limit.
     */
    @JvmField
    var maximumDurationInSeconds: Int = 0

    private var camera: VideoCamera? = null
    private var outputFile: File? = null
    private val recordingEvents = VideoRecordingEvents()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each tick calls onTimerTick with a function that cancels further ticks. Nothing runs until
     * startRecording posts the timer.
     */
    private val timer = OneSecondTimerRunnable({ cancelTimer -> onTimerTick(cancelTimer) }, handler, 1000L)

    private val previewView: View get() = findViewById(R.id.previewView)
    private val recordButton: Button get() = findViewById(R.id.recordButton)
    private val elapsedTimeLabel: TextView get() = findViewById(R.id.elapsedTimeLabel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_recorder)
        // Extras are injected before the first label is drawn, because the label reads
        // maximumDurationInSeconds.
        VideoRecorderActivityBundleBuilder.inject(intent.extras, this)
        showElapsedTime()

        // The button stays off until the camera is assigned, so the camera!! in startRecording is
        // reached only after the listener has run.
        recordButton.isEnabled = false
        val cameraFuture = VideoCamera.open(this)
        cameraFuture.addListener {
            camera = cameraFuture.get().also { it.showPreviewIn(previewView) }
            recordButton.isEnabled = true
        }

        recordButton.setOnClickListener {
            if (recordingEvents.isCameraRecording()) stopRecording() else startRecording()
        }
    }

    private fun startRecording() {
        val file = outputDirectory.newFileWithRandomName()
        camera!!.startRecording(file)
        outputFile = file
        recordingEvents.onRecordingStarted()
        recordButton.setText(R.string.video_recorder_stop)
        handler.post(timer)
    }

    private fun onTimerTick(cancelTimer: () -> Unit) {
        showElapsedTime()
        // With a limit of 30, recording stops once the sum reaches 30000 ms. With 0 the timer
        // never stops it.
        if (maximumDurationInSeconds > 0 && recordingEvents.sumInMillis() >= maximumDurationInSeconds * 1000L) {
            cancelTimer()
            stopRecording()
        }
    }

    private fun stopRecording() {
        camera!!.stopRecording()
        recordingEvents.onRecordingStopped()
        // The recorded file goes back to the caller as a bundle, and finish ends the activity, so
        // each launch yields at most one file.
        setResult(Activity.RESULT_OK, Intent().putExtras(RecordedVideo(outputFile!!).toBundle()))
        finish()
    }

    private fun showElapsedTime() {
        val elapsedTime = formatSeconds(recordingEvents.sumInMillis() / 1000)
        elapsedTimeLabel.text = if (maximumDurationInSeconds > 0) {
            "$elapsedTime / ${formatSeconds(maximumDurationInSeconds.toLong())}"
        } else {
            elapsedTime
        }
    }

    /**
     * For 125 seconds this gives "02:05". Locale.US keeps the digits ASCII whatever the device
     * locale.
     */
    private fun formatSeconds(seconds: Long) = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    override fun onDestroy() {
        // Drops any pending tick, so none runs after destruction.
        handler.removeCallbacks(timer)
        super.onDestroy()
    }
}
