/*
 * Logs in with an Authorization value and returns the signed-in Employee.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.Employee

/**
 * authorization is marked transient so serializers that skip such fields leave it out. It is
 * passed to ApiClient.login directly instead.
 */
class LoginRequest(
    @Transient private val authorization: String,
) : BaseRequest<Employee>() {
    /**
     * A NotAuthorized result here means bad credentials, so BaseRequest must not log the user out.
     */
    override val shouldLogoutOnNotAuthorizedError: Boolean
        get() = false

    override fun api(): Call<Response<Employee>> {
        return ApiClient.instance.login(authorization)
    }
}
