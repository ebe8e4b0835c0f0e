package ro.dradelin.videouploader

import android.os.Handler

/**
 * Repeats a task every [delayInMills] milliseconds
 */
class OneSecondTimerRunnable (
    private val timerTick: (() -> Unit) -> Unit,
    private val handler: Handler,
    private val delayInMills: Long
) : Runnable {

    override fun run() {
        val timerCancellationSignal = { handler.removeCallbacks(this) }
        timerTick(timerCancellationSignal) // Passes back a signal to stop further invocations
        // Each run re-posts itself after the tick, so it repeats until removed from the handler.
        handler.postDelayed(this, delayInMills)
    }

}
