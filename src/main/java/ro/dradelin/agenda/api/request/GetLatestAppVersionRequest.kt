/*
 * Asks the server for the latest app version, returned as a plain String.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response

class GetLatestAppVersionRequest : BaseRequest<String>() {
	override fun api(): Call<Response<String>> {
		return ApiClient.instance.getLatestAppVersion(request = this)
	}
}
