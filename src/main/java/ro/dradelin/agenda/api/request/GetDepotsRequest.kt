/*
 * Fetches all depots as a list; parsing and error handling come entirely from BaseRequest.execute.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.Depot

class GetDepotsRequest : BaseRequest<List<Depot>>() {
    override fun api(): Call<Response<List<Depot>>> {
        return ApiClient.instance.getDepots(request = this)
    }
}
