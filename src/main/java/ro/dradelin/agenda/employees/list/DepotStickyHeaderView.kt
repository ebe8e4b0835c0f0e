/*
 * Renders a depot sticky header by writing the depot's name into the inflated sticky_header_depot
 * layout.
 */
package ro.dradelin.agenda.employees.list

import android.content.Context
import android.util.AttributeSet
import ro.garlanix.declarativeadapterkt.model.ModelBinder
import ro.garlanix.declarativeadapterkt.sticky_headers.StickyHeaderView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.databinding.StickyHeaderDepotBinding

class DepotStickyHeaderView: StickyHeaderView<DepotStickyHeader> {

    @AutoViewBinding
    lateinit var binding: StickyHeaderDepotBinding

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    /**
     * Marked as the binder that receives each header model; it reads binding, so binding must be
     * initialised before the first header is bound.
     */
    @ModelBinder
    fun setHeader(header: DepotStickyHeader) {
        binding.depotNameTextView.text = header.depot.name
    }

    override fun layout(): Int {
        return R.layout.sticky_header_depot
    }
}
