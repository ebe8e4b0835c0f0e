/*
 * Specialises ArchListView for UnexpectedEvent rows and UnexpectedEventFilter filters. It offers
 * the two constructors used when the view is built in code or inflated from XML.
 */
package ro.dradelin.internal_social_media.unexpected_events.list

import android.content.Context
import android.util.AttributeSet
import ro.dradelin.internal_social_media.arch.ArchListView
import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventFilter

class UnexpectedEventsListView : ArchListView<UnexpectedEvent, UnexpectedEventFilter> {
    /**
     * @see ViewGroup.ViewGroup
     */
    constructor(context: Context) : super(context)

    /**
     * @see ViewGroup.ViewGroup
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Supplies the filter's runtime Class, which the generic type parameter cannot provide because
     * of erasure.
     */
    override fun getFilterType(): Class<UnexpectedEventFilter> {
        return UnexpectedEventFilter::class.java
    }
}
