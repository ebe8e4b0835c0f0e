/*
 * Fetches the locations of a single employee. employeeId travels on the request object passed to
 * ApiClient.getEmployeeLocations.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeLocations
import ro.dradelin.agenda.model.IntId

class GetEmployeeLocationsRequest(
    val employeeId: IntId<Employee>,
) : BaseRequest<EmployeeLocations>() {

	override fun api(): Call<Response<EmployeeLocations>> {
		return ApiClient.instance.getEmployeeLocations(request = this)
	}
}
