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
			// Deleting first keeps the next getCachedData call from returning this batch again.
			deleteCachedData(dataToUpload)
			upload(dataToUpload)
		}
	} while (someDataFound)
}
