/*
 * Replaces the stored depots with the full server list, deleting and inserting within one
 * transaction.
 */
package ro.dradelin.agenda.sync.fetch

import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.GetDepotsRequest
import ro.dradelin.agenda.sync.SyncService

fun SyncService.fetchDepots() {
    val depots = GetDepotsRequest().execute()

    App.database.executeTransaction {
        App.database.depotDao().deleteAll()
        App.database.depotDao().insert(depots)
    }
}
