/*
 * Fetches the list of rights; parsing and error handling come entirely from BaseRequest.execute.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.Right

class GetRightsRequest : BaseRequest<List<Right>>() {
    override fun api(): Call<Response<List<Right>>> {
        return ApiClient.instance.getRights(request = this)
    }
}
