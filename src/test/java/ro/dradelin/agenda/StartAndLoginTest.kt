/*
 * Robolectric tests of the first start and of the login form. The splash screen asks for a
 * language and for permissions before it hands over to login. A correct login stores the user and
 * fills the employee table. Bad input leaves the user logged out and shows messages.
 */
package ro.dradelin.agenda

import android.app.AlertDialog
import android.os.Looper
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListActivity
import ro.dradelin.agenda.splash.SplashActivity
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.user.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    @Before
    fun setUp() = TestHost.setUp()

    @Test
    fun firstStartAsksLanguageAndPermissionsThenOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val languageDialog = ShadowAlertDialog.getLatestAlertDialog()
        // Picks the first listed language; idling then runs what that choice posted to the main
        // looper.
        shadowOf(languageDialog).clickOnItem(0)
        shadowOf(Looper.getMainLooper()).idle()

        val permissions = shadowOf(splash).lastRequestedPermission
        assertTrue(permissions.requestedPermissions.contains("android.permission.READ_CONTACTS"))
        // The zero-filled array reports each permission as granted, since
        // PackageManager.PERMISSION_GRANTED is 0. The shadow grant keeps later permission checks
        // in line with that result.
        shadowOf(App.context).grantPermissions(*permissions.requestedPermissions)
        splash.onRequestPermissionsResult(permissions.requestCode, permissions.requestedPermissions,
            IntArray(permissions.requestedPermissions.size))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loginWithTheRightPasswordSyncsAndOpensTheList() {
        val login = TestHost.start(LoginActivity::class.java).get()
        login.binding.usernameEditText.setText("ana.popescu")
        login.binding.passwordEditText.setText("ana-parola")
        login.binding.loginButton.performClick()

        // Each poll takes one started intent off the queue, so any intent started before the
        // list's is passed over until the list's appears.
        TestHost.idleUntil { shadowOf(login).nextStartedActivity?.component?.className == TabbedEmployeesListActivity::class.java.name }
        assertTrue(LoggedInUser.isAvailable())
        assertEquals("Ana", LoggedInUser.getOrThrow().firstName)
        // A non-empty table shows that the first sync ran as part of the login.
        assertTrue(App.database.employeeDao().getAll().isNotEmpty())
    }

    @Test
    fun loginFormShowsErrorsAndRejectsAWrongPassword() {
        val login = TestHost.start(LoginActivity::class.java).get()
        login.binding.loginButton.performClick()
        // One click checks both fields, and each field gets its own error.
        assertEquals(login.getString(R.string.empty_username), login.binding.usernameTextInputLayout.error)
        assertEquals(login.getString(R.string.empty_password), login.binding.passwordTextInputLayout.error)

        login.binding.usernameEditText.setText("ana.popescu")
        login.binding.passwordEditText.setText("wrong")
        login.binding.loginButton.performClick()
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(login.getString(R.string.invalid_username_password), ShadowToast.getTextOfLatestToast())
        assertFalse(LoggedInUser.isAvailable())
        // peek leaves the queue untouched, so null here means nothing was started at all.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
