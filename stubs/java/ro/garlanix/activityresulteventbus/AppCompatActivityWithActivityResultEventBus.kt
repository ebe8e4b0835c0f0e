// Stand-in for ActivityResultEventBus's base activity: keeps this activity's result subscribers and hands results and permission answers to the bus.
package ro.garlanix.activityresulteventbus

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class AppCompatActivityWithActivityResultEventBus : AppCompatActivity() {
    private val subscribers = LinkedHashMap<Class<*>, (Any) -> Unit>()

    /**
     * The consumer gets the next event of this type posted for this activity, once; a new
     * subscription for the same type replaces it.
     */
    fun <E> onActivityResult(type: Class<E>, consumer: (E) -> Unit) {
        subscribers[type] = { event -> consumer(type.cast(event)) }
    }

    internal fun deliver(event: Any): Boolean {
        val type = subscribers.keys.firstOrNull { it.isInstance(event) } ?: return false
        subscribers.remove(type)!!.invoke(event)
        return true
    }

    override fun onResume() {
        super.onResume()
        ActivityResultEventBus.onActivityResumed(this)
    }

    override fun onPause() {
        ActivityResultEventBus.onActivityPaused(this)
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ActivityResultEventBus.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionAsker.onRequestPermissionsResult(requestCode, grantResults)
    }
}
