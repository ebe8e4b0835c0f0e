/*
 * Builds ProcessUtils for the current pid through a replaceable factory.
 */
package ro.dradelin.agenda.utils.process_utils

import android.os.Process

object CurrentProcess {
    var processUtilsFactory : () -> ProcessUtils = { ProcessUtils(pid = Process.myPid()) }
    fun get() = processUtilsFactory()
}
