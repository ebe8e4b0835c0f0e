/*
 * Builds and submits a feedback ticket off the calling thread and resolves the returned future
 * with it. The ticket is created remotely first. The screenshot is then saved as a JPEG and queued
 * in the local database against that ticket, and SyncService is started.
 */
package ro.dradelin.agenda.ticket.from_screenshot

import android.graphics.Bitmap
import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.AddTicketRequest
import ro.dradelin.agenda.api.request.SetupTicketSmsAndEmailRequest
import ro.dradelin.agenda.model.ImageToUpload
import ro.dradelin.agenda.model.Ticket
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.utils.files.ContactsFileManager

object TicketFromScreenshotDialogController
{
	fun sendTicketAsync(screenshot: Bitmap, message: String): Future<Ticket> = Run.async {
		val newTicket = Ticket()
		newTicket.priority = Ticket.Priority.Normal
		newTicket.isFromScreenshotFeedback = true
		newTicket.subject = "[MySmartContacts] Feedback din screenshot"
		newTicket.message = message
		// The server-assigned id must be set here, because createFromTicket and the !! below rely
		// on it.
		newTicket.id = AddTicketRequest(newTicket).execute()

		val imageFile = ContactsFileManager.cameraOutputImageFile
		imageFile.outputStream().buffered().use {
			screenshot.compress(Bitmap.CompressFormat.JPEG, 90, it)
			// The bitmap is recycled right after compressing, so it must not be drawn again after
			// this call.
			screenshot.recycle()
		}

		val imageToUploadPath = imageFile.absolutePath
		val imageToUpload = ImageToUpload.createFromTicket(newTicket, imageToUploadPath)
		App.database.imageToUploadDao().insertOrIgnore(imageToUpload)
		Run.thread { SetupTicketSmsAndEmailRequest(newTicket.id!!).execute() }
		SyncService.start()
		return@async newTicket
	}
}
