/*
 * Once the map is ready, fetches an employee's car and phone locations in the background, adds a
 * marker for each one present and animates the camera to frame them.
 */
package ro.dradelin.agenda.employees.details

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import androidx.core.content.ContextCompat
import ro.andob.rapidroid.Run
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.api.request.GetEmployeeLocationsRequest
import ro.dradelin.agenda.databinding.ActivityEmployeeLocationsMapBinding
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeLocations
import ro.dradelin.agenda.utils.mvp.map.BaseMapActivity

class EmployeeLocationsMapActivity: BaseMapActivity() {

    @AutoViewBinding
    lateinit var binding: ActivityEmployeeLocationsMapBinding

    /**
     * Must be assigned before onMapReady runs, and its id must be non-null, or the request line
     * throws.
     */
    lateinit var employee: Employee

    override fun layout(): Int {
        return R.layout.activity_employee_locations_map
    }

    override fun onMapReady(map: GoogleMap) {
        // The request runs asynchronously while the presenter's loading handler shows progress;
        // markers are only added in onSuccess.
        Run.async {
            return@async GetEmployeeLocationsRequest(employee.id!!).execute()
        }.withLoadingViewHandler(presenter.loadingViewHandler)
            .onSuccess { locations: EmployeeLocations ->
                val mapBounds = LatLngBounds.builder()

                // Either location may be null; each one present is both added to the bounds and
                // drawn, so the camera frame matches the markers.
                if (locations.auto != null) {
                    mapBounds.include(locations.auto!!)

                    map.addMarker(
                        MarkerOptions()
                            .position(locations.auto!!)
                            .icon(
                                ContextCompat.getDrawable(this, R.drawable.ic_car_blue_24dp)?.toMapIcon()))
                }

                locations.phone?.also {
                    mapBounds.include(it)

                    map.addMarker(
                        MarkerOptions()
                            .position(it)
                            .icon(
                                ContextCompat.getDrawable(this, R.drawable.ic_mobile_device_blue_24dp)?.toMapIcon()))
                }

                // The camera moves only when tryBuild yields bounds; 50 is the padding in pixels
                // kept around them.
                mapBounds.tryBuild()
                    ?.also {
                        map.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(it, 50))
                    }
            }
    }
}
