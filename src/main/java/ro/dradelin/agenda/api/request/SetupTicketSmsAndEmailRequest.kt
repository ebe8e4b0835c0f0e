/*
 * Request carrying one ticket id, sent to the setupTicketSmsAndEmail endpoint and expecting a
 * Boolean result.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call
import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.Ticket

class SetupTicketSmsAndEmailRequest(
    val idTicket: IntId<Ticket>,
) : BaseRequest<Boolean>() {
    /**
     * Passes this whole object as the argument, not just the id.
     */
    override fun api(): Call<Response<Boolean>>
            = ApiClient.instance.setupTicketSmsAndEmail(this)
}
