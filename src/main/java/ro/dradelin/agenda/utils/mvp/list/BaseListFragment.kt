/*
 * Wires a list screen in a fragment the same way as the activity version, but in onCreateView and
 * on the view the base fragment returns, so every lookup tolerates a null view. Before loading,
 * the filter is taken first from the host activity's intent and then from the fragment arguments.
 * When both carry the key, the arguments win. Results arrive through setData, which either keeps
 * the scroll position or resets the list to the top.
 */
package ro.dradelin.agenda.utils.mvp.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.bundlebuilder.BundleCompat
import com.michaelflisar.bundlebuilder.IntentCompat
import java.io.Serializable
import ro.garlanix.declarativeadapterkt.BaseDeclarativeAdapter
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.mvp.BaseFragment
import ro.dradelin.agenda.utils.mvp.INTENT_KEY_INITIAL_FILTER

abstract class BaseListFragment<MODEL, PRESENTER : ListPresenter<*, *, MODEL>,
        ADAPTER : BaseDeclarativeAdapter<MODEL>> :
    BaseFragment<PRESENTER>(), BaseListView<MODEL> {

    /**
     * These are public and nullable. They are set in onCreateView and cleared in onDestroy, so
     * reading them outside that span yields null.
     */
    var recyclerView: RecyclerViewMod? = null
    var emptyView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        recyclerView = view?.findViewById(R.id.recyclerView)
        emptyView = view?.findViewById(R.id.emptyView)
        recyclerView?.layoutManager = provideLayoutManager()
        val adapter = provideAdapter()
        recyclerView?.adapter = adapter
        provideItemDecoration()?.let { recyclerView?.addItemDecoration(it) }
        recyclerView?.observer?.let { adapter.registerAdapterDataObserver(it) }
        recyclerView?.showEmptyViewAction = { showEmptyView() }

        presenter.let { it as? ListPresenter<*, Serializable, *> }?.let { listPresenter ->
            IntentCompat.getSerializable((context as? Activity)?.intent, INTENT_KEY_INITIAL_FILTER, Serializable::class.java)
                ?.let {
                    // A ClassCastException from the intent value is dropped, and loading continues
                    // with the presenter's existing filter.
                    try {
                        listPresenter.setInitialFilter(it)
                    } catch (cce: ClassCastException) {
                    }
                }
            (BundleCompat.getSerializable(arguments, INTENT_KEY_INITIAL_FILTER, Serializable::class.java))
                ?.let {
                    listPresenter.setInitialFilter(it)
                }
        }

        // This runs on every onCreateView call, so each recreated fragment view starts a fresh
        // query.
        presenter.loadData()
        return view
    }

    abstract fun provideAdapter(): ADAPTER

    open fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    open fun provideItemDecoration(): RecyclerView.ItemDecoration? {
        return FABDividerItemDecoration(context)
    }

    override fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    override fun showListView() {
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Needs recyclerView, its adapter and its layout manager to be set, as they are after
     * onCreateView. The size comparison decides whether the scroll position is kept.
     */
    override fun setData(items: List<MODEL>) {
        showListView()

        // same item count: keep the current scroll position
        if (recyclerView!!.adapter!!.itemCount == items.size) {
            val state = recyclerView!!.layoutManager!!.onSaveInstanceState()
            recyclerView!!.getDeclarativeAdapter<MODEL>().items = items
            recyclerView!!.layoutManager!!.onRestoreInstanceState(state)
            return
        }

        recyclerView!!.scrollToPosition(0)
        recyclerView!!.getDeclarativeAdapter<MODEL>().items = items
    }

    override fun onDestroy() {
        recyclerView = null
        emptyView = null
        super.onDestroy()
    }
}
