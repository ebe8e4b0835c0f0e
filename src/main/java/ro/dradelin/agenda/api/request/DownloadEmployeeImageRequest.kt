/*
 * Builds the image URL for one employee by appending employeeId's string form as the employeeId
 * query parameter.
 */
package ro.dradelin.agenda.api.request

import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.IntId

class DownloadEmployeeImageRequest(
	val employeeId: IntId<Employee>,
) : BaseDownloadImageRequest() {

	override val url: String
		get() = "${BuildConfig.BASE_URL}/index.php?api=contacts&service=Employee&method=downloadImage&employeeId=$employeeId"
}
