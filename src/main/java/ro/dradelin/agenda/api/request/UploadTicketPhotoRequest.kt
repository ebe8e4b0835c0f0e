/*
 * Request that uploads a file from a local path as a photo for one ticket and expects a Boolean
 * result.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call
import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.Ticket

class UploadTicketPhotoRequest(
    val idTicket: IntId<Ticket>,
    val filePath : String,
) : BaseRequest<Boolean>() {
    /**
     * The multipart part is built from filePath each time api() runs, not when the request is
     * constructed.
     */
    override fun api(): Call<Response<Boolean>>
            = ApiClient.instance.uploadTicketPhoto(
        idTicket,
        MultipartBodyPartFactory.createFromFilePath(filePath),
    )
}
