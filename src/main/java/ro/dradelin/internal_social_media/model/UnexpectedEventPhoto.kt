/*
 * Serializable link from a photo to its event; the mutable id starts null.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

data class UnexpectedEventPhoto(
        var id: IntId<UnexpectedEventPhoto>? = null,
        val eventId: IntId<UnexpectedEvent>) : Serializable
