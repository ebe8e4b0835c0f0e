// Stand-in for Rapidroid's LoadingViewHandler: shows a loading view while a future runs, unless its activity is gone.
package ro.andob.rapidroid.future

import android.app.Activity
import android.content.Context

class LoadingViewHandler(private val context: Context?, private val show: () -> Unit, private val hide: () -> Unit) {
    private val isAlive get() = (context as? Activity)?.isDestroyed != true

    internal fun showLoadingView() {
        if (isAlive)
            show()
    }

    internal fun hideLoadingView() {
        if (isAlive)
            hide()
    }

    class Builder<VIEW>(private val view: VIEW) {
        private var show: (VIEW) -> Unit = {}
        private var hide: (VIEW) -> Unit = {}

        fun withShowLoadingViewFunction(function: (VIEW) -> Unit) = apply { show = function }

        fun withHideLoadingViewFunction(function: (VIEW) -> Unit) = apply { hide = function }

        fun build() = LoadingViewHandler(view as? Context, { show(view) }, { hide(view) })
    }
}
