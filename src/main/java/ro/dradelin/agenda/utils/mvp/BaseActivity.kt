/*
 * Serves as the base for the app's activities, setting up layout, view binding, back-press
 * interception, toolbar and event buses in onCreate and tearing them down in onDestroy. The
 * background bus stays registered from creation until finish or destroy, and the foreground bus
 * only between onResume and onPause. The @Subscribe handlers below receive toast, loading-view and
 * finish-all commands. Subclasses supply layout() and providePresenter(), and from() recovers the
 * activity from a wrapped Context.
 */
package ro.dradelin.agenda.utils.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper as ContextThemeWrapperCompat

import com.michaelflisar.bundlebuilder.BundleArgs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ro.garlanix.activityresulteventbus.AppCompatActivityWithActivityResultEventBus
import ro.garlanix.viewbinding_compat.ReflectiveViewBindingFieldSetter
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.events.greenrobot.FinishAllActivitiesCommand
import ro.dradelin.agenda.events.greenrobot.HideLoadingDialogCommand
import ro.dradelin.agenda.events.greenrobot.ShowLoadingDialogCommand
import ro.dradelin.agenda.events.greenrobot.ShowToastCommand
import ro.dradelin.agenda.utils.eventbus.BackgroundEventBus
import ro.dradelin.agenda.utils.eventbus.ForegroundEventBus
import ro.dradelin.agenda.utils.process_utils.ProcessRestartDetector
import ro.dradelin.agenda.utils.view_utils.iterateSubviewTree
import ro.dradelin.agenda.views.toolbar.ToolbarMod
import ro.dradelin.easyback.BackPressInterceptor
import ro.dradelin.easyback.BackPressInterceptorChain
import ro.dradelin.easyback.Easyback
import ro.dradelin.noemoji.NoEmojiTextWatcher

abstract class BaseActivity<PRESENTER: Presenter<*>>: BaseView<PRESENTER>, AppCompatActivityWithActivityResultEventBus() {

	var toolbar: ToolbarMod? = null

	/**
	 * The presenter is built on first access, and onDestroy reads it to detach it, so a presenter
	 * never used before is created at that point.
	 */
	val presenter: PRESENTER by lazy { providePresenter() }


	override fun onCreate(savedInstanceState: Bundle?) {
		// Saved state is not passed to the superclass, so nothing is restored from it.
		super.onCreate(null)

		try {
			// Any failure binding intent extras is ignored.
			BundleArgs.bind(this, intent.extras)
		} catch (ignored: Exception) {
		}

		setContentView(layout())

		// This runs after setContentView, so the views it binds already exist.
		ReflectiveViewBindingFieldSetter.setup(this)

		Easyback.setup(this)

		// Layouts without R.id.toolbar leave toolbar null, and the menu callbacks then skip it.
		toolbar = findViewById(R.id.toolbar)
		setSupportActionBar(toolbar)

		//registering the background event bus
		try {
			BackgroundEventBus.register(this)
		} catch (ignored: Exception) {
		}

		//install the no emoji universal listener
		val contentView = findViewById<View>(android.R.id.content)
		(contentView as ViewGroup).iterateSubviewTree<EditText>(NoEmojiTextWatcher::install)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(null)

		//peek if this was launched from an app link, if yes, this means this process was normally started
		if (intent.data != null && intent.action == Intent.ACTION_VIEW) {
			// Only a VIEW intent carrying data counts as an app-link launch, and that notification
			// is sent before the abnormal-restart check below.
			ProcessRestartDetector.notifyProcessWasNormallyStarted()
		}

		if (ProcessRestartDetector.wasProcessAbnormallyRestarted()) {
			ProcessRestartDetector.fixAbnormallyRestartedProcess(this)
		}
	}

	override fun onResume() {
		super.onResume()
		try {
			ForegroundEventBus.register(this)
		} catch (ignored: Exception) {
		}

	}

	override fun onPause() {
		super.onPause()
		try {
			ForegroundEventBus.unregister(this)
		} catch (ignored: Exception) {
		}
	}

	override fun onDestroy() {
		(findViewById<View>(android.R.id.content) as ViewGroup).iterateSubviewTree<WebView>({
			// Each WebView under the content view is destroyed before the rest of the teardown.
			it.destroy()
		})

		presenter.dettachParent()

		try {
			// Both buses are also unregistered in finish(), and exceptions are swallowed, so
			// repeating the unregistration cannot stop teardown.
			BackgroundEventBus.unregister(this)
		} catch (ignored: Exception) {
		}
		try {
			ForegroundEventBus.unregister(this)
		} catch (ignored: Exception) {
		}

		toolbar = null

		super.onDestroy()
	}

	override fun finish() {
		(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
		// The keyboard is hidden first, then both buses are unregistered so events stop reaching a
		// finishing activity.
		try {
			BackgroundEventBus.unregister(this)
		} catch (ignored: Exception) {
		}

		try {
			ForegroundEventBus.unregister(this)
		} catch (ignored: Exception) {
		}

		super.finish()
	}

	override fun showToast(error: Int) {
		// A value of 0 is treated as no resource and shows nothing.
		if (error != 0) {
			showToast(getString(error))
		}
	}

	override fun showToast(error: String?) {
		if (error != null && error.isNotEmpty()) {
			// The application context is used, and null or empty text shows nothing.
			Toast.makeText(App.context, error, Toast.LENGTH_SHORT).show()
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun showToast(command: ShowToastCommand) {
		showToast(command.message)
	}

	override fun showLoadingView() {
		LoadingView.show(this)
	}

	override fun hideLoadingView() {
		LoadingView.hide(this)
	}

	/**
	 * MAIN_ORDERED always queues delivery on the main thread, so show and hide arrive in the order
	 * they were posted.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	fun showLoadingView(command: ShowLoadingDialogCommand) {
		showLoadingView()
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	fun hideLoadingView(command: HideLoadingDialogCommand) {
		hideLoadingView()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// The toolbar sees the menu first, but the superclass result is what gets returned.
		toolbar?.onCreateOptionsMenu(menuInflater, menu)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		toolbar?.onOptionsItemSelected(item)
		return  super.onOptionsItemSelected(item)
	}

	override fun startActivity(intent: Intent) {
		super.startActivity(intent)
		(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
	}

	@BackPressInterceptor
	private fun interceptBackPress(chain: BackPressInterceptorChain) {
		// While the loading view is visible the chain is not continued, so back press is
		// swallowed.
		if (!LoadingView.isVisible(this)) {
			chain.proceedToNextInterceptor()
		}
	}

	/**
	 * Every instance currently registered finishes on this command.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun finish(event: FinishAllActivitiesCommand) {
		finish()
	}

	companion object {
		@JvmStatic
		fun from(context: Context): BaseActivity<*> {
			// Theme wrappers are unwrapped recursively until an activity is found, and an
			// application context throws.
			return when (context) {
				is BaseActivity<*> -> context
				is ContextThemeWrapper -> from(context.baseContext)
				is ContextThemeWrapperCompat -> from(context.baseContext)
				else -> throw RuntimeException(context.javaClass.name + " is not an activity context!")
			}
		}
	}

	abstract class WithoutPresenter: BaseActivity<Presenter<*>>() {
		override fun providePresenter(): Presenter<*> {
			// This anonymous presenter adds nothing to the base Presenter and is parented to this
			// activity.
			return object: Presenter<WithoutPresenter>(this) {}
		}
	}
}
