/*
 * Uploads cached exception logs to the server in batches and deletes each batch once it has been
 * sent.
 */
package ro.dradelin.agenda.sync.track

import ro.dradelin.agenda.App
import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.api.request.LogExceptionsRequest
import ro.dradelin.agenda.sync.SyncService

fun SyncService.uploadExceptionLogs() {
	// If reading a batch throws, deleteWithLimit(1) drops one stored log before the read is tried
	// again.
	uploadData(
		getCachedData = {
			repeatUntilSuccess(
				blockToRepeat = {
					App.database.loggedExceptionDao().getWithLimit(BuildConfig.DEFAULT_LIMIT_FOR_CACHING)
				},
				onError = {
					App.database.loggedExceptionDao().deleteWithLimit(1)
				}
			)
		},
		deleteCachedData = { App.database.loggedExceptionDao().deleteAll(it) },
		upload = { LogExceptionsRequest(it).execute() }
	)
}
