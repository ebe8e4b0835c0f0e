/*
 * Builds the flat list shown by the tabbed employee screen, off the calling thread through
 * Run.async. It loads every employee, including those who left, and keeps the ones matching the
 * filter. It orders their depots by fixed category rules, then emits each depot header followed by
 * that depot's employees with their away status attached, so list items are typed Any.
 */
package ro.dradelin.agenda.employees.list.tabbed

import ro.andob.rapidroid.Run
import ro.andob.rapidroid.future.Future
import ro.dradelin.agenda.App
import ro.dradelin.agenda.employees.list.DepotStickyHeader
import ro.dradelin.agenda.employees.list.EmployeeWithAwayStatus
import ro.dradelin.agenda.model.Country
import ro.dradelin.agenda.model.Depot
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeAwayStatus
import ro.dradelin.agenda.model.EmployeeFilter
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.utils.functional_utils.yieldListOf
import ro.dradelin.agenda.utils.mvp.list.ListPresenter

class TabbedEmployeesListPresenter(view: TabbedEmployeesListFragment) :
        ListPresenter<TabbedEmployeesListFragment, EmployeeFilter, Any>(view, EmployeeFilter())
{
    /**
     * Predicate order sets the order of depot groups; a depot matching none of them is dropped by
     * sorted(), along with its employees.
     */
    private val depotSortingCriteria: List<(Depot) -> Boolean> = listOf(
        { it.isCentralDepot },
        { !it.isCentralDepot && it.country == Country.Romania && !it.isContainerDepot },
        { !it.isCentralDepot && it.country == Country.Romania && it.isContainerDepot },
        { !it.isCentralDepot && it.country == Country.Bulgaria },
        { !it.isCentralDepot && it.country == Country.Moldova },
    )

    override fun getItemsAsync(filter: EmployeeFilter): Future<List<Any>> =
        Run.async {
            // Every employee left after filtering needs a non-null depotId, or the !! below
            // throws.
            val employees = App.database.employeeDao().getAllIncludingThoseWhoLeft()
                .filter(filter.toPredicate())

            //prepare sticky headers
            val depots = App.database.depotDao().getAllByIds(employees.map { it.depotId!! }.distinct())
                .sorted()

            val awayStatuses = App.database.employeeAwayStatusDao().getAll()
            // Linear scan per lookup; if several statuses share an employee id, the first one
            // wins.
            val awayStatusFinder: (IntId<Employee>) -> EmployeeAwayStatus? = { employeeId ->
                awayStatuses.firstOrNull { it.employeeId == employeeId }
            }

            yieldListOf {
                depots.forEach { depot ->
                    val employeesOfDepot = employees
                        .filter { it.depotId == depot.id }
                        .sortedBy { it.firstName }
                        .map { it.withAwayStatus(awayStatusFinder) }
                    // A header is emitted only when its depot still has employees, so no group is
                    // empty.
                    if(employeesOfDepot.isNotEmpty()) {
                        yield(DepotStickyHeader(depot))
                        yieldAll(employeesOfDepot)
                    }
                }
            }
        }

    /**
     * For example, a Bulgarian depot, a central depot and a Romanian container depot come out as
     * central, Romanian container, Bulgarian; within one category, depots are ordered by name.
     */
    fun List<Depot>.sorted(): List<Depot> {
        val sortedDepots = mutableListOf<Depot>()
        depotSortingCriteria.forEach { criterion ->
            sortedDepots.addAll(this
                .filter { criterion(it) }
                .sortedBy { it.name })
        }
        return sortedDepots
    }

    fun Employee.withAwayStatus(
        awayStatusFinder: (IntId<Employee>) -> EmployeeAwayStatus?): EmployeeWithAwayStatus
    {
        // The employee must already have an id, or the !! throws.
        val awayStatus = awayStatusFinder(id!!)
        return EmployeeWithAwayStatus(this, awayStatus)
    }
}
