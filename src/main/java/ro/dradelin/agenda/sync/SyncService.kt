/*
 * Runs at most one data sync at a time: a fixed workflow fetches reference data, uploads logs and
 * images, then checks for app updates. Both entry points claim the shared running flag with
 * compare-and-set, so a call made while a sync is active does nothing, and the flag is cleared in
 * finally whatever the outcome. start runs the sync on a new thread, while runBlockingAfterLogin
 * runs it on the caller's thread and lets failures of that run propagate. Listeners follow
 * progress through started and stopped events on the background event bus.
 */
package ro.dradelin.agenda.sync

import java.util.concurrent.atomic.AtomicBoolean

import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.agenda.events.greenrobot.OnSyncServiceStartedEvent
import ro.dradelin.agenda.events.greenrobot.OnSyncServiceStopedEvent
import ro.dradelin.agenda.sync.fetch.fetchDMQTests
import ro.dradelin.agenda.sync.fetch.fetchDepots
import ro.dradelin.agenda.sync.fetch.fetchEmployees
import ro.dradelin.agenda.sync.fetch.fetchEmployeesAwayStatuses
import ro.dradelin.agenda.sync.fetch.fetchPreviousEmployees
import ro.dradelin.agenda.sync.fetch.fetchPressureProfiles
import ro.dradelin.agenda.sync.fetch.fetchRights
import ro.dradelin.agenda.sync.track.checkForAppUpdates
import ro.dradelin.agenda.sync.track.getAllImagesToUpload
import ro.dradelin.agenda.sync.track.uploadExceptionLogs
import ro.dradelin.agenda.sync.track.uploadImage
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.utils.eventbus.BackgroundEventBus
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger
import ro.dradelin.agenda.utils.preferences.HardResetStore

public object SyncService
{
    // Set by start or runBlockingAfterLogin; while it is true, further sync requests return
    // immediately.
    private val running = AtomicBoolean(false)
    private val wasLastSyncSuccessful = AtomicBoolean(false)

    @Synchronized
    public fun isRunning() = running.get()

    @Synchronized
    public fun wasLastSyncSuccessful(): Boolean = wasLastSyncSuccessful.get()

    // Polls every 10 ms on a background task and completes once no sync is running, or at once if
    // none is active.
    @JvmStatic
    public fun awaitAsFuture(): Future<Unit> = Run.async { while(running.get()) Thread.sleep(10) }

    @JvmStatic
    public fun start()
    {
        if(!LoggedInUser.isAvailable())
            return

        // No sync starts while a hard reset is pending, and none starts without a logged-in user.
        if(!HardResetStore.shouldHardReset())
        {
            if(running.compareAndSet(false, true))
            {
                Run.thread {
                    try {
                        runBlocking(false)
                    } finally {
                        running.set(false)
                    }
                }
            }
        }
    }

    @JvmStatic
    public fun runBlockingAfterLogin()
    {
        if(!LoggedInUser.isAvailable())
            return

        if(!HardResetStore.shouldHardReset())
        {
            if(running.compareAndSet(false, true))
            {
                // Runs on the caller's thread, so this call returns only after the whole sync has
                // ended.
                try {
                    runBlocking(true)
                } finally {
                    running.set(false)
                }
            }
        }
    }

    private fun runBlocking(isFirstSyncAfterLogin: Boolean)
    {
        try
        {
            BackgroundEventBus.post(OnSyncServiceStartedEvent())
            Run.workflow {
                sequential {
                    task { fetchRights() }
                    // The four branches run under parallel(4); rights are fetched before them, and
                    // the update check runs only after all of them finish.
                    parallel(4) {
                        sequential {
                            task { fetchEmployees() }
                            task { fetchEmployeesAwayStatuses() }
                        }
                        task { fetchPreviousEmployees() }
                        sequential {
                            task { fetchDepots() }
                            task { fetchPressureProfiles() }
                            task { fetchDMQTests() }
                        }
                        sequential {
                            task { uploadExceptionLogs() }
                            // Uploads each image returned by getAllImagesToUpload, and only after
                            // the exception logs are uploaded.
                            parallelList({ getAllImagesToUpload() }) {
                                uploadImage(it)
                            }
                        }
                    }
                    task { checkForAppUpdates() }
                }
            }
            wasLastSyncSuccessful.set(true)
            BackgroundEventBus.post(OnSyncServiceStopedEvent.withSuccess())
        }
        catch (ex: Exception)
        {
            // On the first sync after login the error is rethrown without being logged, without
            // updating wasLastSyncSuccessful and without a stopped event, so the caller handles
            // it.
            if (isFirstSyncAfterLogin)
                throw ex
            ExceptionLogger.log(ex)
            wasLastSyncSuccessful.set(false)
            BackgroundEventBus.post(OnSyncServiceStopedEvent.withError(ex))
        }
    }
}
