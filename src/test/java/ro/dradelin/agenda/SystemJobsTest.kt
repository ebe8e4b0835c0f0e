/*
 * Robolectric tests of jobs the app runs beside its screens. They cover saving employees to the
 * phone contacts and birthday notifications. They also cover turning a screenshot into feedback
 * whose picture the sync uploads, and logout or an unauthorised answer ending the process. Other
 * tests cover the screen for missing permissions and install rights, and recovery when an activity
 * opens in a fresh process. The helpers drive the UI by its visible text, through the toolbar menu
 * and the positive dialog button.
 */
package ro.dradelin.agenda

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Rect
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.request.GetRightsRequest
import ro.dradelin.agenda.employees.details.EmployeeDetailsActivity
import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListActivity
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.splash.SplashActivity
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.user.login.LoginActivity
import ro.dradelin.agenda.utils.permissions.errors.PermissionSetupErrorsActivity
import ro.dradelin.agenda.utils.permissions.getDefaultPermissionsToAsk
import ro.dradelin.agenda.utils.preferences.HardResetStore
import ro.dradelin.agenda.utils.process_utils.AbnormalProcessRestartFixerActivity
import ro.dradelin.agenda.utils.process_utils.ProcessRestartDetector
import standin.host.ContactsApp
import standin.host.ScreenCaptures
import standin.host.ShadowProcessWithOwnPid.ProcessKilled

@RunWith(RobolectricTestRunner::class)
class SystemJobsTest {
    @Before
    fun setUp() = TestHost.setUp()

