/*
 * Builds and shows the main bottom sheet for the tabbed employee list: a header with the logged-in
 * user's name and department/function, and five actions ordered by the saved preference. Contact
 * sync asks for confirmation before it runs, and logout waits for the sync service first; both
 * show the activity presenter's loading view while they work.
 */
package ro.dradelin.agenda.employees.list.tabbed

import android.content.Context
import java.util.Comparator
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.sync.phone_agenda.PhoneAgendaSynchronizer
import ro.dradelin.agenda.user.LoggedInUser
import ro.dradelin.agenda.user.logout.LogoutHandler
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.agenda.utils.dialogs.DialogListItem
import ro.dradelin.agenda.utils.dialogs.ShowDialog
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger
import ro.dradelin.agenda.utils.view_utils.showAllOptions
import ro.dradelin.internal_social_media.InternalSocialMediaUI

object MainBottomSheetMenu {

    /**
     * The logged-in user is read twice via getOrThrow, so this must only be called while a user is
     * logged in. The previous-employees entry is always built but gets isVisible false unless the
     * user has that right.
     */
    fun show(context: TabbedEmployeesListActivity) {
        ShowDialog.withBottomSheet(context,
            title = LoggedInUser.getOrThrow().fullName,
            subtitle = with(LoggedInUser.getOrThrow()) { "$departmentName / $functionName" },
            items = listOf(
                DialogListItem(
                    context.getString(R.string.sync_app_contacts_to_phone_agenda),
                    R.drawable.ic_save_grey_24dp
                ) {
                    onSyncAppContactsToPhoneAgendaButtonClicked(context)
                },
                DialogListItem(
                    context.getString(R.string.previous_employees),
                    R.drawable.ic_previous_employees_grey_24dp,
                    isVisible = LoggedInUser.hasRight(Right.ToViewPreviousEmployees)
                ) {
                    ActivityRouter.startPreviousEmployeesListActivity(context)
                },
                DialogListItem(
                    context.getString(R.string.my_one_hundred_euro_picture_slash_i_want_to_save_lives),
                    R.drawable.ic_giftcard_grey_24dp
                ) {
                    InternalSocialMediaUI.showAllOptions(context)
                },
                DialogListItem(
                    context.getString(R.string.settings),
                    R.drawable.ic_settings_grey_24dp
                ) {
                    ActivityRouter.startSettingsActivity(context)
                },
                DialogListItem(context.getString(R.string.logout), R.drawable.ic_logout_grey_24dp) {
                    onLogoutButtonClicked(context)
                }
            ).sorted()
        )
    }

    private fun onSyncAppContactsToPhoneAgendaButtonClicked(context: TabbedEmployeesListActivity) {
        // Nothing is synced until the user confirms in the two-button dialog. On confirm the sync
        // runs asynchronously, a toast reports success, and any error is only logged.
        ShowDialog.withTwoButtons(context,
            title = context.getString(R.string.attention),
            desc = context.getString(R.string.contacts_will_be_synced_to_phone_agenda),
            onPositiveButtonClicked = {
                PhoneAgendaSynchronizer.syncContactsAsync()
                    .withLoadingViewHandler(context.presenter.loadingViewHandler)
                    .onSuccess {
                        context.showToast(
                            context.getString(R.string.contacts_were_synced_to_phone_agenda)
                        )
                    }
                    .onError { t -> ExceptionLogger.log(t) }
            }
        )
    }

    private fun onLogoutButtonClicked(context: TabbedEmployeesListActivity) {
        // Logout runs only after the sync service's pending work completes successfully, with the
        // loading view shown while waiting.
        SyncService.awaitAsFuture()
            .withLoadingViewHandler(context.presenter.loadingViewHandler)
            .onSuccess { LogoutHandler.logout() }
    }

    /**
     * The ordering is read from App.preferences on each call, so a changed preference applies the
     * next time the sheet opens.
     */
    private fun List<DialogListItem>.sorted(): List<DialogListItem> =
        sortedWith(App.preferences.mainBottomSheetMenuOrdering.toComparator())


    // region Preferences

    enum class Ordering(val id: Int) {
        Default(1),
        Alphabetical(2);

        fun toComparator(): Comparator<DialogListItem> {
            return when (this) {
                // Every item maps to the same key 0 and sortedWith is stable, so the order
                // declared in show is kept.
                Default -> Comparator.comparing { 0 }
                // Items are compared by their toString() text, so the order follows whatever
                // DialogListItem.toString returns.
                Alphabetical -> Comparator.comparing { it.toString() }
            }
        }

        // Uses the application context so that code which only calls toString still gets the
        // constant's localized label.
        override fun toString(): String {
            return toString(App.context)
        }

        fun toString(context: Context): String {
            return when (this) {
                Default -> context.getString(R.string.main_bottom_sheet_menu_ordering_default)
                Alphabetical -> context.getString(R.string.main_bottom_sheet_menu_ordering_alphabetical)
            }
        }
    }

    // endregion Preferences
}
