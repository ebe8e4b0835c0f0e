// Stand-in for ActivityResultEventBus: events posted for the activity that resumes next (or is resumed), to its subscribers; results of activities started through the compatibility layer become events.
package ro.garlanix.activityresulteventbus

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

object ActivityResultEventBus {
    private val pendingEvents = mutableListOf<Any>()
    private var resumedActivity = WeakReference<AppCompatActivityWithActivityResultEventBus>(null)
    private val compatibilityLayers = HashMap<Int, CompatibilityLayer>()
    private var lastRequestCode = 0

    fun post(event: Any) {
        onMainThread {
            if (resumedActivity.get()?.deliver(event) != true)
                pendingEvents += event
        }
    }

    fun createCompatibilityLayer() = CompatibilityLayer()

    internal fun onActivityResumed(activity: AppCompatActivityWithActivityResultEventBus) {
        resumedActivity = WeakReference(activity)
        val events = pendingEvents.toList()
        pendingEvents.clear()
        events.forEach { activity.deliver(it) }
    }

    internal fun onActivityPaused(activity: AppCompatActivityWithActivityResultEventBus) {
        if (resumedActivity.get() === activity)
            resumedActivity.clear()
    }

    internal fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        compatibilityLayers.remove(requestCode)?.mapResult(resultCode, data)?.let(::post)
    }

    internal fun nextRequestCode(): Int {
        lastRequestCode = (lastRequestCode + 1) % 0x1000
        return 0x8000 + lastRequestCode
    }

    class CompatibilityLayer internal constructor() {
        private val resultMappers = HashMap<Int, (Intent?) -> Any?>()

        fun addResultMapper(resultCode: Int, mapper: (Intent?) -> Any?) = apply { resultMappers[resultCode] = mapper }

        fun startActivity(from: Context, intent: Intent) {
            val requestCode = nextRequestCode()
            compatibilityLayers[requestCode] = this
            from.findActivity().startActivityForResult(intent, requestCode)
        }

        internal fun mapResult(resultCode: Int, data: Intent?) = resultMappers[resultCode]?.invoke(data)
    }

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper())
            block()
        else
            Handler(Looper.getMainLooper()).post(block)
    }
}

internal tailrec fun Context.findActivity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.findActivity()
