/*
 * Fetches the current employees and then normalises each one in place.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.Timestamp

class GetEmployeesRequest : BaseRequest<List<Employee>>() {
	override fun api(): Call<Response<List<Employee>>> {
		return ApiClient.instance.getEmployees(request = this)
	}

	override fun execute(): List<Employee> {
		// Each returned Employee is mutated and the same list is returned, so isPreviousEmployee
		// and resignationDate always reflect current staff whatever the server sent. An empty list
		// passes through unchanged.
		val employees = super.execute()
		employees.forEach { employee ->
			employee.isPreviousEmployee = false
			employee.resignationDate = Timestamp.nil
		}
		return employees
	}
}
