/*
 * Pairs an employee with an away status that may be null, and is Serializable as one value.
 */
package ro.dradelin.agenda.employees.list

import java.io.Serializable
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeAwayStatus

data class EmployeeWithAwayStatus(
    val employee: Employee,
    val awayStatus: EmployeeAwayStatus?,
): Serializable
