/*
 * Logging out wipes local data first, then ends the current process.
 */
package ro.dradelin.agenda.user.logout

import ro.dradelin.agenda.utils.process_utils.CurrentProcess

object LogoutHandler {
    @JvmStatic
    fun logout() {
        GarbageDisposer.deleteAllFiles()
        CurrentProcess.get().terminate()
    }
}
