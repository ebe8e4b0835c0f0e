/*
 * Bundles an UnexpectedEvent with its list of photos so both travel together as one event.
 */
package ro.dradelin.internal_social_media.events

import ro.dradelin.internal_social_media.model.UnexpectedEvent
import ro.dradelin.internal_social_media.model.UnexpectedEventPhoto

internal class OnUnexpectedEventAddedEvent(
    val event: UnexpectedEvent,
    val photos: List<UnexpectedEventPhoto>
)
