/*
 * Reads login state from App.preferences: availability checks only the stored authorization, and
 * getOrThrow throws when no employee is stored.
 */
package ro.dradelin.agenda.user

import ro.dradelin.agenda.App
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.Right

/**
 * Shortcuts to [App.preferences.loggedInUser] and [App.preferences.rights]
 */
object LoggedInUser {
    fun isAvailable() = App.preferences.authorization != null

    fun getOrThrow(): Employee {
        return App.preferences.loggedInUser!!
    }

    fun hasRight(right: Right) = App.preferences.rights.contains(right)
}
