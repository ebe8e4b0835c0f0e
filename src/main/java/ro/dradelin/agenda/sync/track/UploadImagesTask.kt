package ro.dradelin.agenda.sync.track

import java.io.File

import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.UploadTicketPhotoRequest
import ro.dradelin.agenda.model.ImageToUpload
import ro.dradelin.agenda.sync.SyncService

fun SyncService.getAllImagesToUpload(): List<ImageToUpload> =
 App.database.imageToUploadDao().getAll()

private fun ImageToUpload.createUploader(): (() -> Unit)? {
	return when {
		// A social media target takes precedence over a ticket. With neither, nothing is uploaded.
		socialMediaToUpload != null -> { socialMediaToUpload!!.createUploader() }
		ticketId != null -> { { UploadTicketPhotoRequest(ticketId!!, path).execute() } }
		else -> null
	}
}

fun SyncService.uploadImage(imageToUpload: ImageToUpload) {
	// If the file does not exist, there is nothing to upload
	if (File(imageToUpload.path).exists()) {
		imageToUpload.createUploader()?.invoke()
		// If the upload throws, the file and its record are both kept.
		File(imageToUpload.path).delete()
	}
	// The record is removed from the database whether or not anything was uploaded
	App.database.imageToUploadDao().deleteById(imageToUpload.id!!)
}
