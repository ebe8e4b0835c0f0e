/*
 * Contract a screen offers its presenter: layout id, presenter factory, toasts and
 * loading-indicator control.
 */
package ro.dradelin.agenda.utils.mvp

import androidx.lifecycle.LifecycleOwner

interface BaseView<PRESENTER> : LifecycleOwner {
    fun layout(): Int

    fun providePresenter(): PRESENTER

    fun showToast(error: Int)

    fun showToast(error: String?)

    fun showLoadingView()

    fun hideLoadingView()
}
