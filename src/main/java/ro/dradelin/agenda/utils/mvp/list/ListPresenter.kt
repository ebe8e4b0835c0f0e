/*
 * Holds the current filter for a list screen and turns it into queries. loadData fetches with that
 * filter and hands the items to the view. notifyFilterChanged derives a new filter and reloads.
 * setInitialFilter replaces the filter without loading, so the caller loads afterwards.
 */
package ro.dradelin.agenda.utils.mvp.list

import ro.andob.rapidroid.future.Future
import ro.dradelin.agenda.utils.mvp.BaseView
import ro.dradelin.agenda.utils.mvp.Presenter

abstract class ListPresenter<VIEW, FILTER, MODEL>(view: VIEW, initialFilter: FILTER) :
    Presenter<VIEW>(view) where VIEW : BaseView<*>, VIEW : BaseListView<MODEL> {

    var filter = initialFilter
        private set

    abstract fun getItemsAsync(filter: FILTER): Future<List<MODEL>>

    internal fun loadData() {
        getItemsAsync(filter)
            .withLoadingViewHandler(loadingViewHandler)
            .onSuccess { items -> view!!.setData(items) }
    }

    fun notifyFilterChanged(filterModifier: (FILTER) -> FILTER) {
        filter = filterModifier(filter)
        loadData()
    }

    fun setInitialFilter(initialFilter: FILTER) {
        filter = initialFilter
    }
}
