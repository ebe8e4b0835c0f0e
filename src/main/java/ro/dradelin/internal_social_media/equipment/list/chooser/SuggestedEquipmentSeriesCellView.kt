/*
 * Renders one suggested equipment series as a tappable text row: the model binder fills in the
 * text and routes taps to the optional callback given at construction.
 */
package ro.dradelin.internal_social_media.equipment.list.chooser

import android.content.Context
import ro.garlanix.declarativeadapterkt.model.ModelBinder
import ro.garlanix.declarativeadapterkt.view.CellView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.databinding.IsmCellSuggestedEquipmentSeriesBinding
import ro.dradelin.internal_social_media.model.SuggestedEquipment

internal class SuggestedEquipmentSeriesCellView
(context: Context,
 val onClick: (
 (equipmentSeries: SuggestedEquipment.Series) -> Unit)? = null) : CellView<SuggestedEquipment.Series>(context)
{
    @AutoViewBinding lateinit var binding: IsmCellSuggestedEquipmentSeriesBinding

    override fun layout() = R.layout.ism_cell_suggested_equipment_series

    @ModelBinder
    fun setEquipment(equipment: SuggestedEquipment.Series)
    {
        // The series' own toString() decides what the user reads in the row.
        binding.textView.text = equipment.toString()

        // Each bind replaces the listener, so a tap reports the series the cell was last bound to;
        // with a null onClick the tap does nothing.
        binding.textView.setOnClickListener {
            onClick?.invoke(equipment)
        }
    }
}
