/*
 * Ends an app process and reports its name. terminate logs the cause, starts DummyCrashActivity in
 * a new cleared task, then calls kill. kill sends SIGKILL through a shell command and then loops
 * on Process.killProcess. The name getter tries procfs, then the platform API, then reflection.
 */
package ro.dradelin.agenda.utils.process_utils

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Process
import android.system.OsConstants
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import ro.dradelin.agenda.App
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger

class ProcessUtils(val pid: Int) {
    companion object {
        /**
         * Shared across instances, so terminate calls from different threads wait briefly for each
         * other before logging.
         */
        @JvmStatic
        private val endProcessLock = ReentrantLock()
    }
    fun terminate(cause: Throwable? = null) {
        try {
            // The lock result is not checked, so logging goes ahead after at most 10 ms even if
            // another thread holds the lock.
            endProcessLock.tryLock(10, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            //ignored
        }
        ExceptionLogger.logUsingOnlyCurrentThread(
            RuntimeException(
                "APP PROCESS WILL BE TERMINATED",
                cause
            )
        )
        try {
            endProcessLock.unlock()
        } catch (e: Exception) {
            //ignored
        }
        App.context.startActivity(
            Intent(App.context, DummyCrashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        kill()
    }
    fun kill() {
        try {
            // Runs the system kill command with SIGKILL on the calling process; any failure falls
            // through to the loop below.
            ProcessBuilder("kill", "-" + OsConstants.SIGKILL, Process.myPid().toString())
                .start()
                .waitFor()
        } catch (e: Exception) {
            //ignored
        }
        // The loop has no exit, so kill does not return while the process is alive.
        while (true) {
            Process.killProcess(pid)
        }
    }
    val name: String
        get() {
            try {
                //read the process name from procfs, where it ends in NUL characters
                return BufferedReader(InputStreamReader(FileInputStream("/proc/$pid/cmdline"))).use { it.readLine().trimEnd('\u0000') }
            } catch (ignored: IOException) {
                //api soft fallback
            }
            // Application.getProcessName exists only from API 28 (P).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()

            //reflection fallback for older API levels
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val method = activityThreadClass.getDeclaredMethod("currentProcessName")
                return method.invoke(null) as String
            } catch (e: Exception) {
                // Logs on the calling thread, then rethrows so the caller sees the failure.
                ExceptionLogger.logUsingOnlyCurrentThread(e)
                throw e
            }
        }
}
