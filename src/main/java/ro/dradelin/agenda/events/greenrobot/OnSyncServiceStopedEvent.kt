/*
 * Reports the end of a sync run, where a null error means success. The constructor is private, so
 * instances come only from the companion factories. Passing null to withError(error) gives an
 * event that reports success.
 */
package ro.dradelin.agenda.events.greenrobot

class OnSyncServiceStopedEvent private constructor(
    val error: Throwable? = null
) {
    fun wasDataSuccessfullySynced(): Boolean {
        return error == null
    }

    companion object {
        @JvmStatic
        fun withSuccess() = OnSyncServiceStopedEvent()

        @JvmStatic
        fun withError(error: Throwable?) = OnSyncServiceStopedEvent(error)

        @JvmStatic
        fun withError() = OnSyncServiceStopedEvent(RuntimeException())
    }
}
