/*
 * Keeps a table of logged exceptions that can be read back and removed in batches. Rows are read
 * with getWithLimit and can then be removed either by the exact list that was read, through
 * deleteAll, or by another limited subquery, through deleteWithLimit. Inserts and reads convert
 * rows through the paired private mappers at the bottom.
 */
package ro.dradelin.agenda.dao

import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.InsertOr
import ro.andob.outofroom.QueryResult
import ro.andob.outofroom.questionMarks
import ro.dradelin.agenda.model.LoggedException
import ro.dradelin.agenda.utils.database.DatabaseSchema
import ro.dradelin.agenda.utils.database.getIntId
import ro.dradelin.agenda.utils.database.getTimestamp
import ro.dradelin.agenda.utils.database.putTimestamp

class LoggedExceptionDao(
    private val schema: DatabaseSchema,
    private val entityManager: EntityManager)
{
    /**
     * The limit is written into the SQL text itself rather than bound as a parameter.
     */
    fun getWithLimit(limit: Int): List<LoggedException>
    {
        return entityManager.query(
            "select * from ${schema.loggedExceptionTable} limit $limit"
        )
        { queryResult -> parseQueryResult(queryResult) }
    }

    /**
     * Deletes up to limit rows, chosen by the inner select, in a single statement.
     */
    fun deleteWithLimit(limit: Int)
    {
        entityManager.exec("""
            delete from ${schema.loggedExceptionTable}
            where ${schema.loggedExceptionTable.id} in
            (
                select ${schema.loggedExceptionTable.id} 
                from ${schema.loggedExceptionTable}
                limit $limit
            )
        """)
    }

    /**
     * Binds one placeholder per id, so for three exceptions the in list gets three markers with
     * the three ids as arguments, and only rows with those exact ids are removed.
     */
    fun deleteAll(exceptions: List<LoggedException>)
    {
        val ids = exceptions.map { exception -> exception.id }
        entityManager.exec("""delete from ${schema.loggedExceptionTable}
                     where ${schema.loggedExceptionTable.id} in (${questionMarks(ids.size)})""",
            ids.toTypedArray())
    }

    /**
     * The id column is left out of the inserted columns, so the stored row takes its id from the
     * table, and populateInsertData writes only the other three columns to match.
     */
    fun insert(ex: LoggedException)
    {
        entityManager.insert(
            InsertOr.Replace,
            schema.loggedExceptionTable,
            schema.loggedExceptionTable.columns -
                schema.loggedExceptionTable.id
        ) { insertData -> populateInsertData(insertData, ex) }
    }

    private fun parseQueryResult(queryResult: QueryResult): LoggedException
    {
        return LoggedException().apply {
            id = queryResult.getIntId(schema.loggedExceptionTable.id)!!
            createdAt = queryResult.getTimestamp(schema.loggedExceptionTable.createdAt)
            message = queryResult.getString(schema.loggedExceptionTable.message) ?: ""
            stackTrace = queryResult.getString(schema.loggedExceptionTable.stackTrace) ?: ""
        }
    }

    private fun populateInsertData(insertData: InsertData, ex: LoggedException)
    {
        insertData.putTimestamp(
            schema.loggedExceptionTable.createdAt,
            ex.createdAt)

        insertData.putString(
            schema.loggedExceptionTable.message,
            ex.message)

        insertData.putString(
            schema.loggedExceptionTable.stackTrace,
            ex.stackTrace)
    }
}
