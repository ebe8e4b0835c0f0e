/*
 * Describes one image queued for upload; both factories give it a fresh random id and a path, and
 * set only one link, to an internal social media item or to a ticket.
 */
package ro.dradelin.agenda.model

import ro.dradelin.internal_social_media.InternalSocialMediaToUpload

/**
 * Represents an image to upload.
 * Instances should be created using factory methods.
 */

class ImageToUpload {
    var id: StringId<ImageToUpload>? = null
    var ticketId  : IntId   <Ticket>? = null
    var path: String = ""
    var socialMediaToUpload: InternalSocialMediaToUpload? = null

    companion object  {
        fun createFromInternalSocialMedia(media: InternalSocialMediaToUpload) = ImageToUpload().apply {
            id = StringId.newRandomUUID()
            socialMediaToUpload = media
            // Path is read once here from the media file, not tracked afterwards.
            path = media.file.absolutePath
        }

        fun createFromTicket(ticket: Ticket, filePath: String) = ImageToUpload().apply {
            id = StringId.newRandomUUID()
            ticketId = ticket.id
            path = filePath
        }
    }
}
