/*
 * Wraps one SuggestedEquipment.Series value as the payload of an event.
 */
package ro.dradelin.internal_social_media.events

import ro.dradelin.internal_social_media.model.SuggestedEquipment

internal class OnSuggestedEquipmentSeriesChosenEvent(
    val equipment: SuggestedEquipment.Series,
)
