/*
 * Robolectric tests cover background sync: the first sync at login and the sync the main list
 * starts. They also cover offline failure and recovery, the exception-log upload queue, the app
 * updater, and stored data read back against fresh server responses. Network availability is
 * switched through the ConnectivityManager shadow. Tests wait until SyncService is no longer
 * running before reading the database or the toolbar's status indicator. Counts such as 7 depots
 * and 12 employees depend on the data the server returns.
 */
package ro.dradelin.agenda.sync

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.io.File
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.api.NoInternetConnectionException
import ro.dradelin.agenda.api.gson.GsonFactory
import ro.dradelin.agenda.api.request.GetDMQTestsRequest
import ro.dradelin.agenda.api.request.GetDepotsRequest
import ro.dradelin.agenda.api.request.GetEmployeeAwayStatusesRequest
import ro.dradelin.agenda.api.request.GetEmployeesRequest
import ro.dradelin.agenda.api.request.GetPressureProfilesRequest
import ro.dradelin.agenda.api.request.GetPreviousEmployeesRequest
import ro.dradelin.agenda.api.response.ServerError
import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListActivity
import ro.dradelin.agenda.model.ImageToUpload
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.LoggedException
import ro.dradelin.agenda.model.StringId
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.sync.track.uploadExceptionLogs
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger
import ro.dradelin.agenda.utils.files.ContactsFileManager
import ro.dradelin.agenda.utils.preferences.HardResetStore
import ro.dradelin.agenda.utils.update.AppUpdaterActivity

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * Remembers the network that was active when network(false) ran, so network(true) can restore
     * that same NetworkInfo; it is null until network(false) has run once.
     */
    private var connectedNetwork: NetworkInfo? = null

    @Before
    fun setUp() = TestHost.setUp()

    /**
     * Turning the network off saves the current active network and then clears it. Turning it on
     * restores the saved one and calls onAvailable on a copy of every registered callback, which
     * tells listeners connectivity is back. network(false) must therefore run before
     * network(true), or activeNetwork!! has nothing to return.
     */
    private fun network(on: Boolean) {
        val manager = App.context.getSystemService(ConnectivityManager::class.java)
        if (!on) connectedNetwork = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(if (on) connectedNetwork else null)
        if (on) shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    /**
     * True only when no sync is running and the given indicator item is visible, so an indicator
     * left over from an earlier sync does not count mid-sync.
     */
    private fun TabbedEmployeesListActivity.shows(indicator: Int) =
        !SyncService.isRunning() && shadowOf(this).optionsMenu?.findItem(indicator)?.isVisible == true

    /**
     * Messages of up to 1000 exception logs still queued for upload.
     */
    private fun loggedMessages() = App.database.loggedExceptionDao().getWithLimit(1000).map { it.message }

    @Test
    fun theMainListSyncsOnStartUploadsTheQueueAndOffersTheNewerVersion() {
        TestHost.logIn()
        // Depots are deleted and one exception log is queued, so the list's sync has data to
        // restore and a log to upload.
        App.database.depotDao().deleteAll()
        App.database.loggedExceptionDao().insert(LoggedException().apply {
            createdAt = Timestamp.now(); message = "queued"; stackTrace = "trace"
        })
        TestHost.startedActivities()

        val list = TestHost.start(TabbedEmployeesListActivity::class.java).get()
        TestHost.idleUntil { list.shows(R.id.lastSyncWasSuccessfulIndicator) }

        // After the sync, depots are back to 7 and the 12 active employees are stored. The queued
        // log has been uploaded and removed, and the updater was started to offer the newer
        // version.
        assertEquals(7, App.database.depotDao().getAll().size)
        assertEquals(12, App.database.employeeDao().getAll().size)
        assertTrue(loggedMessages().isEmpty())
        assertTrue(TestHost.startedActivities().any { it.component?.className == AppUpdaterActivity::class.java.name })
    }

    @Test
    fun aRefreshOfflineShowsTheFailureAndTheNetworkReturnSyncsAgain() {
        TestHost.logIn()
        val list = TestHost.start(TabbedEmployeesListActivity::class.java).get()
        TestHost.idleUntil { list.shows(R.id.lastSyncWasSuccessfulIndicator) }

        // Refreshing while offline makes the sync fail; the failure indicator shows and the
        // success indicator is hidden.
        network(false)
        shadowOf(list).clickMenuItem(R.id.refreshButton)
        TestHost.idleUntil { list.shows(R.id.lastSyncWasNotSuccessfulIndicator) }
        assertFalse(shadowOf(list).optionsMenu.findItem(R.id.lastSyncWasSuccessfulIndicator).isVisible)

        // Depots are deleted before reconnecting, so finding 7 afterwards proves that reconnecting
        // triggered a new sync.
        App.database.depotDao().deleteAll()
        network(true)
        TestHost.idleUntil { list.shows(R.id.lastSyncWasSuccessfulIndicator) }
        assertEquals(7, App.database.depotDao().getAll().size)
    }

    @Test
    fun aFailedFirstSyncUndoesTheLoginAndLeavesTheAppRunning() {
        // A queued photo for ticket 999 makes the first sync at login fail with ServerError.
        val photo = File.createTempFile("ticket", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val photoOfAnUnknownTicket = ImageToUpload().apply { id = StringId.newRandomUUID(); ticketId = IntId(999); path = photo.path }
        App.database.imageToUploadDao().insertOrIgnore(photoOfAnUnknownTicket)
        try {
            // The failed first sync must leave nobody logged in and must not request a hard reset.
            // The sleep and the final idle let any delayed work run before that last check.
            assertThrows(ServerError::class.java) { TestHost.logIn() }
            assertFalse(LoggedInUser.isAvailable())
            Thread.sleep(1500)
            TestHost.idleUntil { true }
            assertFalse(HardResetStore.shouldHardReset())
        } finally {
            App.database.imageToUploadDao().deleteById(photoOfAnUnknownTicket.id!!)
        }
    }

    @Test
    fun errorsAreSentOrKeptForTheNextSyncButNotThoseOfNoUserNoNetworkOrAuthorization() {
        // Only the offline error gets stored. Logs written before login,
        // NoInternetConnectionException and NotAuthorized are never queued.
        ExceptionLogger.log(IllegalStateException("before login"))
        TestHost.logIn()
        network(false)
        ExceptionLogger.log(IllegalStateException("offline"))
        ExceptionLogger.log(NoInternetConnectionException("no network"))
        ExceptionLogger.log(ServerError.NotAuthorized("Not authorized"))
        TestHost.idleUntil { "offline" in loggedMessages() }
        // Uploading while offline throws and leaves the log queued for a later sync.
        assertThrows(NoInternetConnectionException::class.java) { SyncService.uploadExceptionLogs() }
        assertTrue("offline" in loggedMessages())
        // The short sleep gives the rejected logs time to be written, so their absence afterwards
        // means something.
        Thread.sleep(300)
        assertFalse(loggedMessages().any { it in listOf("before login", "no network", "Not authorized") })

        // Reconnecting starts a sync that uploads the queued log, empties the queue and counts as
        // successful.
        network(true)
        TestHost.idleUntil { !SyncService.isRunning() && loggedMessages().isEmpty() }
        assertTrue(SyncService.wasLastSyncSuccessful())
    }

    @Test
    fun theUpdaterDownloadsTheApkAndOpensTheInstallerOrIsSkipped() {
        TestHost.logIn()
        val updater = TestHost.start(AppUpdaterActivity::class.java).get()
        TestHost.startedActivities()

        // The update button downloads the APK, then starts an ACTION_INSTALL_PACKAGE intent with a
        // content URI. The downloaded file is a zip whose version.txt holds the offered version.
        updater.binding.updateButton.performClick()
        var installer: Intent? = null
        // Polls the started activities until an install intent appears; installer is assigned
        // inside the lambda.
        TestHost.idleUntil { installer = TestHost.startedActivities().firstOrNull { it.action == Intent.ACTION_INSTALL_PACKAGE }; installer != null }
        assertEquals("content", installer!!.data!!.scheme)
        ZipFile(ContactsFileManager.updateAPKFile).use {
            assertEquals("v6.1.1", it.getInputStream(it.getEntry("version.txt")).reader().readText())
        }

        updater.binding.skipButton.performClick()
        assertTrue(updater.isFinishing)
    }

    @Test
    fun whatTheSyncStoresReadsBackAsTheServerSentIt() {
        TestHost.logIn()
        // Comparing Gson JSON makes every serialized field count. Both sides are sorted by id, so
        // storage order does not matter.
        val json = { x: Any? -> GsonFactory.gson.toJson(x) }
        // The server is queried again directly; active and previous employees together must equal
        // everything stored.
        val employees = GetEmployeesRequest().execute() + GetPreviousEmployeesRequest().execute()
        assertEquals(json(employees.sortedBy { it.id!!.value }),
            json(App.database.employeeDao().getAllIncludingThoseWhoLeft().sortedBy { it.id!!.value }))
        assertEquals(json(GetDepotsRequest().execute().sortedBy { it.id!!.value }),
            json(App.database.depotDao().getAll().sortedBy { it.id!!.value }))
        // Away statuses are requested for exactly the employee ids fetched above.
        assertEquals(json(GetEmployeeAwayStatusesRequest(employees.map { it.id!! }).execute().sortedBy { it.employeeId!!.value }),
            json(App.database.employeeAwayStatusDao().getAll().sortedBy { it.employeeId!!.value }))
        // Pressure profiles and DMQ tests are checked per employee. Each server profile must equal
        // the stored one, and each server test must equal the latest stored test for that
        // employee.
        for (profile in GetPressureProfilesRequest().execute())
            assertEquals(json(profile), json(App.database.pressureProfileDao().getByEmployeeId(profile.employeeId!!)))
        for (test in GetDMQTestsRequest().execute())
            assertEquals(json(test), json(App.database.dmqTestDao().getLatestByEmployeeId(test.employeeId!!)))
    }
}
