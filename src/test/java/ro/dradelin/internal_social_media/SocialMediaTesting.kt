package ro.dradelin.internal_social_media

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ro.andob.rapidroid.future.Future
import ro.dradelin.agenda.App
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.utils.view_utils.initializeAndConfigure
import ro.valrivio.timelineviewv2.R as TimelineR

/**
 * Logs in as the app does, then configures the social media library as the login screen does; the
 * updater that the login's version check opens is left out of the started activities.
 */
internal fun logIn(user: String = "ana.popescu", password: String = "ana-parola") {
    TestHost.logIn(user, password)
    InternalSocialMediaUI.initializeAndConfigure(App.context)
    shadowOf(App.context).clearNextStartedActivities()
}

/** The list of the screen once it has loaded (its cells, or gone with a message instead). */
internal fun loadedList(activity: Activity): RecyclerView {
    TestHost.idleUntil { activity.findViewById<TextView>(R.id.messageLabel).text != activity.getString(R.string.ism_loading) }
    return activity.findViewById(R.id.recyclerView)
}

internal fun chooseIntervalType(timeline: View, radioButton: Int) {
    timeline.findViewById<View>(TimelineR.id.tv___changeDateIntervalTypeRightButton).performClick()
    ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(radioButton)!!.performClick()
}

/** Moves the timeline to the interval after the selected one. */
internal fun showNextInterval(timeline: View) {
    val cells = timeline.findViewById<ViewGroup>(TimelineR.id.tv___itemsContainer)
    cells.getChildAt((0 until cells.childCount).first { !cells.getChildAt(it).hasOnClickListeners() } + 1).performClick()
}

/** Shows the month after the current one, whose list is gone, and returns the message shown instead. */
internal fun messageOfTheNextMonth(activity: Activity, timeline: View): CharSequence {
    chooseIntervalType(timeline, TimelineR.id.tv___monthlyRadioButton)
    loadedList(activity)
    showNextInterval(timeline)
    assertEquals(View.GONE, loadedList(activity).visibility)
    return activity.findViewById<TextView>(R.id.messageLabel).text
}

internal fun picture(width: Int, height: Int): Bitmap =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }

internal fun jpeg(file: File, width: Int, height: Int) =
    file.apply { outputStream().use { picture(width, height).compress(Bitmap.CompressFormat.JPEG, 90, it) } }

/** Answers the camera app that the attachments view opened with a width x height picture. */
internal fun takePicture(activity: Activity, width: Int, height: Int) {
    activity.findViewById<View>(R.id.takePictureButton).performClick()
    val camera = shadowOf(activity).nextStartedActivityForResult
    val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
    App.context.contentResolver.openOutputStream(output)!!.use { picture(width, height).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
}

internal fun download(url: String): ByteArray =
    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

internal fun imageSize(url: String): Pair<Int, Int> =
    download(url).let { BitmapFactory.decodeByteArray(it, 0, it.size) }.let { it.width to it.height }

internal fun <T> await(future: Future<T>): T {
    var result: Result<T>? = null
    future.onSuccess { result = Result.success(it) }.onError { result = Result.failure(it) }
    TestHost.idleUntil(60_000) { result != null }
    return result!!.getOrThrow()
}
