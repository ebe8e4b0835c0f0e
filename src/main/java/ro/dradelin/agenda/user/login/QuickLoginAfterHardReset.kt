package ro.dradelin.agenda.user.login

import ro.dradelin.agenda.App

/**
 * Utility class used to implement quick relogin when the app was cleaned with hard reset.
 */
object QuickLoginAfterHardReset {
    private var previousAuthorization: String? = null
    private var previousUsername: String? = null

    /**
     * Must run before preferences are cleared. The copies live only in memory, so they are lost if
     * the process ends.
     */
    fun onBeforeHardReset() {
        previousAuthorization = App.preferences.authorization
        previousUsername = App.preferences.username
    }

    /**
     * Both values must be non-empty.
     */
    fun isAvailable(): Boolean {
        return !previousAuthorization.isNullOrEmpty() &&
               !previousUsername.isNullOrEmpty()
    }

    fun clearData() {
        previousAuthorization = null
        previousUsername = null
    }

    fun getAuthorization() = previousAuthorization
    fun getUsername() = previousUsername
}
