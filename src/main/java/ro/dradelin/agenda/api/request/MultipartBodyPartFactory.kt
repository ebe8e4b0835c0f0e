/*
 * Wraps a file path or a content URI as the "image" part of a multipart upload.
 */
package ro.dradelin.agenda.api.request

import java.io.File

import kotlin.jvm.JvmStatic

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import ro.dradelin.agenda.App

object MultipartBodyPartFactory {
	@JvmStatic
	fun createFromFilePath(filePath: String): MultipartBody.Part {
		val filename = filePath.split("/").last().split("\\.").first().replace(Regex("[\\\\/:*?\"<>|]"), "")
		val mimeType = "multipart/form-data"
		val type: MediaType? = mimeType.toMediaTypeOrNull()
		val body =
			if (filePath.startsWith("content://")) {
				RequestBodyForContentUri.create(
					contentType = type,
					uri = filePath,
					contentResolver = App.context.contentResolver,
				)
			} else File(filePath).asRequestBody(type)
		return MultipartBody.Part.createFormData("image", filename, body)
	}
}
