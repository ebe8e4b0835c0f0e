/*
 * Runs a list screen in an activity. onCreate finds the RecyclerViewMod and the empty view, then
 * attaches the layout manager, the adapter, the decoration and the empty-list observer. It then
 * takes the presenter's filter from the launching intent and asks the presenter to load. Results
 * come back through setData, which shows the list and swaps the adapter items. The observer
 * switches to the empty view when the adapter reports zero items. Subclasses supply the adapter
 * and may replace the layout manager or the decoration.
 */
package ro.dradelin.agenda.utils.mvp.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.bundlebuilder.IntentCompat
import java.io.Serializable
import ro.garlanix.declarativeadapterkt.BaseDeclarativeAdapter
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.mvp.BaseActivity
import ro.dradelin.agenda.utils.mvp.INTENT_KEY_INITIAL_FILTER

abstract class BaseListActivity<MODEL, PRESENTER : ListPresenter<*, *, MODEL>,
        ADAPTER : BaseDeclarativeAdapter<MODEL>> :
    BaseActivity<PRESENTER>(), BaseListView<MODEL> {

    private var recyclerView: RecyclerViewMod? = null
    private var emptyView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = findViewById(R.id.recyclerView)
        emptyView = findViewById(R.id.emptyView)
        recyclerView?.layoutManager = provideLayoutManager()
        val adapter = provideAdapter()
        recyclerView?.adapter = adapter
        provideItemDecoration()?.let { recyclerView?.addItemDecoration(it) }
        // The observer reads the view's current adapter count, so it has to be registered on the
        // adapter that was just attached.
        recyclerView?.observer?.let { adapter.registerAdapterDataObserver(it) }
        recyclerView?.showEmptyViewAction = { showEmptyView() }

        // The filter is set before loadData so the first query already uses it. If the intent has
        // no extra under the key, the presenter keeps its own initial filter.
        presenter.let { it as? ListPresenter<*, Serializable, *> }?.let { listPresenter ->
            (IntentCompat.getSerializable(intent, INTENT_KEY_INITIAL_FILTER, Serializable::class.java))?.let {
                listPresenter.setInitialFilter(it)
            }
        }

        presenter.loadData()
    }

    abstract fun provideAdapter(): ADAPTER

    open fun provideLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    open fun provideItemDecoration(): RecyclerView.ItemDecoration? {
        return FABDividerItemDecoration(this)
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
     * If 20 items are replaced by 20, the saved layout state is restored and the scroll position
     * stays. If 20 are replaced by 5, the list scrolls to the top first.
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
