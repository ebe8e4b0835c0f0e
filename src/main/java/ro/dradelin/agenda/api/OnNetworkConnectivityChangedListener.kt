/*
 * Reports whether the device has a connected active network, and registers a default-network
 * callback that calls SyncService.start each time a network becomes available; both look up the
 * ConnectivityManager through App.context.
 */
package ro.dradelin.agenda.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import ro.dradelin.agenda.App
import ro.dradelin.agenda.sync.SyncService

fun isNetworkConnected() : Boolean
{
  val connectivityManager = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  // A null activeNetworkInfo yields false, since null == true is false.
  return connectivityManager.activeNetworkInfo?.isConnected == true
}

object OnNetworkConnectivityChangedListener
{
  fun setup()
  {
    val connectivityManager = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback()
    {
      override fun onAvailable(network : Network)
      {
        SyncService.start()
      }
    })
  }
}
