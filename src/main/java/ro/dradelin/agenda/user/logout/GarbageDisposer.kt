/*
 * Wipes local data while closeWithTransaction has the database closed: each file in the database
 * directory whose name starts with the database file name is deleted, then the hard-reset store
 * and preferences are cleared.
 */
package ro.dradelin.agenda.user.logout

import ro.dradelin.agenda.App
import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.utils.database.DatabaseSQLiteOpenHelper
import ro.dradelin.agenda.utils.preferences.HardResetStore

object GarbageDisposer {
    fun deleteAllFiles() {
        DatabaseSQLiteOpenHelper.closeWithTransaction {
            // The menu ordering is read before the clear and written back afterwards, so it
            // survives the wipe.
            val mainBottomSheetMenuOrdering = App.preferences.mainBottomSheetMenuOrdering
            App
                    .context
                    .getDatabasePath(BuildConfig.DATABASE_FILE_NAME)
                    .parentFile
                    ?.listFiles()
                    ?.filter { it.name.startsWith(BuildConfig.DATABASE_FILE_NAME) }
                    ?.forEach { it.delete() }
            HardResetStore.clear()
            App.preferences.clear()
            App.preferences.authorization = null
            App.preferences.rights = emptyList()
            App.preferences.mainBottomSheetMenuOrdering = mainBottomSheetMenuOrdering
        }
    }
}
