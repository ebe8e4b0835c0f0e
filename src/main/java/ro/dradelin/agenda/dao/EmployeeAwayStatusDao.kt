/*
 * Stores and reads employee away statuses in one table through the EntityManager.
 * populateInsertData turns an EmployeeAwayStatus into a row on the way in, and parseQueryResult
 * turns a row back into one on the way out. Both helpers take their column names from the shared
 * DatabaseSchema, so they must list the same columns or a round trip loses a field. Lookups return
 * either every row or the highest-id row for one employee.
 */
package ro.dradelin.agenda.dao

import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.InsertOr
import ro.andob.outofroom.QueryResult
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.EmployeeAwayStatus
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.utils.database.DatabaseSchema
import ro.dradelin.agenda.utils.database.getEmployeeAwayStatusColor
import ro.dradelin.agenda.utils.database.getIntId
import ro.dradelin.agenda.utils.database.getTimestamp
import ro.dradelin.agenda.utils.database.putEmployeeAwayStatusColor
import ro.dradelin.agenda.utils.database.putIntId
import ro.dradelin.agenda.utils.database.putTimestamp

class EmployeeAwayStatusDao(
  private val schema: DatabaseSchema,
  private val entityManager: EntityManager) {

  /**
   * Writes every column in the table's column list. The conflict mode defaults to Replace, and
   * callers can pass another InsertOr value.
   */
  fun insert(awayStatus: EmployeeAwayStatus, or: InsertOr = InsertOr.Replace) {
    entityManager.insert(
      insertOr = or,
      table = schema.employeeAwayStatusTable,
      columns = schema.employeeAwayStatusTable.columns) { insertData ->
      populateInsertData(insertData, awayStatus)
    }
  }

  /**
   * Each status goes through the single-row insert with its default Replace mode, one call per
   * element. An empty list writes nothing.
   */
  fun insert(awayStatuses: List<EmployeeAwayStatus>) {
    for (status in awayStatuses) {
      insert(status)
    }
  }

  /**
   * Gets latest away status for specified employee
   */
  fun getByEmployeeId(employeeId: IntId<Employee>): EmployeeAwayStatus? {
    // The latest status is chosen by id, not by start time. With rows of ids 3 and 7 for the same
    // employee, the descending order puts 7 first and that row is returned; no matching rows gives
    // null. All matching rows are mapped before the first one is taken.
    return entityManager.query(
      query = """select * from ${schema.employeeAwayStatusTable}
                     where ${schema.employeeAwayStatusTable.employeeId} = ?
                     order by ${schema.employeeAwayStatusTable.id} desc""",
      args = arrayOf(employeeId),
      mapper = ::parseQueryResult).firstOrNull()
  }

  fun getAll(): List<EmployeeAwayStatus> {
    return entityManager.query(
      query = "select * from ${schema.employeeAwayStatusTable}",
      mapper = ::parseQueryResult)
  }

  fun deleteAll() {
    // Removes every row, for all employees.
    entityManager.exec("delete from ${schema.employeeAwayStatusTable}")
  }

  /**
   * Null text columns become empty strings, so a stored null name or abbreviation comes back as
   * "".
   */
  private fun parseQueryResult(queryResult: QueryResult): EmployeeAwayStatus {
    val result = EmployeeAwayStatus()
    result.id = queryResult.getIntId(schema.employeeAwayStatusTable.id)
    result.employeeId = queryResult.getIntId(schema.employeeAwayStatusTable.employeeId)
    result.name = queryResult.getString(schema.employeeAwayStatusTable.name) ?: ""
    result.abbreviation = queryResult.getString(schema.employeeAwayStatusTable.abbreviation) ?: ""
    result.color = queryResult.getEmployeeAwayStatusColor(schema.employeeAwayStatusTable.color)
    result.startDateTime = queryResult.getTimestamp(schema.employeeAwayStatusTable.startDateTime)
    result.endDateTime = queryResult.getTimestamp(schema.employeeAwayStatusTable.endDateTime)
    return result
  }

  private fun populateInsertData(insertData: InsertData, awayStatus: EmployeeAwayStatus) {
    insertData.putIntId(schema.employeeAwayStatusTable.id, awayStatus.id)
    insertData.putIntId(schema.employeeAwayStatusTable.employeeId, awayStatus.employeeId)
    insertData.putString(schema.employeeAwayStatusTable.name, awayStatus.name)
    insertData.putString(schema.employeeAwayStatusTable.abbreviation, awayStatus.abbreviation)
    insertData.putEmployeeAwayStatusColor(schema.employeeAwayStatusTable.color, awayStatus.color)
    insertData.putTimestamp(schema.employeeAwayStatusTable.startDateTime, awayStatus.startDateTime)
    insertData.putTimestamp(schema.employeeAwayStatusTable.endDateTime, awayStatus.endDateTime)
  }
}
