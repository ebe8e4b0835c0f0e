/*
 * Keeps a single hard-reset flag in its own private SharedPreferences file. shouldHardReset
 * reports true until onHardResetCompleted stores false, and clear() removes the flag so it reports
 * true again.
 */
package ro.dradelin.agenda.utils.preferences

import android.content.Context
import ro.dradelin.agenda.App

object HardResetStore {
	private const val HARD_RESET_STORE = "hard_reset_store"
	private const val KEY = "ecc80321-add1-413f-b7c6-e636eadc92bb"

	fun shouldHardReset(): Boolean {
		val sharedPreferences = App.context.getSharedPreferences(HARD_RESET_STORE, Context.MODE_PRIVATE)
		return sharedPreferences.getBoolean(KEY, true)
	}

	fun onHardResetCompleted() {
		val sharedPreferences = App.context.getSharedPreferences(HARD_RESET_STORE, Context.MODE_PRIVATE)
		// commit() writes synchronously, so the flag is saved before this returns.
		sharedPreferences.edit().putBoolean(KEY, false).commit()
	}

	fun clear() {
		val sharedPreferences = App.context.getSharedPreferences(HARD_RESET_STORE, Context.MODE_PRIVATE)
		sharedPreferences.edit().clear().commit()
	}
}
