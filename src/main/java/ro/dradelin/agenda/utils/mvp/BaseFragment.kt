/*
 * Base fragment for MVP screens: it inflates the layout the subclass names, fills view bindings
 * and bundle arguments, and blocks emoji in every EditText. The background bus stays registered
 * from view creation until onDestroy, while the foreground bus is registered only between onResume
 * and onPause. Toast and loading calls go to the context when it is a BaseActivity and are dropped
 * otherwise.
 */
package ro.dradelin.agenda.utils.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.michaelflisar.bundlebuilder.BundleArgs
import ro.garlanix.viewbinding_compat.ReflectiveViewBindingFieldSetter
import ro.dradelin.agenda.utils.eventbus.BackgroundEventBus
import ro.dradelin.agenda.utils.eventbus.ForegroundEventBus
import ro.dradelin.agenda.utils.view_utils.iterateSubviewTree
import ro.dradelin.noemoji.NoEmojiTextWatcher

abstract class BaseFragment<PRESENTER : Presenter<*>> : Fragment(), BaseView<PRESENTER>{

    /**
     * Built by providePresenter on first access; onDestroy reads it, so a presenter is created
     * even if the screen never used one.
     */
    val presenter: PRESENTER by lazy { providePresenter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentView = inflater.inflate(layout(), container, false)!!
        ReflectiveViewBindingFieldSetter.setup(this, parentView)
        // Any failure while binding arguments or registering is swallowed, so view creation always
        // continues.
        try {
            BundleArgs.bind(this, arguments)
        } catch (e: Exception) {
        }
        try {
            BackgroundEventBus.register(this)
        } catch (e: Exception) {
        }

        // Block emoji input in every EditText of the inflated layout
        (parentView as? ViewGroup)?.iterateSubviewTree<EditText>(NoEmojiTextWatcher::install)

        return parentView
    }

    override fun onResume() {
        super.onResume()
        try {
            ForegroundEventBus.register(this)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            ForegroundEventBus.unregister(this)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Clears the presenter's reference to this fragment first, so later presenter code sees a
        // null view.
        presenter.dettachParent()
        try {
            BackgroundEventBus.unregister(this)
        } catch (e: Exception) {
        }
        try {
            // Also unregistered here as well as in onPause; any exception from this call is
            // ignored.
            ForegroundEventBus.unregister(this)
        } catch (e: Exception) {
        }
        super.onDestroy()

    }

    override fun showToast(error: Int) {
        (context as? BaseActivity<*>)?.showToast(error)
    }

    override fun showToast(error: String?) {
        (context as? BaseActivity<*>)?.showToast(error)
    }

    override fun showLoadingView() {
        (context as? BaseActivity<*>)?.showLoadingView()
    }

    override fun hideLoadingView() {
        (context as? BaseActivity<*>)?.hideLoadingView()
    }

    /**
     * For screens with no logic of their own: an empty anonymous presenter bound to this fragment.
     */
    abstract class WithoutPresenter : BaseFragment<Presenter<*>>() {
        override fun providePresenter(): Presenter<*> = object : Presenter<WithoutPresenter>(this) {}
    }
}
