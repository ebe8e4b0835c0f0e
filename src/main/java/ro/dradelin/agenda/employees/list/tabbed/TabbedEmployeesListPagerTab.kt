/*
 * Lists the pager tabs, giving each a localized label and a new TabbedEmployeesListFragment. Each
 * fragment gets an initial EmployeeFilter stored in its arguments, carrying the tab's country.
 */
package ro.dradelin.agenda.employees.list.tabbed

import android.content.Context
import android.os.Bundle

import ro.dradelin.agenda.R
import ro.dradelin.agenda.model.Country
import ro.dradelin.agenda.model.EmployeeFilter
import ro.dradelin.agenda.utils.mvp.setInitialFilter
import ro.dradelin.agenda.utils.mvp.tabbed.EnumPagerAdapterTab

enum class TabbedEmployeesListPagerTab : EnumPagerAdapterTab {

    AllCountries,
    Romania,
    Bulgaria,
    Moldova;

    override fun toString(context: Context): String =
        when (this) {
            AllCountries -> context.getString(R.string.all_countries)
            Romania -> context.getString(R.string.romania)
            Bulgaria -> context.getString(R.string.bulgaria)
            Moldova -> context.getString(R.string.moldova)
        }

    override fun toFragment(context: Context) =
        TabbedEmployeesListFragment().also {
            it.arguments = Bundle().apply {
                // The country comes from toCountry, so AllCountries builds a filter with a null
                // country.
                setInitialFilter(EmployeeFilter(country = toCountry()))
            }
        }

    /**
     * This mapping must cover every entry, because when is used as an expression without else.
     */
    private fun toCountry() =
        when (this) {
            AllCountries -> null
            Romania -> Country.Romania
            Bulgaria -> Country.Bulgaria
            Moldova -> Country.Moldova
        }
}
