/*
 * Adds an extension on the tabbed employee list fragment that opens a filter menu with three
 * entries: away status, department and reset. The choices are computed once, before the menu
 * opens, from the database and the presenter's current filter. Each entry changes the filter only
 * through presenter.notifyFilterChanged, passing a function that copies the current filter with
 * new away-status or department lists. The sub-dialogs pre-check the values already in the filter.
 */
package ro.dradelin.agenda.employees.list.tabbed

import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.dialogs.DialogListItem
import ro.dradelin.agenda.utils.dialogs.ShowDialog
import ro.dradelin.agenda.utils.functional_utils.toJavaOptionals
import ro.dradelin.agenda.utils.functional_utils.toKotlinOptional
import ro.dradelin.agenda.utils.functional_utils.toKotlinOptionals
import ro.dradelin.agenda.utils.functional_utils.emptyJavaOptionalOf

fun TabbedEmployeesListFragment.showFiltersDialog() {
    // Offered options come from the employees matching the current filter, ignoring department and away status
    val initial = presenter.filter.copy(departmentNames = listOf(), awayStatusNames = listOf())
    val employees = App.database.employeeDao().getAll()
        .filter(initial.toPredicate())
    // Away statuses come from the full status table, not from the filtered employees, so every
    // defined status is offered.
    val awayStatuses = App.database.employeeAwayStatusDao().getAll()
    // Departments are deduplicated and sorted, and only those held by matching employees appear.
    val departments = employees
        .map { it.departmentName }.distinct().sorted()
    val awayStatusNames = awayStatuses
        .map { it.name }.distinct().sorted()

    ShowDialog.withList(
        context = context!!,
        title = getString(R.string.filter_by),
        items = listOf(
            DialogListItem(
                getString(R.string.filter_by_away_status),
                onClickListener = {
                    ShowDialog.withMultipleSelectionList(
                        context = context!!,
                        title = getString(R.string.away_statuses),
                        items = listOf(emptyJavaOptionalOf<String>()) + awayStatusNames.toJavaOptionals(),
                        checked = presenter.filter.awayStatusNames.toJavaOptionals(),
                        optionText = { it.toKotlinOptional() ?: context!!.getString(R.string.null_away_status) },
                        onConfirm = { selected ->
                            presenter.notifyFilterChanged {
                                // The leading empty optional, labelled with the null_away_status
                                // string, lets the user select employees with no away status
                                // alongside named ones.
                                it.copy(awayStatusNames = selected.toKotlinOptionals())
                            }
                        }
                    )
                }
            ),

            DialogListItem(
                text = getString(R.string.filter_by_department),
                isEnabled = departments.isNotEmpty(),
                onClickListener = {
                    ShowDialog.withMultipleSelectionList(
                        context = context!!,
                        title = getString(R.string.departments),
                        items = departments,
                        checked = presenter.filter.departmentNames,
                        onConfirm = { selected ->
                            presenter.notifyFilterChanged {
                                it.copy(departmentNames = selected)
                            }
                        }
                    )
                }
            ),

            DialogListItem(
                text = getString(R.string.reset_filters),
                onClickListener = {
                    presenter.notifyFilterChanged {
                        // Clears only the away-status and department selections, so any other
                        // filter fields stay as they are.
                        it.copy(
                            awayStatusNames = emptyList(),
                            departmentNames = emptyList()
                        )
                    }
                }
            )
        )
    )
}
