// Stand-in for OutOfRoom's EntityManagerBuilder: an EntityManager over the open helper's writable database, fetched per call.
package ro.andob.outofroom.latest_sqlite

import io.requery.android.database.sqlite.SQLiteOpenHelper
import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.QueryArgumentConverter

class EntityManagerBuilder(private val openHelper: SQLiteOpenHelper) {
    private var queryArgumentConverter = QueryArgumentConverter { it }

    fun queryArgumentConverter(converter: QueryArgumentConverter) = apply { queryArgumentConverter = converter }

    fun build() = EntityManager(
        execute = { sql, args -> openHelper.writableDatabase.execSQL(sql, args) },
        rawQuery = { sql, args -> openHelper.writableDatabase.rawQuery(sql, args) },
        queryArgumentConverter = queryArgumentConverter,
    )
}
