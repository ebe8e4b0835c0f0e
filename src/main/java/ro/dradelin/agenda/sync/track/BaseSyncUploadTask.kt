package ro.dradelin.agenda.sync.track

import ro.dradelin.agenda.sync.SyncService

fun <MODEL> SyncService.uploadData(
	getCachedData: () -> List<MODEL>,
	deleteCachedData: (List<MODEL>) -> Unit,
	upload: (List<MODEL>) -> Unit
) {
	do {
		val dataToUpload = getCachedData()
		val someDataFound = dataToUpload.isNotEmpty()
		
		if (someDataFound) {
			// Deleted once uploaded, so the next getCachedData call returns the next batch; a failed
			// upload keeps this batch for the next sync.
			upload(dataToUpload)
			deleteCachedData(dataToUpload)
		}
	} while (someDataFound)
}
