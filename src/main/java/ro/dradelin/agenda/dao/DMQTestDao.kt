/*
 * Stores and reads DMQTest records in the schema's dmqTestTable through an EntityManager. Inserts
 * map each DMQTest field to a column in populateInsertData, and queries map rows back in
 * parseQueryResult, so the two must cover the same columns when one is added. Steps, file ids and
 * timestamps go through dedicated put and get helpers instead of plain column calls. The list
 * insert runs one insert per item, and reads return the newest test of an employee by creation
 * time.
 */
package ro.dradelin.agenda.dao

import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.InsertOr
import ro.andob.outofroom.QueryResult
import ro.dradelin.agenda.model.DMQTest
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.utils.database.DatabaseSchema
import ro.dradelin.agenda.utils.database.getDMQTestSteps
import ro.dradelin.agenda.utils.database.getIntId
import ro.dradelin.agenda.utils.database.getIntIds
import ro.dradelin.agenda.utils.database.getTimestamp
import ro.dradelin.agenda.utils.database.putDMQTestSteps
import ro.dradelin.agenda.utils.database.putIntId
import ro.dradelin.agenda.utils.database.putIntIds
import ro.dradelin.agenda.utils.database.putTimestamp

class DMQTestDao internal constructor(
    private val schema: DatabaseSchema,
    private val entityManager: EntityManager,
){
    /**
     * The conflict rule defaults to InsertOr.Replace and is handed straight to the entity manager.
     */
    fun insert(dmqTest: DMQTest, or: InsertOr = InsertOr.Replace) {
        entityManager.insert(or, schema.dmqTestTable, schema.dmqTestTable.columns) {
            populateInsertData(it, dmqTest)
        }
    }

    fun insert(dmqTests: List<DMQTest>) {
        // Each item is a separate insert with the default rule; an empty list inserts nothing.
        for(dmqTest in dmqTests) insert(dmqTest)
    }

    fun getLatestByEmployeeId(employeeId: IntId<Employee>) : DMQTest? {
        // Rows are sorted newest first by createdAt and only the first is kept, so null means the
        // employee has no tests; rows with equal createdAt come in no set order.
        return entityManager.query("""select * from ${schema.dmqTestTable}
                     where ${schema.dmqTestTable.employeeId} = ?
                     order by ${schema.dmqTestTable.createdAt} desc""", arrayOf(employeeId), ::parseQueryResult).firstOrNull()
    }

    fun deleteAll() {
        // Removes every row of the table, with no filter.
        entityManager.exec("delete from ${schema.dmqTestTable}")
    }

    /**
     * Builds a fresh DMQTest per row, reading the same columns that populateInsertData writes.
     */
    private fun parseQueryResult(queryResult: QueryResult) = DMQTest().also { dmqTest ->
        dmqTest.id = queryResult.getIntId(schema.dmqTestTable.id)
        dmqTest.employeeId = queryResult.getIntId(schema.dmqTestTable.employeeId)
        dmqTest.steps = queryResult.getDMQTestSteps(schema.dmqTestTable.steps)
        dmqTest.fileIds = queryResult.getIntIds(schema.dmqTestTable.fileIds)
        dmqTest.createdAt = queryResult.getTimestamp(schema.dmqTestTable.createdAt)
    }

    private fun populateInsertData(insertData: InsertData, dmqTest: DMQTest) {
        insertData.putIntId(schema.dmqTestTable.id, dmqTest.id)
        insertData.putIntId(schema.dmqTestTable.employeeId, dmqTest.employeeId)
        insertData.putDMQTestSteps(schema.dmqTestTable.steps, dmqTest.steps)
        insertData.putIntIds(schema.dmqTestTable.fileIds, dmqTest.fileIds)
        insertData.putTimestamp(schema.dmqTestTable.createdAt, dmqTest.createdAt)
    }
}
