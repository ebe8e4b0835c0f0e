/*
 * Serializable latitude and longitude pair with value-based equality from the data class.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

data class LatLng(
    val lat: Double,
    val lng: Double,
) : Serializable
