// Stand-in for ActivityResultEventBus's PermissionAsker: runtime permissions through the framework's requestPermissions.
package ro.garlanix.activityresulteventbus

import android.content.Context
import android.content.pm.PackageManager

object PermissionAsker {
    private val pendingRequests = HashMap<Int, Request>()

    @JvmStatic
    fun arePermissionsAccepted(context: Context, vararg permissions: String) =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun ask(context: Context, vararg permissions: String): Request {
        val request = Request()
        val missingPermissions = permissions.filterNot { arePermissionsAccepted(context, it) }
        if (missingPermissions.isEmpty()) {
            request.grant()
        } else {
            val requestCode = ActivityResultEventBus.nextRequestCode()
            pendingRequests[requestCode] = request
            context.findActivity().requestPermissions(missingPermissions.toTypedArray(), requestCode)
        }
        return request
    }

    internal fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val request = pendingRequests.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            request.grant()
    }

    class Request internal constructor() {
        private var isGranted = false
        private val onGrantedCallbacks = mutableListOf<() -> Unit>()

        fun onGranted(callback: () -> Unit): Request {
            if (isGranted)
                callback()
            else
                onGrantedCallbacks += callback
            return this
        }

        internal fun grant() {
            isGranted = true
            onGrantedCallbacks.forEach { it() }
            onGrantedCallbacks.clear()
        }
    }
}
