/*
 * Fetches away statuses for the given employee ids. The ids reach the server through the request
 * object passed to ApiClient.getEmployeeAwayStatuses.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeAwayStatus
import ro.dradelin.agenda.model.IntId

class GetEmployeeAwayStatusesRequest(
    val employeeIds: List<IntId<Employee>>,
) : BaseRequest<List<EmployeeAwayStatus>>() {
    override fun api(): Call<Response<List<EmployeeAwayStatus>>> {
        return ApiClient.instance.getEmployeeAwayStatuses(request = this)
    }
}
