/*
 * Base for file downloads: a subclass names a URL and a target file, and execute passes both to
 * FileDownloader, with the request object itself as requestBody.
 */
package ro.dradelin.agenda.api.request

import android.app.Activity
import android.content.Context

import java.io.File

import ro.dradelin.agenda.utils.files.FileDownloader
import ro.dradelin.languagecontext.LanguageContextManager

abstract class BaseDownloadRequest {
	abstract val fileUrl: String
	abstract val outputFile: File

	/**
	 * Read once when the object is built, so a later language change does not affect it.
	 */
	val locale: String = LanguageContextManager.getLanguage()

	/**
	 * A Context that is not an Activity reaches FileDownloader as null because of the safe cast.
	 */
	fun execute(context: Context? = null): File {
		return FileDownloader.download(
			fileUrl = fileUrl,
			requestBody = this,
			outputFile = outputFile,
			context = context as? Activity,
		)
	}
}
