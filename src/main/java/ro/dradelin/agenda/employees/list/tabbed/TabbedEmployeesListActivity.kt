/*
 * Shows the employee list as a pager with four country tabs and wires the toolbar around it. The
 * toolbar gets a title carrying the app version, a refresh action, a hamburger menu and a filter
 * action. It also has a pair of sync-status indicators whose visibility follows
 * SyncService.wasLastSyncSuccessful. Creating the activity greets the user, triggers birthday
 * notifications and starts a sync. When a sync stops, the subscriber may show the error and then
 * invalidates the options menu, so the menu-created listener runs again and the indicators match
 * the new result.
 */
package ro.dradelin.agenda.employees.list.tabbed

import android.os.Bundle

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ro.dradelin.agenda.BuildConfig
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.api.NoInternetConnectionException
import ro.dradelin.agenda.databinding.ActivityTabbedEmployeesListBinding
import ro.dradelin.agenda.events.greenrobot.OnSyncServiceStopedEvent
import ro.dradelin.agenda.notifications.BirthdayNotificationManager
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.utils.mvp.tabbed.BaseTabbedListContainerActivity
import ro.dradelin.agenda.utils.mvp.tabbed.EnumPagerAdapter
import ro.dradelin.agenda.utils.permissions.errors.PermissionSetupErrorsActivity

class TabbedEmployeesListActivity :
    BaseTabbedListContainerActivity.WithoutPresenter<TabbedEmployeesListPagerTab>() {

    @AutoViewBinding
    lateinit var binding: ActivityTabbedEmployeesListBinding

    /**
     * The tab order given here is the order of the pager pages, and the filter action below relies
     * on it through tabAtIndex.
     */
    override fun provideAdapter() = EnumPagerAdapter(this, listOf(
        TabbedEmployeesListPagerTab.AllCountries,
        TabbedEmployeesListPagerTab.Romania,
        TabbedEmployeesListPagerTab.Bulgaria,
        TabbedEmployeesListPagerTab.Moldova)
    )

    override fun layout() = R.layout.activity_tabbed_employees_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title is a formatted string resource filled with the version name from BuildConfig.
        toolbar!!.setTitle(getString(R.string.mysmartcontacts_x, BuildConfig.VERSION_NAME))
        toolbar!!.set(R.id.refreshButton) {
				SyncService.start()
            }
        // This runs whenever the menu is built, so exactly one of the two indicators is visible.
        // It runs again after invalidateOptionsMenu in the sync-stopped handler.
        toolbar!!.setOnMenuCreatedListener {
                it.findItem(R.id.lastSyncWasSuccessfulIndicator)?.apply {
                    isVisible = SyncService.wasLastSyncSuccessful()
                }
                it.findItem(R.id.lastSyncWasNotSuccessfulIndicator)?.apply {
                    isVisible = !SyncService.wasLastSyncSuccessful()
                }
            }
        toolbar!!.setOnHamburgerMenuClickedListener {
                MainBottomSheetMenu.show(this)
            }
        toolbar!!.set(R.id.filterButton) {
                // opens the filters dialog for the fragment of the currently selected tab
                val fragment = (binding.viewPager.adapter as EnumPagerAdapter<TabbedEmployeesListPagerTab>).let {
                    it.get(
                        it.tabAtIndex(binding.viewPager.currentItem)
                    )
                } as TabbedEmployeesListFragment
                fragment.showFiltersDialog()
            }

        showToast(getString(R.string.welcome_message, LoggedInUser.getOrThrow().fullName))
        BirthdayNotificationManager.showBirthdayNotificationsIfNeeded()
		// A sync is started on every onCreate, including when the activity is recreated.
		SyncService.start()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so permission problems fixed or caused outside the app are
        // rechecked on return.
        PermissionSetupErrorsActivity.showIfNeeded(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncServiceStoped(event: OnSyncServiceStopedEvent) {
        // A toast appears only for a failed sync with a non-null error that
        // NoInternetConnectionException.equals does not match, so offline failures stay silent.
        if (!event.wasDataSuccessfullySynced() && event.error != null && !NoInternetConnectionException.equals(event.error)) {
            showToast(event.error.message)
        }
        // This is called whatever the outcome, so the success and failure indicators are rebuilt
        // after each sync.
        invalidateOptionsMenu()
    }

}
