/*
 * A Toolbar that makes itself the support action bar of a hosting AppCompatActivity and draws
 * white title and subtitle text on the primary colour. XML attributes can turn on a back arrow and
 * a filter menu button. Titles get a "[DEV] " prefix when the config is debuggable. Clicking the
 * bar opens a dialog that can relaunch the app from its launch activity. onCreateOptionsMenu and
 * onOptionsItemSelected are not overrides, so the host activity's own menu callbacks must call
 * them.
 */
package ro.dradelin.internal_social_media.arch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import ro.dradelin.easyback.Easyback
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.R

class ArchToolbar : Toolbar, View.OnClickListener {

    /**
     * Read from XML in the attribute constructor only and used in onCreateOptionsMenu, so a
     * toolbar built from code never shows the filter button.
     */
    private var shouldShowFilterButton: Boolean = false

    // Guards against recursion when the support action bar forwards the title back to this toolbar
    private var isSupportActionBarSetTitleBeingCalled: Boolean = false

    /**
     * The toolbar becomes the action bar only when the context is itself an AppCompatActivity;
     * otherwise setTitle takes its plain branch.
     */
    constructor(context: Context) : super(context) {
        (context as? AppCompatActivity)?.setSupportActionBar(this)
        setTitleTextColor(Color.WHITE)
        setSubtitleTextColor(Color.WHITE)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        setOnClickListener(this)
    }

    /**
     * The back arrow needs the action bar registered on the line just before, so that order must
     * stay.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        (context as? AppCompatActivity)?.setSupportActionBar(this)
        setTitleTextColor(Color.WHITE)
        setSubtitleTextColor(Color.WHITE)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        setOnClickListener(this)
        context.obtainStyledAttributes(attributeSet, R.styleable.ArchToolbar, 0, 0).apply {
            if (getBoolean(R.styleable.ArchToolbar_shouldShowBackIcon, false)) {
                (context as? AppCompatActivity)?.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                    // ActionBar has no setNavigationIcon, so this call resolves to the toolbar
                    // itself.
                    setNavigationIcon(
                        R.drawable.ic_arrow_left_white_24dp
                    )
                }
            }
            // The TypedArray is recycled right after this read, so every attribute must be read
            // inside this block.
            shouldShowFilterButton = getBoolean(R.styleable.ArchToolbar_shouldShowFilterButton, false)
        }.recycle()
    }

    /**
     * Routes through the CharSequence overload so resource titles also get the debug prefix.
     */
    override fun setTitle(titleResourceId: Int) {
        title = context.getString(titleResourceId)
    }

    /**
     * With the debuggable config, "Feed" is stored as "[DEV] Feed" either way. The nested call
     * passes the already prefixed text straight to super, so the prefix is never doubled. The flag
     * is cleared afterwards so later calls run the full path again.
     */
    override fun setTitle(title: CharSequence) {
        // Setting the support action bar title forwards it back into this method. The flag makes
        // that nested call go to super with the title as the outer call prefixed it, while the
        // outer call yields null so super is not called a second time.
        val _title = if ((context as? AppCompatActivity)?.supportActionBar != null) {
            if (!isSupportActionBarSetTitleBeingCalled) {
                isSupportActionBarSetTitleBeingCalled = true
                (context as? AppCompatActivity)?.supportActionBar?.apply {
                    if (InternalSocialMediaUI.config.isDebuggable) {
                        this.title = "[DEV] $title"
                    } else {
                        this.title = title
                    }
                }
                isSupportActionBarSetTitleBeingCalled = false
                null
            } else return super.setTitle(title)
        } else title

        _title?.let {
            if (InternalSocialMediaUI.config.isDebuggable) {
                super.setTitle("[DEV] $it")
            } else {
                super.setTitle(it)
            }
        }
    }

    var onFilterButtonClickedListener: (() -> Unit)? = null

    /**
     * The null-safe lookup tolerates a menu that lacks the filter item.
     */
    fun onCreateOptionsMenu(menuInflater: MenuInflater, menu: Menu) {
        menuInflater.inflate(R.menu.ism_generic_menu, menu)
        menu.findItem(R.id.filterButton)?.isVisible = shouldShowFilterButton
    }

    /**
     * Home goes to Easyback's back handling, the filter item goes to the listener, and any other
     * item is ignored.
     */
    fun onOptionsItemSelected(item: MenuItem) {
        if (item.itemId == android.R.id.home) {
            Easyback.invokeBackPressed(context)
        } else if (item.itemId == R.id.filterButton) {
            onFilterButtonClickedListener?.invoke()
        }
    }

    override fun onClick(v: View?) {
        // The listener is registered on the toolbar itself, so only clicks on the bar open the
        // dialog.
        if (v == this) {
            MaterialDialog(context).show {
                // A null title or subtitle is shown as "-".
                title(text = title?.toString() ?: "-")
                message(text = subtitle?.toString() ?: "-")
                negativeButton(text = context.getString(R.string.ism_ok))
                positiveButton(text = context.getString(R.string.ism_go_home)) {
                    val launchIntent = context.packageManager
                        .getLaunchIntentForPackage(context.packageName)!!
                        .apply {
                            // Clearing the task and starting a new one makes the launch activity
                            // the only one left.
                            this.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    // The activity is found directly or through the base context of either
                    // ContextThemeWrapper type; if none of the three matches, the button does
                    // nothing.
                    val homeAction: Activity.() -> Unit = {
                        startActivity(launchIntent)
                        finishAffinity()
                    }
                    (context as? Activity)?.homeAction()
                    ((context as? ContextThemeWrapper)?.baseContext as? Activity)?.homeAction()
                    ((context as? android.view.ContextThemeWrapper)?.baseContext as? Activity)?.homeAction()
                }
            }
        }
    }
}
