/*
 * Refreshes the stored employee data: active employees, employees who left, and away statuses.
 * Active and former employees share one DAO but are cleared by separate deletes, so each fetch
 * replaces only its own group. Away statuses are requested for the ids already in the table, so
 * they follow whatever the employee fetches stored before.
 */
package ro.dradelin.agenda.sync.fetch

import ro.dradelin.agenda.App
import ro.dradelin.agenda.api.request.GetEmployeeAwayStatusesRequest
import ro.dradelin.agenda.api.request.GetEmployeesRequest
import ro.dradelin.agenda.api.request.GetPreviousEmployeesRequest
import ro.dradelin.agenda.events.greenrobot.RefreshEmployeesListViewCommand
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.utils.eventbus.ForegroundEventBus

fun SyncService.fetchEmployees() {
    val employees = GetEmployeesRequest().execute()

    App.database.executeTransaction {
        App.database.employeeDao().deleteAllActiveEmployees()
        App.database.employeeDao().insert(employees)
    }
}

fun SyncService.fetchEmployeesAwayStatuses() {
    // `!!` throws if any stored employee has a null id.
    val employeeIds = App.database.employeeDao().getAll().map { it.id!! }
    val awayStatuses = GetEmployeeAwayStatusesRequest(employeeIds).execute()

    App.database.executeTransaction {
        App.database.employeeAwayStatusDao().deleteAll()
        App.database.employeeAwayStatusDao().insert(awayStatuses)
    }

    // Posted after the commit so the employee list redraws with the new statuses.
    ForegroundEventBus.post(RefreshEmployeesListViewCommand())
}

fun SyncService.fetchPreviousEmployees() {
    // Without the right this stays empty, so the transaction only clears former employees and
    // inserts none.
    var previousEmployees: List<Employee> = listOf()
    if (LoggedInUser.hasRight(Right.ToViewPreviousEmployees)) {
        previousEmployees = GetPreviousEmployeesRequest().execute()
    }

    App.database.executeTransaction {
        App.database.employeeDao().deleteAllEmployeesWhoLeft()
        App.database.employeeDao().insert(previousEmployees)
    }
}
