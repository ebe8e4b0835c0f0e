/*
 * Downloads one DMQ test file into a file that ContactsFileManager picks from fileId. fileId is
 * not in the URL; it travels only on the request object given to FileDownloader.
 */
package ro.dradelin.agenda.api.request

import java.io.File

import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.model.DMQTestFile
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.utils.files.ContactsFileManager

class DownloadDMQTestFileRequest(
	val fileId: IntId<DMQTestFile>,
) : BaseDownloadRequest() {

	override val fileUrl: String
		get() = "${BuildConfig.BASE_URL}/index.php?api=contacts&service=Employee&method=getDMQTestFile"

	override val outputFile: File
		get() = ContactsFileManager.getDMQTestFile(fileId = fileId)
}
