/*
 * Fetches the open-source licences as HTML (html_content=1) and saves them to
 * ContactsFileManager.openSourceLicencesHTMLFile.
 */
package ro.dradelin.agenda.api.request

import java.io.File

import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.utils.files.ContactsFileManager

class DownloadOpenSourceLicencesRequest : BaseDownloadRequest() {

	override val fileUrl: String
		get() = "${BuildConfig.BASE_URL}/index.php?api=contacts&service=Licence&method=fetchLicences&html_content=1"

	override val outputFile: File
		get() = ContactsFileManager.openSourceLicencesHTMLFile
}
