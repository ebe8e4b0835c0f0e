/*
 * Full-screen picker for a suggested equipment series: typing updates the list's filter, the list
 * fetches matches through the presenter, and tapping a row hands the chosen series back over the
 * activity-result event bus. The cell factory, initial filter and items factory are all set before
 * loadItems() runs, and the text listener is attached after that first load.
 */
package ro.dradelin.internal_social_media.equipment.list.chooser

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import ro.garlanix.activityresulteventbus.ActivityResultEventBus
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.internal_social_media.R
import ro.dradelin.internal_social_media.arch.ArchActivity
import ro.dradelin.internal_social_media.arch.setOnTextChangedListener
import ro.dradelin.internal_social_media.databinding.IsmActivitySuggestedEquipmentSeriesChooserBinding
import ro.dradelin.internal_social_media.events.OnSuggestedEquipmentSeriesChosenEvent
import ro.dradelin.noemoji.NoEmojiTextWatcher

class SuggestedEquipmentSeriesChooserActivity : ArchActivity()
{
    override fun layout() = R.layout.ism_activity_suggested_equipment_series_chooser

    @AutoViewBinding lateinit var binding: IsmActivitySuggestedEquipmentSeriesChooserBinding

    private val presenter = SuggestedEquipmentSeriesListPresenter()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        NoEmojiTextWatcher.install(binding.searchEditText)

        binding.listView.setCellViewFactory { context ->
            SuggestedEquipmentSeriesCellView(context) { equipment ->
                ActivityResultEventBus.post(OnSuggestedEquipmentSeriesChosenEvent(equipment))
                // The event is posted before the screen closes, so a listener registered by the
                // screen that opened this one can receive it.
                finish()
            }
        }

        binding.listView.setInitialFilter(SuggestedEquipmentSeriesListView.Filter())

        binding.listView.setItemsFutureFactory { filter ->
            presenter.searchEquipmentAsync(filter.searchTerm)
        }

        binding.listView.loadItems()

        // Each edit copies the current filter and replaces only searchTerm, so any other filter
        // state is carried over.
        binding.searchEditText.setOnTextChangedListener { searchTerm ->
            binding.listView.notifyFilterChanged { it.copy(searchTerm = searchTerm) }
        }

        // Focus plus an implicit keyboard request let the user start typing straight away.
        binding.searchEditText.requestFocus()

        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }
}
