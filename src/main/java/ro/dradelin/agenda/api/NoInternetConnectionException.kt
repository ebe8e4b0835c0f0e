/*
 * Signals a missing or broken network connection and classifies any throwable as such a failure or
 * not, so connectivity errors can be handled apart from others.
 */
package ro.dradelin.agenda.api

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

class NoInternetConnectionException @JvmOverloads constructor(message: String = "") : RuntimeException(message)
{
  companion object
  {
    @JvmStatic
    fun equals(that: Throwable?) : Boolean
    {
      // The listed socket, SSL and host exceptions always count. Other IOExceptions count only if
      // their message mentions an unexpected end of stream, and null or any other throwable gives
      // false.
      return when (that)
      {
        is NoInternetConnectionException -> true
        is SocketTimeoutException,
        is SocketException,
        is SSLHandshakeException,
        is SSLException,
        is ConnectException,
        is UnknownHostException -> true

        is IOException ->
          when
          {
            that.message?.contains("unexpected end of stream on Connection") == true -> true

            that.message?.contains("unexpected end of stream on http") == true -> true

            else -> false
          }

        else -> false
      }
    }
  }
}
