package ro.dradelin.internal_social_media.arch

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.michaelflisar.bundlebuilder.IntentCompat
import ro.garlanix.activityresulteventbus.AppCompatActivityWithActivityResultEventBus
import ro.garlanix.viewbinding_compat.ReflectiveViewBindingFieldSetter
import ro.dradelin.easyback.Easyback
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.events.LifecycleCallback

/**
 * Architectural class that should be extended by all activities
 */
abstract class ArchActivity : AppCompatActivityWithActivityResultEventBus() {
    /**
     * Returns the layout resource ID
     */
    abstract fun layout(): Int

    val toolbar: ArchToolbar get() = findViewById<ArchToolbar>(R.id.toolbar)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layout())

        // Setup view bindings
        ReflectiveViewBindingFieldSetter.setup(this)

        Easyback.setup(this)

        // Invoke the onCreate() that other classes want to execute
        IntentCompat.getSerializable(intent, LifecycleCallback.KEY_ON_CREATE, LifecycleCallback::class.java)?.invoke(this)
    }

    override fun onResume() {
        super.onResume()

        // Invoke the onResume() that other classes want to execute
        IntentCompat.getSerializable(intent, LifecycleCallback.KEY_ON_RESUME, LifecycleCallback::class.java)?.invoke(this)
    }

    override fun onPause() {
        // Invoke the onPause() that other classes want to execute
        IntentCompat.getSerializable(intent, LifecycleCallback.KEY_ON_PAUSE, LifecycleCallback::class.java)?.invoke(this)

        super.onPause()
    }

    override fun onDestroy() {
        // Invoke the onDestroy() that other classes want to execute
        IntentCompat.getSerializable(intent, LifecycleCallback.KEY_ON_DESTROY, LifecycleCallback::class.java)?.invoke(this)

        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // We expect to have a toolbar and a menu showing inside of it
        toolbar.onCreateOptionsMenu(menuInflater, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Let the toolbar handle the selected menu item
        toolbar.onOptionsItemSelected(item)

        return super.onOptionsItemSelected(item)
    }

    /**
     * Passes on the callbacks that this activity executes on onCreate(), onResume(),
     * onPause() and onDestroy() to the started activity, so that it executes them too
     */
    override fun startActivity(intent: Intent?) {
        val fromIntent = this.intent
        val fromPackageName = this::class.java.name.split('.').take(3).joinToString(separator = ".")
        val toPackageName = intent?.component?.className?.split('.')?.take(3)?.joinToString(separator = ".")

        // Preserve the activity lifecycle callbacks if both class names start with the same three segments
        if (fromPackageName == toPackageName) {
            IntentCompat.getSerializable(fromIntent, LifecycleCallback.KEY_ON_CREATE, LifecycleCallback::class.java)?.let {
                intent?.putExtra(LifecycleCallback.KEY_ON_CREATE, it)
            }
            IntentCompat.getSerializable(fromIntent, LifecycleCallback.KEY_ON_RESUME, LifecycleCallback::class.java)?.let {
                intent?.putExtra(LifecycleCallback.KEY_ON_RESUME, it)
            }
            IntentCompat.getSerializable(fromIntent, LifecycleCallback.KEY_ON_PAUSE, LifecycleCallback::class.java)?.let {
                intent?.putExtra(LifecycleCallback.KEY_ON_PAUSE, it)
            }
            IntentCompat.getSerializable(fromIntent, LifecycleCallback.KEY_ON_DESTROY, LifecycleCallback::class.java)?.let {
                intent?.putExtra(LifecycleCallback.KEY_ON_DESTROY, it)
            }
        }

        super.startActivity(intent)
    }

    override fun finish() {
        // Hide the soft keyboard, if it's visible
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

        super.finish()
    }

    /**
     * Displays a toast
     * @param message the message to be displayed
     */
    fun showToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
