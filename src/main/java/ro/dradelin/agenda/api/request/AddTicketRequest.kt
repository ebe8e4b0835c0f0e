/*
 * Sends a Ticket through ApiClient's addTicket call; BaseRequest.execute then returns the
 * IntId<Ticket> parsed from the server's response.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.Ticket

class AddTicketRequest(
	val data: Ticket,
) : BaseRequest<IntId<Ticket>>() {
	override fun api(): Call<Response<IntId<Ticket>>> {
		return ApiClient.instance.addTicket(request = this)
	}
}
