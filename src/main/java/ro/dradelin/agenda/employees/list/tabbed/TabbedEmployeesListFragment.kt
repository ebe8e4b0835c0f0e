/*
 * One tab page of the employee list, driven by TabbedEmployeesListPresenter. The adapter renders
 * DepotStickyHeader items as sticky headers and EmployeeWithAwayStatus items as
 * TabbedEmployeesListCellView rows. Search input is passed to the presenter as a filter change,
 * and a RefreshEmployeesListViewCommand event makes the presenter reload.
 */
package ro.dradelin.agenda.employees.list.tabbed

import android.os.Bundle
import android.view.View

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ro.garlanix.declarativeadapterkt.DeclarativeAdapter
import ro.garlanix.declarativeadapterkt.sticky_headers.DeclarativeAdapterWithStickyHeaders
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.databinding.FragmentTabbedEmployeesListBinding
import ro.dradelin.agenda.employees.list.DepotStickyHeader
import ro.dradelin.agenda.employees.list.DepotStickyHeaderView
import ro.dradelin.agenda.employees.list.EmployeeWithAwayStatus
import ro.dradelin.agenda.events.greenrobot.RefreshEmployeesListViewCommand
import ro.dradelin.agenda.utils.mvp.list.BaseListFragment

class TabbedEmployeesListFragment :
    BaseListFragment<Any, TabbedEmployeesListPresenter, DeclarativeAdapter>() {

    @AutoViewBinding
    lateinit var binding: FragmentTabbedEmployeesListBinding

    override fun layout() = R.layout.fragment_tabbed_employees_list

    /**
     * recyclerView is force-unwrapped, so the adapter must be provided only after the view holding
     * it exists.
     */
    override fun provideAdapter(): DeclarativeAdapter =
        DeclarativeAdapterWithStickyHeaders(recyclerView!!)
            .whenInstanceOf(DepotStickyHeader::class.java) { DepotStickyHeaderView(it) }
            .whenInstanceOf(EmployeeWithAwayStatus::class.java) { TabbedEmployeesListCellView(it) }

    override fun providePresenter() = TabbedEmployeesListPresenter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each term is copied into the current filter, replacing only its search field and keeping
        // the rest, such as the tab's country.
        binding.searchView.onSearchListener = { searchTerm ->
            presenter.notifyFilterChanged { it.copy(search = searchTerm) }
        }
    }

    /**
     * Every fragment instance that receives the command reloads, so all tabs refresh together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(command: RefreshEmployeesListViewCommand) {
        presenter.loadData()
    }
}
