package ro.dradelin.agenda

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.user.login.LoginPresenter
import ro.dradelin.agenda.utils.preferences.HardResetStore
import ro.dradelin.agenda.utils.process_utils.ProcessRestartDetector
import standin.host.AppHost
import standin.host.ShadowProcessWithOwnPid
import standin.server.ApiServer

/**
 * What the tests share: the stand-in API server on this machine (started once per JVM, HTTPS on
 * 443, trusted through a throwaway key store), the secrets the run supplies, a pid for the app that
 * names no process (so a termination ends the app's code path instead of the test JVM), and a
 * main thread that is run until the background work a job started has finished.
 */
object TestHost {
    const val NO_SUCH_PID = 99_999_999

    fun setUp() {
        ShadowProcessWithOwnPid.setAppPid(NO_SUCH_PID)
        AppHost.supplySecrets()
        if (System.getProperty("standin.server.url") == null) {
            val runDir = Files.createTempDirectory("agenda-test").toFile()
            System.setProperty("firebase.standin.storage.dir", File(runDir, "firebase-storage").path)
            val keyStore = ApiServer.keyStore(File(runDir, "tls.p12"), "changeit")
            System.setProperty("javax.net.ssl.trustStore", keyStore.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            val server = ApiServer.start(443, ApiServer.sslContext(keyStore, "changeit"), null)
            System.setProperty("standin.server.url", server.url())
        }
    }

    /** Runs the main thread until the condition holds; fails after the timeout. */
    fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** What the splash screen leaves behind on a normal start: the first-run reset done. */
    fun afterSplash() {
        ProcessRestartDetector.notifyProcessWasNormallyStarted()
        HardResetStore.onHardResetCompleted()
    }

    /** The view and every view under it. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The activities the app has started since the last call, oldest first. */
    fun startedActivities(): List<Intent> = generateSequence { shadowOf(App.context).nextStartedActivity }.toList()

    /** Logs in as the app does after the login form: user, rights, then the first sync. */
    fun logIn(username: String = "ana.popescu", password: String = "ana-parola") {
        afterSplash()
        LoginPresenter.LoginTransaction(username, ApiClient.authorization(username, password)).run {
            SyncService.runBlockingAfterLogin()
        }
    }

    /** An activity of the app started from inside it, as after the splash screen. */
    fun <A : Activity> start(type: Class<A>, intent: Intent = Intent(App.context, type)): ActivityController<A> {
        afterSplash()
        return Robolectric.buildActivity(type, intent).setup()
    }
}
