/*
 * Holds persisted app settings in a Kotpref model: the username, the signed-in employee, rights,
 * the last birthday-check time and the bottom-sheet ordering, the object-typed ones stored as Gson
 * JSON, while the authorization value is routed to UserAuthorizationStore.
 */
package ro.dradelin.agenda.utils.preferences

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonNullablePref
import com.chibatching.kotpref.gsonpref.gsonPref
import ro.dradelin.agenda.employees.list.tabbed.MainBottomSheetMenu
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.Right
import ro.dradelin.agenda.model.Timestamp

object AppPreferences : KotprefModel() {

	var username by nullableStringPref()

	var loggedInUser by gsonNullablePref<Employee>()

	var rights by gsonPref<List<Right>>(emptyList())

	/**
	 * Timestamp.nil is what reads return until a check time has been saved.
	 */
	var lastTimestampBirthdaysWereChecked by gsonPref<Timestamp>(Timestamp.nil)

	var mainBottomSheetMenuOrdering by gsonPref<MainBottomSheetMenu.Ordering>(
		MainBottomSheetMenu.Ordering.Default
	)

	/**
	 * Not stored by this model; reads and writes go through UserAuthorizationStore, which encrypts
	 * the value.
	 */
	var authorization: String?
		get() = UserAuthorizationStore.get()
		set(value) {
			UserAuthorizationStore.set(value)
		}

	/**
	 * Makes each property write commit synchronously.
	 */
	override val commitAllPropertiesByDefault: Boolean
		get() = true
}
