// Stand-in for OutOfRoom's EntityManager: runs inserts, queries and statements with bound arguments.
package ro.andob.outofroom

import android.database.Cursor

class EntityManager(
    private val execute: (String, Array<Any?>) -> Unit,
    private val rawQuery: (String, Array<Any?>) -> Cursor,
    private val queryArgumentConverter: QueryArgumentConverter,
) {
    fun insert(insertOr: InsertOr, table: Table, columns: List<Column>, consumer: (InsertData) -> Unit) {
        val insertData = InsertData()
        consumer(insertData)
        execute("insert or ${insertOr.sql} into $table (${columns.joinToString()}) values (${questionMarks(columns)})",
            Array(columns.size) { insertData[columns[it]] })
    }

    fun <T> query(query: String, args: Array<out Any?> = emptyArray(), mapper: (QueryResult) -> T): List<T> {
        rawQuery(query, convert(args)).use { cursor ->
            val queryResult = QueryResult(cursor)
            val results = ArrayList<T>()
            while (cursor.moveToNext())
                results.add(mapper(queryResult))
            return results
        }
    }

    fun exec(sql: String, args: Array<out Any?> = emptyArray()) {
        execute(sql, convert(args))
    }

    private fun convert(args: Array<out Any?>) = Array(args.size) { queryArgumentConverter.convert(args[it]) }
}
