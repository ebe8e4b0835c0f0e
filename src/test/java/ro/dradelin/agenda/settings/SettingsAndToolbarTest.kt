/*
 * Robolectric tests cover the settings screen, the login screen after a hard reset, shared toolbar
 * behaviour and input filtering on the login form. The hard-reset tests prepare a locale file,
 * permissions and HardResetStore before building SplashActivity, then follow the intent it starts
 * into a LoginActivity. Settings tests check what gets persisted: the menu ordering in
 * App.preferences, and the language in the app.locale file. Saving the language ends the process,
 * which the test sees as a ProcessKilled exception.
 */
package ro.dradelin.agenda.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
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
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.TestHost
import ro.dradelin.agenda.employees.list.tabbed.MainBottomSheetMenu
import ro.dradelin.agenda.employees.list.tabbed.TabbedEmployeesListActivity
import ro.dradelin.agenda.splash.SplashActivity
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.user.login.LoginActivity
import ro.dradelin.agenda.user.logout.GarbageDisposer
import ro.dradelin.agenda.utils.mvp.webview.WebViewActivity
import ro.dradelin.agenda.utils.permissions.getDefaultPermissionsToAsk
import ro.dradelin.agenda.utils.preferences.HardResetStore
import ro.dradelin.languagecontext.LanguageContextManager
import standin.host.ShadowProcessWithOwnPid.ProcessKilled

@RunWith(RobolectricTestRunner::class)
class SettingsAndToolbarTest {
    @Before
    fun setUp() = TestHost.setUp()

    /**
     * Writes an English locale and grants the default permissions before the splash runs, so
     * neither language nor permission prompts interrupt it on the way to login.
     */
    private fun startSplashAfterAHardResetIsAsked(): SplashActivity {
        App.context.getFileStreamPath("app.locale").writeText("en")
        shadowOf(App.context).grantPermissions(*getDefaultPermissionsToAsk())
        HardResetStore.clear()
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /**
     * Fails unless the splash's next started activity is LoginActivity, then builds that activity
     * from the same intent so its extras reach it.
     */
    private fun loginScreenAfter(splash: SplashActivity): LoginActivity {
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    }

    @Test
    fun quickLoginAfterAHardResetLogsTheSameUserInAgain() {
        TestHost.logIn("ion.vasile", "ion-parola")
        val login = loginScreenAfter(startSplashAfterAHardResetIsAsked())
        // After the hard reset nobody is logged in, yet the login screen still knows the previous
        // username and offers a one-tap login for it.
        assertFalse(LoggedInUser.isAvailable())

        val button = login.binding.quickLoginAfterHardResetButton
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Quick login as ion.vasile", button.text.toString())
        button.performClick()

        // Waits until the login screen finishes. generateSequence then drains its started intents
        // up to the first null, and the list activity must be among them.
        TestHost.idleUntil { login.isFinishing }
        val opened = generateSequence { shadowOf(login).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(TabbedEmployeesListActivity::class.java.name in opened)
        assertEquals("Ion", LoggedInUser.getOrThrow().firstName)
    }

    @Test
    fun aHardResetAfterALogoutOffersNoQuickLogin() {
        TestHost.logIn()
        // Deleting all files, as a logout does, leaves no remembered user, so the quick-login
        // button stays GONE.
        GarbageDisposer.deleteAllFiles()
        val login = loginScreenAfter(startSplashAfterAHardResetIsAsked())
        assertEquals(View.GONE, login.binding.quickLoginAfterHardResetButton.visibility)
    }

    @Test
    fun settingsShowTheVersionAndKeepTheChosenMenuOrdering() {
        val settings = TestHost.start(SettingsActivity::class.java).get()
        assertEquals("Version 6.1.0", settings.binding.appVersionTextView.text.toString())

        settings.binding.mainBottomSheetMenuOrderingButton.performClick()
        // Item 1 of the ordering dialog is Alphabetical; both the visible label and the stored
        // preference must reflect it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)

        assertEquals("Alphabetical", settings.binding.mainBottomSheetMenuOrderingLabel.text.toString())
        assertEquals(MainBottomSheetMenu.Ordering.Alphabetical, App.preferences.mainBottomSheetMenuOrdering)
    }

    @Test
    fun licencesPageShowsTheHtmlDownloadedFromTheServer() {
        TestHost.logIn()
        val settings = TestHost.start(SettingsActivity::class.java).get()
        settings.binding.licensesButton.performClick()

        // The licences page is a WebViewActivity started from settings. Its HTML arrives
        // asynchronously, so the test waits for loadDataWithBaseURL before checking the content.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        TestHost.idleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("<h1>Open source licences</h1>"))
    }

    @Test
    fun choosingALanguageSavesItAndEndsTheProcess() {
        val settings = TestHost.start(SettingsActivity::class.java).get()
        settings.binding.languageButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()

        // Picking item 1 writes "ro" to the locale file and kills the process, which surfaces here
        // as ProcessKilled. A settings screen started afterwards shows its version text in
        // Romanian.
        assertThrows(ProcessKilled::class.java) { shadowOf(dialog).clickOnItem(1) }
        assertEquals("ro", App.context.getFileStreamPath("app.locale").readText())
        assertEquals("ro", LanguageContextManager.getLanguage())
        val restarted = TestHost.start(SettingsActivity::class.java).get()
        assertEquals("Versiunea 6.1.0", restarted.binding.appVersionTextView.text.toString())
    }

    @Test
    fun toolbarBackIconLeavesAndATapOnTheBarOffersToGoHome() {
        val settings = TestHost.start(SettingsActivity::class.java).get()
        val toolbar = settings.binding.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(settings.isFinishing)

        val other = TestHost.start(SettingsActivity::class.java).get()
        // Tapping the toolbar itself asks whether to go home. Confirming starts SplashActivity
        // with FLAG_ACTIVITY_CLEAR_TASK and finishes the current screen.
        other.binding.toolbar.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).apply {
            assertEquals("Go home", text.toString())
            performClick()
        }
        // The looper must run before the home intent is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(other).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(other.isFinishing)
    }

    @Test
    fun typedEmojiAreStrippedAndLettersStay() {
        val login = TestHost.start(LoginActivity::class.java).get()
        // The username field strips emoji as they are typed. Letters of other scripts, digits and
        // symbols such as # and © are kept.
        login.binding.usernameEditText.setText("ana\uD83D\uDE00.pop\uD83D\uDC4D\uD83C\uDFFDescu \uD83C\uDDF7\uD83C\uDDF4ăîș Жб 1# ©")
        assertEquals("ana.popescu ăîș Жб 1# ©", login.binding.usernameEditText.text.toString())
    }
}
