/*
 * Callbacks a list presenter uses to show results or the empty state.
 */
package ro.dradelin.agenda.utils.mvp.list

interface BaseListView<MODEL> {
    fun showEmptyView()
    fun showListView()
    fun setData(items: List<MODEL>)
}
