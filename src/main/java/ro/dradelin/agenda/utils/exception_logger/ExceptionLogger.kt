/*
 * Records exceptions either by sending them to the server or by storing them in the local
 * database. Every entry point leads to the three-argument log. It filters out ignorable
 * exceptions, builds a timestamped LoggedException, and appends any extra text to its stack trace.
 * With shouldUseOnlyCurrentThread the record is only inserted locally, on the caller's thread.
 * Otherwise a background thread tries the network first and falls back to the database.
 */
package ro.dradelin.agenda.utils.exception_logger

import android.util.Log

import ro.andob.rapidroid.Run
import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.NoInternetConnectionException
import ro.dradelin.agenda.api.gson.GsonFactory
import ro.dradelin.agenda.api.isNetworkConnected
import ro.dradelin.agenda.api.request.BaseRequest
import ro.dradelin.agenda.api.request.LogExceptionsRequest
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.api.response.ServerError
import ro.dradelin.agenda.model.LoggedException
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.user.LoggedInUser

object ExceptionLogger
{
    fun log(ex : Throwable) =
        log(ex, null, shouldUseOnlyCurrentThread = false)

    fun logUsingOnlyCurrentThread(ex : Throwable) =
        log(ex, null, shouldUseOnlyCurrentThread = true)

    // Nothing is recorded when no user is logged in, for not-authorized server errors, or for
    // NullPointerExceptions whose message mentions View., Layout. or ToolbarMod.
    fun log(ex : Throwable, extraInfo : String?, shouldUseOnlyCurrentThread : Boolean)
    {
        // The outer catch swallows every failure, so logging never throws back into the caller.
        try
        {
            if (LoggedInUser.isAvailable() == false)
                return

            if (NoInternetConnectionException.equals(ex))
                return //no need to log this

            if (ex is ServerError.NotAuthorized)
                return

            if (ex is NullPointerException)
            {
                if (ex.message?.contains("View.") == true)
                    return

                if (ex.message?.contains("Layout.") == true)
                    return

                if (ex.message?.contains("ToolbarMod.") == true)
                    return
            }

            val loggedException = LoggedException().apply()
            {
                createdAt = Timestamp.now()
                // A null message is stored as an empty string.
                message = ex.message ?: ""
                stackTrace = Log.getStackTraceString(ex)
            }

            if (extraInfo != null)
                // The extra text is appended after the stack trace, so it ends up at the bottom of
                // the stored trace.
                loggedException.stackTrace += extraInfo

            if (shouldUseOnlyCurrentThread)
            {
                App.database.loggedExceptionDao().insert(loggedException)
            }

            else
            {
                // On the background path, every failure, including the deliberate throw below when
                // offline, falls through to a local insert. A failing insert is ignored as well.
                Run.thread()
                {
                    try
                    {
                        if (isNetworkConnected() == false)
                            throw NoInternetConnectionException()

                        // The request carries a one-element list that holds only this exception.
                        LogExceptionsRequest(listOf(loggedException)).execute()
                    }

                    catch (any : Exception)
                    {
                        //sending failed, keep it locally instead
                        try
                        {
                            App.database.loggedExceptionDao().insert(loggedException)
                        }
                        catch (ignored : Exception)
                        {}
                    }
                }
            }
        }

        catch (ignored : Exception)
        {
        }
    }

    // Builds a text block naming the request class and the JSON of both request and response, with
    // a null response serialised by Gson. It is logged synchronously into the local database only.
    fun<RESPONSE> logApiResponseException(
        ex : Exception,
        request : BaseRequest<RESPONSE>,
        response : Response<RESPONSE>?)
    {
        // Skipping this request type stops a failed upload of logs from recording itself again.
        if (request is LogExceptionsRequest) //do NOT log self
            return

        var extraInfo = "\n"
            extraInfo += "Server error!"
            extraInfo += "\n"

            extraInfo += "Api name = ${request.javaClass.simpleName}"
            extraInfo += "\n"

            extraInfo += "Request = ${GsonFactory.gson.toJson(request)}"
            extraInfo += "\n"

            extraInfo += "Response = ${GsonFactory.gson.toJson(response)}"
            extraInfo += "\n"

        // The extra text is cut to MAX_STACK_TRACE_STRING_SIZE characters. Serialised bodies past
        // that limit are lost, and the limit does not include the stack trace it is later appended
        // to.
        if (extraInfo.length> LoggedException.MAX_STACK_TRACE_STRING_SIZE)
            extraInfo = extraInfo.substring(0, LoggedException.MAX_STACK_TRACE_STRING_SIZE)

        log(ex, extraInfo, shouldUseOnlyCurrentThread = true)
    }

    fun logNonJSONResponseBody(responseBody : String)
    {
        val responseBodyBytes = responseBody.toByteArray(Charsets.UTF_8)
        // The UTF-8 bytes are decoded as US-ASCII, so every non-ASCII character becomes
        // replacement characters in the stored text.
        val responseBodyCorrect = String(responseBodyBytes, Charsets.US_ASCII)

        log(
            ex = RuntimeException("NON-JSON RESPONSE BODY!"),
            extraInfo = responseBodyCorrect,
            shouldUseOnlyCurrentThread = false)
    }
}
