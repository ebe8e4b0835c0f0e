/*
 * Holds an in-memory flag that startup code sets. While the flag is unset,
 * fixAbnormallyRestartedProcess launches the fixer activity.
 */
package ro.dradelin.agenda.utils.process_utils

import android.content.Context
import android.content.Intent

object ProcessRestartDetector {
    /**
     * Lives only in process memory, so each new process starts with it false.
     */
    private var normalStartup = false

    fun notifyProcessWasNormallyStarted() { normalStartup = true }

    fun wasProcessAbnormallyRestarted() = !normalStartup

    fun fixAbnormallyRestartedProcess(context: Context) {
        if (wasProcessAbnormallyRestarted()) {
            context.startActivity(
                Intent(
                    context,
                    AbnormalProcessRestartFixerActivity::class.java
                )
            )
        }
    }
}