    /**
     * Finds the first TextView showing exactly this text and climbs to its nearest clickable
     * ancestor, since the label itself may not take clicks. No match makes first throw; no
     * clickable ancestor leaves view null, so the !! throws.
     */
    private fun tap(root: View, text: String) {
        var view: View? = TestHost.views(root).first { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun mainList(): TabbedEmployeesListActivity {
        val list = TestHost.start(TabbedEmployeesListActivity::class.java).get()
        // Waits out any sync the start began, so later assertions see its finished results.
        TestHost.idleUntil { !SyncService.isRunning() }
        return list
    }

    private fun TabbedEmployeesListActivity.openMenuItem(text: Int) {
        // Clicks the first image button among the toolbar's direct children; the menu it opens is
        // searched as the latest dialog.
        toolbar!!.let { bar -> (0 until bar.childCount).map(bar::getChildAt).first { it is ImageButton } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, getString(text))
    }

    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    private fun notifications() = shadowOf(App.context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun allEmployeesAreSavedToThePhoneContactsOnceEach() {
        // Registers a contacts provider under the system contacts authority, so the sync writes
        // somewhere this test can query.
        Robolectric.setupContentProvider(ContactsApp::class.java, ContactsContract.AUTHORITY)
        TestHost.logIn()
        val list = mainList()
        repeat(2) {
            // Counting toasts instead of reading their text tells the two runs apart, since both
            // show the same message.
            val toasts = ShadowToast.shownToastCount()
            list.openMenuItem(R.string.sync_app_contacts_to_phone_agenda)
            confirm()
            TestHost.idleUntil { ShadowToast.shownToastCount() > toasts }
            assertEquals(list.getString(R.string.contacts_were_synced_to_phone_agenda), ShadowToast.getTextOfLatestToast())
        }

        val names = App.context.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf("display_name"), null, null, "display_name")!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        // Equality with exactly one prefixed name per employee shows the second run added no
        // duplicates.
        assertEquals(App.database.employeeDao().getAll().map { "[northwind] ${it.firstName} ${it.lastName}" }.sorted(), names)
    }

    @Test
    fun birthdaysAreNotifiedOnceADayWithTheRightAndOpenTheEmployee() {
        TestHost.logIn("ion.vasile", "ion-parola")
        // Clearing the last-check timestamp makes the next start check birthdays again.
        App.preferences.lastTimestampBirthdaysWereChecked = Timestamp.nil
        mainList()
        val shown = notifications().associate { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() to it.contentIntent }
        assertEquals(setOf("It's Olga Ceban's birthday today!", "It's Radu Georgescu's birthday today!"), shown.keys)
        for ((text, tap) in shown) {
            // The pending intent's last saved intent is what a tap would deliver, so starting
            // details with it shows which employee the notification leads to.
            val employee = TestHost.start(EmployeeDetailsActivity::class.java, shadowOf(tap).savedIntents.last()).get().employee
            assertEquals("It's ${employee.firstName} ${employee.lastName}'s birthday today!", text)
        }

        App.context.getSystemService(NotificationManager::class.java).cancelAll()
        // The timestamp stays as the first check set it, so a second start posts nothing.
        mainList()
        assertTrue(notifications().isEmpty())

        TestHost.logIn("maria.georgieva", "maria-parola")
        App.preferences.lastTimestampBirthdaysWereChecked = Timestamp.nil
        // The timestamp is cleared again, but with another user logged in nothing appears, so what
        // is shown depends on the user.
        mainList()
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun aScreenshotBecomesATicketWhosePictureTheSyncUploads() {
        TestHost.logIn()
        shadowOf(App.context).grantPermissions(*getDefaultPermissionsToAsk())
        val list = mainList()

        ScreenCaptures.notifyScreenshotTaken(list)
        shadowOf(Looper.getMainLooper()).idle()
        val preview = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(list.getString(R.string.seems_like_you_took_a_screenshot), shadowOf(preview).message)
        // getGlobalVisibleRect returns false for a view that is not on screen, so this checks the
        // button is actually visible.
        assertTrue(preview.getButton(AlertDialog.BUTTON_POSITIVE).getGlobalVisibleRect(Rect()))
        confirm()
        shadowOf(Looper.getMainLooper()).idle()
        (TestHost.views(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).first { it is EditText } as EditText).setText("The search misses diacritics")
        confirm()

        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == list.getString(R.string.feedback_was_sent) }
        // The picture counts as uploaded once its row is gone from the upload table and the sync
        // has stopped.
        TestHost.idleUntil { !SyncService.isRunning() && App.database.imageToUploadDao().getAll().isEmpty() }
        assertTrue(SyncService.wasLastSyncSuccessful())
    }

    @Test
    fun logoutWipesTheDataEndsTheProcessAndTheNextStartShowsLogin() {
        TestHost.logIn()
        val list = mainList()
        // idleUntil with a false condition could only end by timing out, so the test relies on
        // ProcessKilled surfacing while the looper runs.
        assertThrows(ProcessKilled::class.java) {
            list.openMenuItem(R.string.logout)
            TestHost.idleUntil { false }
        }
        assertFalse(LoggedInUser.isAvailable())
        assertTrue(HardResetStore.shouldHardReset())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The language dialog and the permission request may or may not appear on this start, so
        // each step runs only when it does.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).clickOnItem(0) }
        shadowOf(App.context).grantPermissions(*getDefaultPermissionsToAsk())
        shadowOf(splash).lastRequestedPermission?.let { splash.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNotAuthorizedAnswerLogsOut() {
        TestHost.logIn()
        // Stores an authorisation built from a password the server rejects, so the next request
        // gets a not-authorised answer.
        App.preferences.authorization = ApiClient.authorization("ana.popescu", "an old password")
        assertThrows(ProcessKilled::class.java) { GetRightsRequest().execute() }
        assertFalse(LoggedInUser.isAvailable())
        assertTrue(HardResetStore.shouldHardReset())
    }

    @Test
    fun deniedPermissionsAndApkInstallsCanBeAllowedFromTheSetupErrorsScreen() {
        TestHost.logIn()
        mainList()
        // No permissions were granted in this test. startedActivities drains the app context's
        // queue, so the errors screen is found among everything the start launched.
        assertTrue(TestHost.startedActivities().any { it.component?.className == PermissionSetupErrorsActivity::class.java.name })

        val controller = TestHost.start(PermissionSetupErrorsActivity::class.java)
        val errors = controller.get()
        assertEquals(View.VISIBLE, errors.findViewById<View>(R.id.permissionsNotGrantedErrorContainer).visibility)
        errors.findViewById<View>(R.id.grantPermissionsButton).performClick()
        val request = shadowOf(errors).lastRequestedPermission
        shadowOf(App.context).grantPermissions(*request.requestedPermissions)
        // Pausing before the result and resuming after follows the platform order: the result
        // arrives while the activity is paused, and the screen updates on resume.
        controller.pause()
        errors.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        controller.resume()
        assertEquals(View.GONE, errors.findViewById<View>(R.id.permissionsNotGrantedErrorContainer).visibility)
        assertEquals(View.VISIBLE, errors.findViewById<View>(R.id.cannotInstallAPKsErrorContainer).visibility)

        errors.findViewById<View>(R.id.grantInstallAPKsFromUnknownSourcesButton).performClick()
        val settings = shadowOf(errors).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:ro.dradelin.agenda", settings.dataString)
        shadowOf(App.context.packageManager).setCanRequestPackageInstalls(true)
        // Once install rights are granted, resuming finds nothing left to fix and the screen
        // closes.
        controller.pause().resume()
        assertTrue(errors.isFinishing)
    }

    @Test
    fun anActivityOpenedInAFreshProcessGoesBackThroughSplash() {
        // Clears the private static flag by reflection so the next activity sees an abnormal
        // start. TestHost.start would mark the start as normal again, hence buildActivity here.
        ProcessRestartDetector::class.java.getDeclaredField("normalStartup").apply { isAccessible = true }.setBoolean(null, false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fixerIntent = shadowOf(login).nextStartedActivity
        assertEquals(AbnormalProcessRestartFixerActivity::class.java.name, fixerIntent.component!!.className)

        val fixer = Robolectric.buildActivity(AbnormalProcessRestartFixerActivity::class.java, fixerIntent).setup().get()
        assertTrue(login.isFinishing)
        // Advances the looper clock by 200 ms so the fixer's delayed hand-off to splash runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(SplashActivity::class.java.name, shadowOf(fixer).nextStartedActivity.component!!.className)
        assertTrue(fixer.isFinishing)
    }
}
