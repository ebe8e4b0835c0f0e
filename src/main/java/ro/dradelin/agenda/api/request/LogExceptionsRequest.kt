/*
 * Uploads a batch of logged exceptions and returns the server's Boolean result.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.LoggedException

class LogExceptionsRequest(
    val appExceptions: List<LoggedException>,
) : BaseRequest<Boolean>() {

    override fun api(): Call<Response<Boolean>> {
        return ApiClient.instance.logExceptions(this)
    }
}
