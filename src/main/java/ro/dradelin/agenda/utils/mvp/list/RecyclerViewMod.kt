/*
 * A RecyclerView with a transparent background that tells its host when its adapter becomes empty.
 * It also returns its adapter typed as a declarative adapter.
 */
package ro.dradelin.agenda.utils.mvp.list

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ro.garlanix.declarativeadapterkt.BaseDeclarativeAdapter

class RecyclerViewMod:RecyclerView {

    constructor(context: Context) : super(context){
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ){
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Set by the host and run by the observer. It is cleared on detach so the view no longer holds
     * the host's lambda.
     */
    var showEmptyViewAction:(()->Unit)? = null

    // runs the empty view action once the adapter has no items left
    val observer:AdapterDataObserver by lazy {
        object : AdapterDataObserver() {

            /**
             * Only full-change notifications are checked here. Range inserts and removals do not
             * reach this override.
             */
            override fun onChanged() {
                if (adapter?.itemCount != 0) return
                showEmptyViewAction?.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        adapter?.unregisterAdapterDataObserver(observer)
        showEmptyViewAction = null
        super.onDetachedFromWindow()
    }

    /**
     * This is an unchecked cast. It fails if no adapter is set or if the adapter is not a
     * BaseDeclarativeAdapter.
     */
    fun <MODEL> getDeclarativeAdapter(): BaseDeclarativeAdapter<MODEL> {
        @Suppress("UNCHECKED_CAST")
        return super.getAdapter()!! as BaseDeclarativeAdapter<MODEL>
    }

}
