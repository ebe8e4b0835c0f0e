/*
 * Persists employees in one table and splits reads and deletes on the isPreviousEmployee flag.
 * Current employees have the flag stored as the integer form of false, and those who left have the
 * integer form of true. Inserts convert an Employee to column values with populateInsertData, and
 * every query maps rows back with parseQueryResult, both keyed by the shared DatabaseSchema. Only
 * getAllIncludingThoseWhoLeft ignores the flag. getAll, getById and deleteAllActiveEmployees keep
 * to current staff, and deleteAllEmployeesWhoLeft keeps to former staff.
 */
package ro.dradelin.agenda.dao

import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.InsertOr
import ro.andob.outofroom.QueryResult
import ro.andob.outofroom.toInt
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.utils.database.DatabaseSchema
import ro.dradelin.agenda.utils.database.getIntId
import ro.dradelin.agenda.utils.database.getTimestamp
import ro.dradelin.agenda.utils.database.putIntId
import ro.dradelin.agenda.utils.database.putTimestamp

class EmployeeDao(
  private val schema: DatabaseSchema,
  private val entityManager: EntityManager) {

  /**
   * Fills every column listed for the employee table. Replace is the default conflict mode unless
   * the caller passes another.
   */
  fun insert(employee: Employee, or: InsertOr = InsertOr.Replace) {
    entityManager.insert(
      insertOr = or,
      table = schema.employeeTable,
      columns = schema.employeeTable.columns) { insertData ->
      populateInsertData(insertData, employee)
    }
  }

  /**
   * Runs one single-row insert per employee, always with the default Replace mode. An empty list
   * does nothing.
   */
  fun insert(employees: List<Employee>) {
    for (employee in employees) {
      insert(employee)
    }
  }

  /**
   * Gets all employees stored in the DB, including those who left
   */
  fun getAllIncludingThoseWhoLeft(): List<Employee> {
    // No filter on the flag, so former employees appear alongside current ones.
    return entityManager.query(
      query = "select * from ${schema.employeeTable}",
      mapper = ::parseQueryResult)
  }

  /**
   * Gets all valid (active) employees stored in the DB
   */
  fun getAll(): List<Employee> {
    // Only rows whose flag equals the integer form of false are returned, so anyone who left is
    // excluded.
    return entityManager.query(
      query = """select * from ${schema.employeeTable}
                     where ${schema.employeeTable.isPreviousEmployee} = ${false.toInt()}""",
      mapper = ::parseQueryResult)
  }

  /**
   * Gets active employee by id
   */
  fun getById(id: IntId<Employee>): Employee? {
    // A row with this id whose flag marks a former employee yields null, the same as a missing id.
    // Callers who need former staff must use getAllIncludingThoseWhoLeft and search the list.
    return entityManager.query(
      query = """select * from ${schema.employeeTable}
                     where ${schema.employeeTable.id} = ?
                     and ${schema.employeeTable.isPreviousEmployee} = ${false.toInt()}""",
      args = arrayOf(id),
      mapper = ::parseQueryResult).firstOrNull()
  }

  fun deleteAllActiveEmployees() {
    // Rows for those who left survive this delete. Calling deleteAllEmployeesWhoLeft as well
    // empties the table.
    entityManager.exec("""delete from ${schema.employeeTable}
                                    where ${schema.employeeTable.isPreviousEmployee} = ${false.toInt()}""")
  }

  fun deleteAllEmployeesWhoLeft() {
    // Deletes only former employees; current staff keep their rows.
    entityManager.exec("""delete from ${schema.employeeTable}
                                    where ${schema.employeeTable.isPreviousEmployee} = ${true.toInt()}""")
  }

  /**
   * Null text columns are read back as empty strings. A row stored with a null phone number
   * returns "", and inserting that object again stores "" instead of null.
   */
  private fun parseQueryResult(queryResult: QueryResult): Employee {
    val result = Employee()
    result.id = queryResult.getIntId(schema.employeeTable.id)
    result.firstName = queryResult.getString(schema.employeeTable.firstName) ?: ""
    result.lastName = queryResult.getString(schema.employeeTable.lastName) ?: ""
    result.birthDate = queryResult.getTimestamp(schema.employeeTable.birthDate)
    result.phoneNumber = queryResult.getString(schema.employeeTable.phoneNumber) ?: ""
    result.mobilePhoneNumber = queryResult.getString(schema.employeeTable.mobilePhoneNumber) ?: ""
    result.personalMobilePhoneNumber = queryResult.getString(schema.employeeTable.personalMobilePhoneNumber) ?: ""
    result.emailAddress = queryResult.getString(schema.employeeTable.emailAddress) ?: ""
    result.depotId = queryResult.getIntId(schema.employeeTable.depotId)
    result.employmentDate = queryResult.getTimestamp(schema.employeeTable.employmentDate)
    result.resignationDate = queryResult.getTimestamp(schema.employeeTable.resignationDate)
    // Each boolean is read back from the stored integer form, the same form the flag filters in
    // the queries above compare against.
    result.isPreviousEmployee = queryResult.getBoolean(schema.employeeTable.isPreviousEmployee)
    result.departmentName = queryResult.getString(schema.employeeTable.departmentName) ?: ""
    result.functionName = queryResult.getString(schema.employeeTable.functionName) ?: ""
    result.isManager = queryResult.getBoolean(schema.employeeTable.isManager)
    result.directBossId = queryResult.getIntId(schema.employeeTable.directBossId)
    result.autoRegistrationNumber = queryResult.getString(schema.employeeTable.autoRegistrationNumber) ?: ""
    result.isAutoTrackedWithGPS = queryResult.getBoolean(schema.employeeTable.isAutoTrackedWithGPS)
    return result
  }

  /**
   * Each field written here must match one read in parseQueryResult. A column added to one helper
   * and not the other is lost on a round trip.
   */
  private fun populateInsertData(insertData: InsertData, employee: Employee) {
    insertData.putIntId(schema.employeeTable.id, employee.id)
    insertData.putString(schema.employeeTable.firstName, employee.firstName)
    insertData.putString(schema.employeeTable.lastName, employee.lastName)
    insertData.putTimestamp(schema.employeeTable.birthDate, employee.birthDate)
    insertData.putString(schema.employeeTable.phoneNumber, employee.phoneNumber)
    insertData.putString(schema.employeeTable.mobilePhoneNumber, employee.mobilePhoneNumber)
    insertData.putString(schema.employeeTable.personalMobilePhoneNumber, employee.personalMobilePhoneNumber)
    insertData.putString(schema.employeeTable.emailAddress, employee.emailAddress)
    insertData.putIntId(schema.employeeTable.depotId, employee.depotId)
    insertData.putTimestamp(schema.employeeTable.employmentDate, employee.employmentDate)
    insertData.putTimestamp(schema.employeeTable.resignationDate, employee.resignationDate)
    insertData.putBoolean(schema.employeeTable.isPreviousEmployee, employee.isPreviousEmployee)
    insertData.putString(schema.employeeTable.departmentName, employee.departmentName)
    insertData.putString(schema.employeeTable.functionName, employee.functionName)
    insertData.putBoolean(schema.employeeTable.isManager, employee.isManager)
    insertData.putIntId(schema.employeeTable.directBossId, employee.directBossId)
    insertData.putString(schema.employeeTable.autoRegistrationNumber, employee.autoRegistrationNumber)
    insertData.putBoolean(schema.employeeTable.isAutoTrackedWithGPS, employee.isAutoTrackedWithGPS)
  }
}
