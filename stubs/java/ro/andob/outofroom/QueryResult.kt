// Stand-in for OutOfRoom's QueryResult: reads the current row of a cursor by column.
package ro.andob.outofroom

import android.database.Cursor

class QueryResult(private val cursor: Cursor) {
    private fun indexOf(column: Column): Int? =
        cursor.getColumnIndexOrThrow(column.name).takeUnless { cursor.isNull(it) }

    fun getString(column: Column): String? = indexOf(column)?.let(cursor::getString)

    fun getInt(column: Column): Int? = indexOf(column)?.let(cursor::getInt)

    fun getLong(column: Column): Long? = indexOf(column)?.let(cursor::getLong)

    fun getBoolean(column: Column): Boolean = (getInt(column) ?: 0) != 0
}
