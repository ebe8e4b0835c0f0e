/*
 * Opens the app's single SQLite database at version 100 and builds every table, then every index,
 * from DatabaseSchema when the file is first created. Connections use write-ahead logging with
 * foreign key checks off, and a detected corrupt file throws an Error.
 */
package ro.dradelin.agenda.utils.database

import io.requery.android.database.sqlite.SQLiteDatabase
import io.requery.android.database.sqlite.SQLiteOpenHelper
import ro.dradelin.agenda.App
import ro.dradelin.agenda.BuildConfig

///not good to inherit an object but works
object DatabaseSQLiteOpenHelper : SQLiteOpenHelper(
    App.context,
    BuildConfig.DATABASE_FILE_NAME,
    null,
    100,
    { throw Error("DETECTED A CORRUPT DATABASE FILE") }) {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseSchema.tables.forEach { table->
            db.execSQL(table.toCreateTableSQL())
        }

        // Indices are created after all tables exist, so an index can refer to any table.
        DatabaseSchema.indices.forEach { index->
            db.execSQL(index.toCreateIndexSQL())
        }
    }

    override fun onUpgrade(db:SQLiteDatabase, oldVersion:Int, newVersion:Int) {
    }

    override fun onConfigure(db:SQLiteDatabase) {
        super.onConfigure(db)

        db.enableWriteAheadLogging()
        // Foreign key checks are off, and no table in DatabaseSchema declares a foreign key.
        db.setForeignKeyConstraintsEnabled(false)
    }

    fun closeWithTransaction(more:()->Unit) {
        // The close and the callback both run under this object's lock, so another block
        // synchronized on the helper cannot run between them.
        synchronized(this, {
            super.close()
            more.invoke()
        })
    }
}
