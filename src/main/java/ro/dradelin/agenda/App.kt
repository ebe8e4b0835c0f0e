/*
 * Runs the setup of the app's main process in onCreate: the instance is stored in the companion,
 * then preferences, libraries, event buses and exception handling are configured in order.
 * Processes whose name starts with the package name plus ":crash" skip all of it. Exceptions reach
 * ExceptionLogger through Rapidroid's logger, DeclarativeAdapter's logger and the event bus
 * subscriber handler, while uncaught exceptions end the process.
 */
package ro.dradelin.agenda

import android.app.Application
import com.bumptech.glide.Glide
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.gsonpref.gson
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import ro.andob.libmagic.LibMagic
import ro.andob.rapidroid.Rapidroid
import ro.garlanix.declarativeadapterkt.DeclarativeAdapter
import ro.garlanix.declarativeadapterkt.listeners.CellViewGlobalEvents
import ro.garlanix.declarativeadapterkt.view.CellView
import ro.garlanix.viewbinding_compat.ReflectiveViewBindingFieldSetter
import ro.valrivio.timelineviewv2.model.DateTimeInterval
import ro.dradelin.agenda.api.NoInternetConnectionException
import ro.dradelin.agenda.api.OnNetworkConnectivityChangedListener
import ro.dradelin.agenda.api.gson.GsonFactory
import ro.dradelin.agenda.events.greenrobot.ShowToastCommand
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.utils.database.AppDatabase
import ro.dradelin.agenda.utils.eventbus.BackgroundEventBus
import ro.dradelin.agenda.utils.eventbus.ForegroundEventBus
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger
import ro.dradelin.agenda.utils.preferences.AppPreferences
import ro.dradelin.agenda.utils.process_utils.CurrentProcess
import ro.dradelin.agenda.utils.screen.ScreenshotDetector
import ro.dradelin.agenda.utils.view_utils.initializeAndConfigure
import ro.dradelin.copyfile.FileCopierApplicationContextHolder
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.languagecontext.LanguageContextManager
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.secrets.Secrets
import ro.dradelin.videouploader.VideoUploaderDefaults
import ro.dradelin.videouploader.VideoUploaderEnvironment

class App : Application()
{
  companion object
  {
    // Set only when onCreate runs past the crash-process check; in a crash process it stays unset,
    // so reading it there throws UninitializedPropertyAccessException.
    lateinit var context : App
    val preferences get() = AppPreferences
    val database get() = AppDatabase
  }

  override fun onCreate()
  {
    super.onCreate()

    /**
     * When the crash process is started, return right away.
     * The initialization below is skipped for it.
     */
    if (CurrentProcess.get().name.startsWith("$packageName:crash"))
      return

    // Must come before the next three calls, which are passed this stored context.
    context = this
    Kotpref.init(context)
    // Set after Kotpref.init so Gson-backed preferences use the same Gson as the API layer.
    Kotpref.gson = GsonFactory.gson
    LibMagic.initialize(context)
    Secrets.setApplicationContext(context)
    DateTimeInterval.setDefaultTimezone(Timestamp.timezone.toZoneId())
    OnNetworkConnectivityChangedListener.setup()
    FileCopierApplicationContextHolder.applicationContext = this
    ScreenshotDetector.setup()
    LanguageContextManager.initialize(this)

    // Runs for each inflated cell view so ReflectiveViewBindingFieldSetter can set up that cell's
    // binding fields.
    CellViewGlobalEvents.setOnCellViewInflatedListener { cellView ->
      ReflectiveViewBindingFieldSetter.setup(cellView)
    }

    PictureGallery.initializeAndConfigure(this) { galleryImage, imageView ->
      Glide.with(imageView.context)
        .load(galleryImage.url)
        .into(imageView)
    }

    VideoUploaderDefaults.applicationContext = this
    VideoUploaderDefaults.environment = VideoUploaderEnvironment.Production
    InternalSocialMediaUI.initializeAndConfigure(this)

    // Registration on both buses is what lets onEventBusException receive SubscriberExceptionEvent
    // from either of them.
    BackgroundEventBus.register(this)
    ForegroundEventBus.register(this)
    Rapidroid.setExceptionLogger { ex ->
      ExceptionLogger.log(ex)

      // Every exception is logged, but a toast is posted only when
      // NoInternetConnectionException.equals rejects it; for example, an UnknownHostException is
      // logged without a toast.
      if (!NoInternetConnectionException.equals(ex))
        ForegroundEventBus.post(ShowToastCommand(ex.message))
    }

    DeclarativeAdapter
      .setExceptionLogger(object : DeclarativeAdapter.ExceptionLogger
      {
        // The cell view and model are ignored; only the throwable is logged, using the current
        // thread.
        override fun <MODEL> log(cellView: CellView<MODEL>, model: MODEL, ex: Throwable)
        {
          ExceptionLogger.logUsingOnlyCurrentThread(ex)
        }
      })

    // Any uncaught exception terminates the current process
    Thread
      .setDefaultUncaughtExceptionHandler { thread, e ->
        CurrentProcess.get().terminate(e)
      }
  }

  /**
   * Receives exceptions thrown inside subscribers of the registered buses and hands the throwable
   * to ExceptionLogger.
   */
  @Subscribe
  fun onEventBusException(event: SubscriberExceptionEvent)
  {
    ExceptionLogger.log(event.throwable)
  }
}
