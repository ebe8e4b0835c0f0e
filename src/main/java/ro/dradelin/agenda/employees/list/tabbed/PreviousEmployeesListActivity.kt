/*
 * Shows the employee list limited to previous employees by hosting TabbedEmployeesListFragment,
 * with the filter passed in its arguments bundle before the fragment is attached.
 */
package ro.dradelin.agenda.employees.list.tabbed

import android.os.Bundle
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.databinding.ActivityPreviousEmployeesListBinding
import ro.dradelin.agenda.model.EmployeeFilter
import ro.dradelin.agenda.utils.mvp.BaseActivity
import ro.dradelin.agenda.utils.mvp.setInitialFilter

class PreviousEmployeesListActivity : BaseActivity.WithoutPresenter() {

    @AutoViewBinding
    lateinit var binding: ActivityPreviousEmployeesListBinding
    override fun layout() = R.layout.activity_previous_employees_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = TabbedEmployeesListFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.setInitialFilter(EmployeeFilter(isPreviousEmployee = true))
            }
        }

        // Runs on every onCreate, including recreation, so a fresh fragment replaces any restored
        // one; commitAllowingStateLoss lets the commit go ahead even after state was saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
    }
}
