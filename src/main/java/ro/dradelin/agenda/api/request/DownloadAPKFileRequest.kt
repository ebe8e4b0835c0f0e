/*
 * Downloads an APK into ContactsFileManager.updateAPKFile. version and preferredArchitecture are
 * public fields of the request object that BaseDownloadRequest hands to FileDownloader.
 */
package ro.dradelin.agenda.api.request

import android.os.Build

import java.io.File

import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.utils.files.ContactsFileManager

class DownloadAPKFileRequest(
	val version: String,
) : BaseDownloadRequest() {

	val supportedArchitectures = arrayOf("armeabi-v7a", "arm64-v8a")
	/**
	 * Only the device's first ABI is checked. A device whose primary ABI is, say, x86_64 gets null
	 * here, even if arm64-v8a appears later in its list.
	 */
	val preferredArchitecture =
		Build.SUPPORTED_ABIS.firstOrNull()?.takeIf { supportedArchitectures.contains(it) }

	override val fileUrl: String
		get() = "${BuildConfig.BASE_URL}/index.php?api=contacts&service=Apk&method=downloadApkFile"

	override val outputFile: File
		get() = ContactsFileManager.updateAPKFile
}
