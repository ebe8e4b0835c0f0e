/*
 * Fetches former employees and marks each one in place with isPreviousEmployee = true.
 */
package ro.dradelin.agenda.api.request

import retrofit2.Call

import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.response.Response
import ro.dradelin.agenda.model.Employee

class GetPreviousEmployeesRequest : BaseRequest<List<Employee>>() {
	override fun api(): Call<Response<List<Employee>>> {
		return ApiClient.instance.getPreviousEmployees(request = this)
	}

	override fun execute(): List<Employee> {
		val employees = super.execute()
		// Unlike GetEmployeesRequest, resignationDate is left exactly as the server sent it.
		employees.forEach { employee -> employee.isPreviousEmployee = true }
		return employees
	}
}
