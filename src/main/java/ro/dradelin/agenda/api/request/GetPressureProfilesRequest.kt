/*
 * Fetches the list of pressure profiles; parsing and error handling come entirely from
 * BaseRequest.execute.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.PressureProfile

class GetPressureProfilesRequest : BaseRequest<List<PressureProfile>>() {
    override fun api(): Call<Response<List<PressureProfile>>> {
        return ApiClient.instance.getPressureProfiles(request = this)
    }
}
