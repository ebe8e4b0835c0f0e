/*
 * Fetches the user's rights and stores them in app preferences, replacing the previous value.
 */
package ro.dradelin.agenda.sync.fetch

import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.GetRightsRequest
import ro.dradelin.agenda.sync.SyncService

fun SyncService.fetchRights() {
    App.preferences.rights = GetRightsRequest().execute()
}
