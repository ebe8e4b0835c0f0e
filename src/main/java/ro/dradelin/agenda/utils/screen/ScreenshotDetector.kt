/*
 * Opens TicketFromScreenshotDialog when the user takes a screenshot while an AppCompatActivity is
 * in the foreground. setup registers lifecycle callbacks that track the resumed activity. On newer
 * platform levels, the platform's screen-capture callback is registered per resumed activity. On
 * older levels, it watches the shared image store for changes instead. Each call to setup
 * registers everything again, so it is meant to run once.
 */
package ro.dradelin.agenda.utils.screen

import android.app.Activity
import android.app.Application
import android.database.ContentObserver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import ro.dradelin.agenda.App
import ro.dradelin.agenda.ticket.from_screenshot.TicketFromScreenshotDialog

object ScreenshotDetector {
    /**
     * This is set only while an AppCompatActivity is resumed; when it is null, both detection
     * paths do nothing.
     */
    private var resumedActivity: AppCompatActivity? = null

    fun setup() {
        App.context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // A single callback instance is kept so that the unregister call in onActivityPaused
            // removes exactly what onActivityResumed registered.
            private val screenCaptureCallback = Activity.ScreenCaptureCallback { resumedActivity?.let(::onScreenshotTaken) }

            override fun onActivityResumed(activity: Activity) {
                // Activities that are not AppCompatActivity are neither tracked nor registered.
                resumedActivity = activity as? AppCompatActivity ?: return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    activity.registerScreenCaptureCallback(activity.mainExecutor, screenCaptureCallback)
            }

            override fun onActivityPaused(activity: Activity) {
                // A pause from an activity other than the tracked one is ignored, so it cannot
                // clear another activity's state.
                if (resumedActivity != activity) return
                resumedActivity = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    activity.unregisterScreenCaptureCallback(screenCaptureCallback)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // Below this level there is no capture callback, so any change under the external images
        // collection is taken as a possible screenshot.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            App.context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                object : ContentObserver(Handler(Looper.getMainLooper())) {
                    override fun onChange(selfChange: Boolean, uri: Uri?) {
                        val activity = resumedActivity ?: return
                        if (uri == null) return
                        // If the image cannot be read, for example because it is missing or access
                        // is denied, the change is dropped silently.
                        val screenshot = try {
                            MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
                        } catch (ex: Exception) {
                            return
                        }
                        TicketFromScreenshotDialog.show(activity, screenshot)
                    }
                })
        }
    }

    private fun onScreenshotTaken(activity: AppCompatActivity) {
        val decorView = activity.window.decorView
        // The screenshot is redrawn from the activity's own view tree, so it holds only the
        // window's content; createBitmap throws if the decor view has not been laid out and so has
        // zero size.
        val screenshot = Bitmap.createBitmap(decorView.width, decorView.height, Bitmap.Config.ARGB_8888)
        decorView.draw(Canvas(screenshot))
        TicketFromScreenshotDialog.show(activity, screenshot)
    }
}
