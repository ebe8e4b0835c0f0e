/*
 * Fetches the list of DMQ tests; parsing and error handling come entirely from
 * BaseRequest.execute.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.DMQTest

class GetDMQTestsRequest : BaseRequest<List<DMQTest>>() {
	override fun api(): Call<Response<List<DMQTest>>> {
		return ApiClient.instance.getDMQTests(request = this)
	}
}
