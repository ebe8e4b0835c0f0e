package ro.dradelin.agenda.user.logout

import ro.dradelin.agenda.utils.process_utils.CurrentProcess
import ro.dradelin.agenda.utils.process_utils.ProcessUtils

object LogoutHandler {
    @JvmStatic
    fun logout() {
        GarbageDisposer.deleteAllFiles()
        // Ending the process discards all in-memory state once the files are gone.
        ProcessUtils.terminate(CurrentProcess.get())
    }
}
