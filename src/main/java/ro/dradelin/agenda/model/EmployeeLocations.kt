/*
 * Serializable pair of nullable map coordinates, one for auto and one for phone.
 */
package ro.dradelin.agenda.model

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

class EmployeeLocations : Serializable {
    var auto: LatLng? = null
    var phone: LatLng? = null
}
