/*
 * Builds the array of runtime permissions to request: location, camera and contacts on all
 * versions, and notification, screen-capture and image-reading permissions chosen by the device's
 * API level.
 */
package ro.dradelin.agenda.utils.permissions

import android.Manifest
import android.os.Build

fun getDefaultPermissionsToAsk(): Array<String> {
	return buildList {

		add(Manifest.permission.ACCESS_FINE_LOCATION)
		add(Manifest.permission.ACCESS_COARSE_LOCATION)
		add(Manifest.permission.CAMERA)
		add(Manifest.permission.READ_CONTACTS)
		add(Manifest.permission.WRITE_CONTACTS)

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			add(Manifest.permission.POST_NOTIFICATIONS)
		}

		// Here we handle the Android version checks
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// On API 34 and up this is added and neither media permission is; on API 33 the list
			// is the five base entries plus POST_NOTIFICATIONS and READ_MEDIA_IMAGES, seven in
			// total.
			add(Manifest.permission.DETECT_SCREEN_CAPTURE)
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				add(Manifest.permission.READ_MEDIA_IMAGES)
			} else {
				add(Manifest.permission.READ_EXTERNAL_STORAGE)
			}
		}
	}.toTypedArray()
}
