/*
 * Holds process-wide settings read by VideoUploader.
 */
package ro.dradelin.videouploader

import android.app.Application
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object VideoUploaderDefaults {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var applicationContext: Application

    @JvmStatic
    var environment = VideoUploaderEnvironment.Staging

    // Runs tasks on the main thread
    @JvmStatic
    val executor = Executor { runnable -> Handler(Looper.getMainLooper()).post(runnable) }
}
