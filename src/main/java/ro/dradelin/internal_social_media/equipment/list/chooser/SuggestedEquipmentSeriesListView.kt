/*
 * List view of suggested equipment series, filtered by a search term; getFilterType hands the
 * Filter class to ArchListView.
 */
package ro.dradelin.internal_social_media.equipment.list.chooser

import android.content.Context
import android.util.AttributeSet
import ro.dradelin.internal_social_media.arch.ArchListView
import ro.dradelin.internal_social_media.model.SuggestedEquipment

internal class SuggestedEquipmentSeriesListView : ArchListView<SuggestedEquipment.Series, SuggestedEquipmentSeriesListView.Filter>
{
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun getFilterType() = Filter::class.java

    /**
     * The default empty searchTerm is the filter the chooser activity starts with.
     */
    data class Filter
    (
        val searchTerm: String = "",
    )
}
