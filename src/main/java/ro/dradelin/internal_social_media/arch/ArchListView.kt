/*
 * Loads a list of MODEL items for a FILTER value in the background and shows either the items in a
 * RecyclerView or a status message in a label. A subclass supplies the filter class. Callers set
 * an adapter, either directly or through a cell factory, and a future factory that builds the load
 * for a filter. They then call loadItems or reloadItems. notifyFilterChanged derives a new filter
 * from the current one and reloads. Each load first shows the loading text, then switches to the
 * error text, the no-items text or the item list.
 */
package ro.dradelin.internal_social_media.arch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.garlanix.declarativeadapterkt.BaseDeclarativeAdapter
import ro.garlanix.declarativeadapterkt.SimpleDeclarativeAdapter
import ro.garlanix.declarativeadapterkt.view.CellView
import ro.garlanix.declarativeadapterkt.view.CustomView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.databinding.IsmViewArchListBinding

abstract class ArchListView<MODEL, FILTER : Any> : CustomView {
    @AutoViewBinding
    private lateinit var binding: IsmViewArchListBinding

    /**
     * The default factory returns an empty list, so loading before a factory is set ends on the
     * no-items message.
     */
    private var itemsFutureFactory: (filter: FILTER) -> Future<List<MODEL>> =
        { Run.async { listOf() } }
    private var filter: FILTER? = null
    private var initialFilter: FILTER? = null
    /**
     * Filled from the noItemsText XML attribute; null falls back to the ism_no_items string.
     */
    private var noItemsText: String? = null

    override fun layout(): Int {
        return R.layout.ism_view_arch_list
    }

    // Without a filter set, Unit or a fresh instance of the filter type is used
    @Suppress("unchecked_cast")
    val nonNullFilter: FILTER get() {
        return if (filter == null) {
            if (getFilterType() == Unit::class.java) {
                Unit as FILTER
            } else {
                // The instance is not stored, so every read without a filter set creates a new
                // default object; the class needs a public no-argument constructor.
                getFilterType().newInstance() as FILTER
            }
        } else {
            filter!!
        }
    }

    /**
     * Returning Unit::class.java makes the default filter Unit instead of a reflected instance.
     */
    protected abstract fun getFilterType(): Class<*>

    fun getItems(): List<MODEL> {
        // Returns a copy of the adapter's items; the non-null cast throws if no declarative
        // adapter is set.
        return (binding.recyclerView.adapter as BaseDeclarativeAdapter<MODEL>).items.toList()
    }

    constructor(context: Context) : super(context) {
        setLayoutManager(LinearLayoutManager(context))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setLayoutManager(LinearLayoutManager(context))

        // Reads the optional noItemsText attribute, then recycles the TypedArray as the API
        // requires.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ArchListView, 0, 0)
        noItemsText = a.getString(R.styleable.ArchListView_noItemsText)
        a.recycle()
    }

    fun setInitialFilter(filter: FILTER) {
        initialFilter = filter
        this@ArchListView.filter = filter
    }

    fun setAdapter(adapter: BaseDeclarativeAdapter<MODEL>) {
        binding.recyclerView.adapter = adapter
    }

    fun setCellViewFactory(cellFactory: (context: Context) -> CellView<MODEL>) {
        val adapter = SimpleDeclarativeAdapter(cellFactory)
        setAdapter(adapter)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        binding.recyclerView.layoutManager = layoutManager
    }

    fun setItemsFutureFactory(factory: (filter: FILTER) -> Future<List<MODEL>>) {
        this.itemsFutureFactory = factory
    }

    fun notifyFilterChanged(filterChanger: (filter: FILTER) -> FILTER) {
        // The changer receives the current filter, or a default one when none is set, and its
        // return value becomes the stored filter. For a Unit filter type with nothing set, it
        // receives Unit.
        this.filter = filterChanger(nonNullFilter)
        reloadItems()
    }

    fun reloadItems() {
        loadItems()
    }

    fun loadItems() {
        // Hides the list and shows the loading text until the future settles.
        binding.recyclerView.visibility = View.GONE
        binding.messageLabel.visibility = View.VISIBLE
        binding.messageLabel.text = context.getString(R.string.ism_loading)

        val future = itemsFutureFactory(nonNullFilter)
        // Ties the callbacks to the hosting activity, so the view's context must be an
        // AppCompatActivity or this cast throws.
        future.withLifecycleOwner(context as AppCompatActivity)
            .onError { error ->
                binding.recyclerView.visibility = View.GONE
                binding.messageLabel.visibility = View.VISIBLE
                binding.messageLabel.text = context.getString(R.string.ism_error)
            }.onSuccess { elements ->
                if (elements.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.messageLabel.visibility = View.VISIBLE
                    binding.messageLabel.text = noItemsText
                        ?: context.getString(R.string.ism_no_items)
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.messageLabel.visibility = View.GONE
                    binding.messageLabel.text = ""
                    // A safe cast: without a declarative adapter the list is made visible but no
                    // items are set.
                    val adapter =
                        binding.recyclerView.adapter as? BaseDeclarativeAdapter<MODEL>
                    adapter?.setItems(elements)
                }
            }
    }
}
