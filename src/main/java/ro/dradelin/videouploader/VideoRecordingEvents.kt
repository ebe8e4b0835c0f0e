/*
 * Records start, pause, resume and stop moments of a camera recording in call order and works out
 * from them whether recording is under way and how long it has run. Every event keeps the
 * wall-clock time at which it was created.
 */
package ro.dradelin.videouploader

internal class VideoRecordingEvents {
    private val events: MutableList<Event> = mutableListOf()

    fun onRecordingStarted() = events.add(Event(Event.Type.Started))
    fun onRecordingPaused() = events.add(Event(Event.Type.Paused))
    fun onRecordingResumed() = events.add(Event(Event.Type.Resumed))
    fun onRecordingStopped() = events.add(Event(Event.Type.Stopped))

    /**
     * With no events yet, this reports false.
     */
    fun isCameraRecording(): Boolean = events.lastOrNull()
        ?.run { type == Event.Type.Started || type == Event.Type.Resumed }
        ?: false

    /**
     * Adds the gap after each Started or Resumed event up to the next event. For example, Started
     * at 0, Paused at 1000, Resumed at 3000 and Stopped at 4500 give 1000 + 1500 = 2500 ms.
     */
    fun sumInMillis(): Long {
        var result = 0L
        var previousEvent: Event? = null
        events.forEach {
            if (previousEvent != null) {
                if (previousEvent!!.type == Event.Type.Started || previousEvent!!.type == Event.Type.Resumed)
                    result += (it.createdAtInMills - previousEvent!!.createdAtInMills)
            }
            previousEvent = it
        }
        // A recording still running at the last event is counted up to the current time.
        if (previousEvent != null && (previousEvent!!.type == Event.Type.Started || previousEvent!!.type == Event.Type.Resumed))
            result += (System.currentTimeMillis() - previousEvent!!.createdAtInMills)
        return result
    }

    private class Event(val type: Type) {
        /**
         * Set when the event is constructed, so it matches the moment the matching on… method was
         * called.
         */
        val createdAtInMills = System.currentTimeMillis()

        enum class Type {
            Started,
            Paused,
            Resumed,
            Stopped
        }
    }
}
