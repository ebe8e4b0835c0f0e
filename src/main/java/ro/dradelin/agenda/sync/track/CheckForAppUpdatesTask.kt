/*
 * Asks the server for the latest app version and opens the updater screen only when that version
 * is newer than the installed build.
 */
package ro.dradelin.agenda.sync.track

import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.api.request.GetLatestAppVersionRequest
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.utils.activity_router.ActivityRouter

fun SyncService.checkForAppUpdates() {
	val latestVersion = GetLatestAppVersionRequest().execute()
	if (latestVersion != BuildConfig.VERSION_NAME && getAppVersionNumber(latestVersion) > getAppVersionNumber(BuildConfig.VERSION_NAME)) {
		ActivityRouter.startAppUpdaterActivity()
	}
}

/**
 * Removes every "v" and all dots, then reads the remaining digits as one number: "v1.2.3" becomes
 * "123", which is 123.
 */
private fun getAppVersionNumber(appVersion: String): Int {
	return appVersion
		.replace("v", "")
		.split("\\.".toRegex())
		.joinToString("")
		.toInt()
}
