/*
 * Runs a Retrofit call synchronously and turns the wrapped Response into its payload. It does this
 * by checking connectivity, calling the subclass's api(), unwrapping the body and parsing it. Any
 * failure is mapped to a ServerError where possible, may trigger a logout, is logged, and is then
 * rethrown.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.NoInternetConnectionException
import ro.dradelin.agenda.api.isNetworkConnected
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.api.response.ServerError
import ro.dradelin.agenda.user.logout.LogoutHandler
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger
import ro.dradelin.languagecontext.LanguageContextManager

abstract class BaseRequest<T> {

    protected abstract fun api(): Call<Response<T>>

    /**
     * Captured once when the request is constructed; subclasses pass this object to ApiClient, so
     * the value is fixed at that moment.
     */
    val locale: String = LanguageContextManager.getLanguage()

    open fun execute(): T {
        // This is thrown before the try blocks, so a missing connection is neither logged nor
        // mapped.
        if (!isNetworkConnected()) {
            throw NoInternetConnectionException()
        }
        var response: Response<T>? = null
        var retrofitResponse: retrofit2.Response<Response<T>>? = null
        var exception: Exception? = null
        try {
            // Transport failures are stored rather than thrown, so they go through the same
            // mapping and logging path as parse failures below.
            retrofitResponse = api().execute()
        } catch (e: Exception) {
            exception = e
        }
        try {
            if (exception == null) {
                // A missing body, which Retrofit gives for non-2xx responses, fails here with a
                // NullPointerException. In that case response stays null, so only the header check
                // or the raw exception applies below.
                response = retrofitResponse?.body()!!
                return response.parse()
            } else {
                throw exception
            }
        } catch (e: Exception) {
            // For error responses, the raw error body is logged before mapping; on a successful
            // HTTP response errorBody is null and this step is skipped.
            retrofitResponse?.errorBody()?.string()?.let {
                ExceptionLogger.logNonJSONResponseBody(responseBody = it)
            }
            var modifiedException: Exception = e
            // A missing Authorization header value counts as an authorization failure
            if (modifiedException.message == "value for name Authorization == null") {
                modifiedException =
                    ServerError.NotAuthorized(modifiedException.message ?: "")
            }
            else if (response?.message?.contains("Not authorized") == true) {
                modifiedException =
                    ServerError.NotAuthorized(response?.message ?: "")
            }
            else if (response != null) {
                modifiedException =
                    ServerError(response.message ?: "")
            }
            // Subclasses can turn this off, so a rejected login does not log out a session.
            if ((modifiedException is ServerError.NotAuthorized) && shouldLogoutOnNotAuthorizedError) {
                LogoutHandler.logout()
            }
            ExceptionLogger.logApiResponseException(
                ex = modifiedException,
                request = this,
                response = response,
            )
            // The mapped exception is rethrown. Transport errors with no response and no matching
            // message keep their original type.
            throw modifiedException
        }
    }

    /**
     * Defaults to true; only subclasses that override it avoid LogoutHandler.logout() on
     * NotAuthorized.
     */
    open val shouldLogoutOnNotAuthorizedError: Boolean
        get() = true
}
