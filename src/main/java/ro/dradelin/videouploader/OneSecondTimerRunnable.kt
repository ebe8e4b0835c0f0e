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
        // Each run re-posts itself before the tick, so the tick's signal can remove it again.
        handler.postDelayed(this, delayInMills)
        val timerCancellationSignal = { handler.removeCallbacks(this) }
        timerTick(timerCancellationSignal) // Passes back a signal to stop further invocations
    }

}
