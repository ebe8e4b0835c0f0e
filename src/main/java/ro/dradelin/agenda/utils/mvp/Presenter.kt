/*
 * Base presenter reaching its view through the Controller parent, which becomes null after
 * detaching.
 */
package ro.dradelin.agenda.utils.mvp

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import ro.andob.rapidroid.future.LoadingViewHandler
import ro.dradelin.agenda.App

abstract class Presenter<VIEW : BaseView<*>>(parent: VIEW) : Controller<VIEW>(parent) {
    val view get() = this.parent

    /**
     * An Activity parent is used directly; a Fragment parent's requireContext throws when it is
     * not attached; a null parent falls back to App.context.
     */
    val context: Context
        get() = when (val parent = this.parent) {
            is Activity -> parent
            is Fragment -> parent.requireContext()
            else -> App.context
        }

    /**
     * A new handler is built on each read, and view!! throws once the presenter is detached.
     */
    val loadingViewHandler: LoadingViewHandler
        get() = LoadingViewHandler.Builder(view!!)
                .withShowLoadingViewFunction { it.showLoadingView() }
                .withHideLoadingViewFunction { it.hideLoadingView() }
                .build()
}
