/*
 * Gives the app one access point to its SQLite database. A single entity manager, built from
 * DatabaseSQLiteOpenHelper with a generated query argument converter, is shared by every DAO. Each
 * DAO accessor creates a new DAO on every call, passing the same schema object and entity manager.
 * executeTransaction groups DAO calls into one SQL transaction.
 */
package ro.dradelin.agenda.utils.database

import ro.andob.outofroom.latest_sqlite.EntityManagerBuilder
import ro.dradelin.agenda.dao.DMQTestDao
import ro.dradelin.agenda.dao.DepotDao
import ro.dradelin.agenda.dao.EmployeeAwayStatusDao
import ro.dradelin.agenda.dao.EmployeeDao
import ro.dradelin.agenda.dao.ImageToUploadDao
import ro.dradelin.agenda.dao.LoggedExceptionDao
import ro.dradelin.agenda.dao.PressureProfileDao

object AppDatabase
{
	//Entity manager is built when the object is first accessed
	private val entityManager = EntityManagerBuilder(DatabaseSQLiteOpenHelper)
		.queryArgumentConverter(QueryArgumentConverterGenerator.generate())
		.build()

	// Returns the DatabaseSchema object itself, so every DAO gets the same schema instance.
	private fun getSchema(): DatabaseSchema = DatabaseSchema

	//DAOs
	fun depotDao() = DepotDao(
		schema = getSchema(),
		entityManager = entityManager
	)

	fun dmqTestDao() = DMQTestDao(
		schema = getSchema(),
		entityManager = entityManager
	)

	fun employeeDao() = EmployeeDao(
		schema = getSchema(),
		entityManager = entityManager
	)

	fun employeeAwayStatusDao() = EmployeeAwayStatusDao(
		schema = getSchema(),
		entityManager = entityManager
	)

	fun imageToUploadDao() = ImageToUploadDao(
		schema = getSchema(),
		entityManager = entityManager
	)

	fun loggedExceptionDao() = LoggedExceptionDao(
		schema = getSchema(),
		entityManager = entityManager
	)

	fun pressureProfileDao() = PressureProfileDao(
		schema = getSchema(),
		entityManager = entityManager
	)

	//Transaction
	fun executeTransaction(block: () -> Unit) {
		// Commits only when block returns normally. Any Throwable triggers a rollback and is
		// rethrown, so callers still see the original error. Calling executeTransaction from
		// inside block would issue a second begin, which SQLite rejects.
		entityManager.exec("begin transaction")
		try {
			block()
			entityManager.exec("commit")
		}
		catch (exception: Throwable) {
			entityManager.exec("rollback")
			throw exception
		}
	}
}
