/*
 * Replaces the stored pressure profiles with the server's list, but only for users holding the
 * right to view them.
 */
package ro.dradelin.agenda.sync.fetch

import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.GetPressureProfilesRequest
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.user.LoggedInUser

fun SyncService.fetchPressureProfiles() {
    // Without the right nothing is fetched or deleted, so any existing rows stay as they are.
    if (LoggedInUser.hasRight(Right.ToViewPressureProfiles)) {
        val pressureProfiles = GetPressureProfilesRequest().execute()

        App.database.executeTransaction {
            App.database.pressureProfileDao().deleteAll()
            App.database.pressureProfileDao().insert(pressureProfiles)
        }
    }
}
