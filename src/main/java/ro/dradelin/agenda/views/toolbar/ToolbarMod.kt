/*
 * Extends the AppCompat toolbar to act as its activity's support action bar, reading back-arrow,
 * hamburger and menu settings from XML and keeping click callbacks keyed by menu item id. The host
 * must forward its menu callbacks to onCreateOptionsMenu and onOptionsItemSelected, which inflate
 * the menu and run the stored callback for the selected id.
 */
package ro.dradelin.agenda.views.toolbar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.dialogs.ShowDialog
import ro.dradelin.easyback.Easyback

class ToolbarMod : Toolbar, View.OnClickListener {

    /**
     * Becomes the action bar only when the context is an AppCompatActivity; any other context
     * leaves it a plain toolbar.
     */
    constructor(context: Context) : super(context) {

        (context as? AppCompatActivity)?.setSupportActionBar(this)

        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        (context as? AppCompatActivity)?.setSupportActionBar(this)

        setOnClickListener(this)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ToolbarMod, 0, 0)

        val shouldDisplayBackButton = attributes.getBoolean(R.styleable.ToolbarMod_shouldShowBackIcon, false)
        val showMenuButton = attributes.getBoolean(R.styleable.ToolbarMod_shouldShowHamburgerMenu, false)
        // Zero is the default meaning no menu attribute, so menuResourceId stays null and nothing
        // gets inflated.
        val menu = attributes.getResourceId(R.styleable.ToolbarMod_menu, 0)

        if (shouldDisplayBackButton) {
            showBackIcon()
        }

        if (showMenuButton) {
            showHamburgerMenu()
        }

        if (menu != 0) {
            menuResourceId = menu
        }

        // The typed array is recycled only after all three attributes have been read.
        attributes.recycle()
    }

    /**
     * Works only once this toolbar is the support action bar; the home callback runs when the up
     * press is forwarded to onOptionsItemSelected.
     */
    fun showBackIcon() {
        (context as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)

            setNavigationIcon(R.drawable.ic_arrow_left_white_24dp)

            set(android.R.id.home) { Easyback.invokeBackPressed(context) }
        }
    }

    fun showHamburgerMenu() {
        setNavigationIcon(R.drawable.ic_menu_white_24dp)
    }

    fun setOnHamburgerMenuClickedListener(listener: () -> Unit) {
        setNavigationOnClickListener {
            listener()
        }
    }

    /**
     * A second registration for the same id replaces the earlier callback.
     */
    fun set(@IdRes menuItemId: Int, listener: () -> Unit) {
        menuItemClickListeners[menuItemId] = listener
    }

    /**
     * Matches are copied into a separate map first, so a listener calling set does not alter the
     * map being iterated; ids are unique keys, so with home and R.id.x registered, selecting
     * R.id.x runs just its callback, and a null item runs none.
     */
    fun onOptionsItemSelected(item: MenuItem?) {
        LinkedHashMap<Int, () -> Unit>()
                .also { map ->
                    menuItemClickListeners
                            .filter { (id, _) -> item != null && id == item.itemId }
                            .forEach { (id, listener) -> map[id] = listener }
                }
                .forEach { (_, listener) -> listener() }
    }

    /**
     * Does nothing until a menu id came from the XML attribute, and the created-listener sees the
     * menu only after inflation.
     */
    fun onCreateOptionsMenu(menuInflater: MenuInflater, menu: Menu?) {
        if (menuResourceId != null && menu != null) {
            menuInflater.inflate(menuResourceId!!, menu)
            onMenuCreatedListener?.invoke(menu)
        }
    }

    override fun setTitle(@StringRes resourceId: Int) {
        title = context.getString(resourceId)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
    }

    /**
     * Only taps on the bar itself match this view; the dialog shows the title and subtitle, or a
     * dash for either that is null.
     */
    override fun onClick(targetView: View?) {
        if (targetView == this) {
            ShowDialog.withTwoButtons(context, title?.toString() ?: "-", subtitle?.toString() ?: "-",
                    ok = context.getString(R.string.go_home),
                    okListener = {
                        context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                                .apply {
                                    // Clearing the task and finishing the whole affinity leaves
                                    // only the fresh launch activity.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                                    val startIntent: (Activity) -> Unit = {
                                        it.startActivity(this)
                                        it.finishAffinity()
                                    }

                                    // the activity may be the context itself or wrapped in a theme wrapper
                                    (context as? Activity)?.apply(startIntent)
                                    ((context as? ContextThemeWrapper)?.baseContext as? Activity)?.apply(startIntent)
                                    ((context as? android.view.ContextThemeWrapper)?.baseContext as? Activity)?.apply(startIntent)
                                }
                    },
                    cancel = context.getString(R.string.cancel),
                    cancelListener = null
            )
        }
    }

    private val menuItemClickListeners = mutableMapOf<Int, () -> Unit>()

    private var onMenuCreatedListener: ((Menu) -> Unit)? = null

    fun setOnMenuCreatedListener(listener: (Menu) -> Unit) {
        onMenuCreatedListener = listener
    }

    /**
     * Null until the constructor reads a nonzero menu attribute.
     */
    private var menuResourceId: Int? = null
}
