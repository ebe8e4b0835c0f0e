/*
 * Inline field that shows the chosen suggested equipment series and, on tap, opens the chooser
 * activity to pick another. Every constructor calls init(), which only wires the click; the choice
 * comes back as an event and is written to equipment, whose setter refreshes the label.
 */
package ro.dradelin.internal_social_media.equipment.list.chooser

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import ro.garlanix.declarativeadapterkt.view.CustomView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.arch.ArchActivity
import ro.dradelin.internal_social_media.databinding.IsmViewSuggestedEquipmentChooserBinding
import ro.dradelin.internal_social_media.events.OnSuggestedEquipmentSeriesChosenEvent
import ro.dradelin.internal_social_media.model.SuggestedEquipment

class SuggestedEquipmentSeriesChooserView : CustomView
{
    override fun layout() = R.layout.ism_view_suggested_equipment_chooser

    @AutoViewBinding lateinit var binding: IsmViewSuggestedEquipmentChooserBinding

    private fun init()
    {
        binding.cell.setOnClickListener {
            val context = it.context

            // The result listener is registered on the host ArchActivity right after launch; if
            // the view's context is not an ArchActivity, the chooser still opens but its choice
            // never reaches this view.
            context.startActivity(
                Intent(context, SuggestedEquipmentSeriesChooserActivity::class.java)
            )

            (context as? ArchActivity)?.let { activity ->
                activity.onActivityResult(OnSuggestedEquipmentSeriesChosenEvent::class.java) { event ->
                    equipment = event.equipment
                }
            }
        }
    }

    constructor(context: Context): super(context)
    { init() }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    { init() }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)
    { init() }

    // The setter does not run for the initial null, so the label keeps the layout's text until the
    // first assignment; assigning null shows the ism_choose_equipment prompt.
    var equipment: SuggestedEquipment.Series? = null
    set(value) {
        field = value

        binding.equipmentSeriesTextView.text = value?.toString() ?:
            context.getString(R.string.ism_choose_equipment)
    }
}
