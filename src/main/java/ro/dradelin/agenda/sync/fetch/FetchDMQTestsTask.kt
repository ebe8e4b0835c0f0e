/*
 * Replaces the stored DMQ tests with a fresh server copy, but only when the logged-in user holds
 * the right to view them.
 */
package ro.dradelin.agenda.sync.fetch

import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.GetDMQTestsRequest
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.user.LoggedInUser

fun SyncService.fetchDMQTests() {
    if (LoggedInUser.hasRight(Right.ToViewDMQTests)) {
        val dmqTests = GetDMQTestsRequest().execute()

        // The request finishes before this transaction opens, so the delete and insert commit
        // together.
        App.database.executeTransaction {
            App.database.dmqTestDao().deleteAll()
            App.database.dmqTestDao().insert(dmqTests)
        }
    }
}
