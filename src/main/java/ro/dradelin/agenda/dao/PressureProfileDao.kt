/*
 * Saves, looks up and clears pressure profiles, one row per profile holding three team roles, two
 * descriptions and a creation time. Inserts default to replacing a row with the same key, and the
 * list overload sends each profile through that same path. Lookups by employee return the first
 * matching row that has a real creation time, skipping rows whose createdAt is Timestamp.nil.
 * Reads and writes map the same eight columns through parseQueryResult and populateInsertData.
 */
package ro.dradelin.agenda.dao

import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.InsertOr
import ro.andob.outofroom.QueryResult
import ro.dradelin.agenda.model.Employee
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.PressureProfile
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.utils.database.DatabaseSchema
import ro.dradelin.agenda.utils.database.getIntId
import ro.dradelin.agenda.utils.database.getTeamRole
import ro.dradelin.agenda.utils.database.getTimestamp
import ro.dradelin.agenda.utils.database.putIntId
import ro.dradelin.agenda.utils.database.putTeamRole
import ro.dradelin.agenda.utils.database.putTimestamp

class PressureProfileDao(
    private val schema: DatabaseSchema,
    private val entityManager: EntityManager)
{
    /**
     * The or argument lets a caller choose how a key clash is handled; leaving it out replaces the
     * existing row.
     */
    fun insert(
        pressureProfile: PressureProfile,
        or: InsertOr = InsertOr.Replace)
    {
        entityManager.insert(
            or,
            schema.pressureProfilesTable,
            schema.pressureProfilesTable.columns
        ) { insertData -> populateInsertData(insertData, pressureProfile) }
    }

    /**
     * Each profile is inserted on its own with the default Replace mode, so when two profiles in
     * the list share a key, the later one is the one kept.
     */
    fun insert(pressureProfiles: List<PressureProfile>)
    {
        for (profile in pressureProfiles)
        {
            insert(profile)
        }
    }

    /**
     * Takes the first row, in query result order, whose createdAt is not Timestamp.nil; if the
     * rows come back as one with nil and then one with a real time, the second is returned, and
     * null comes back when there are no rows or all have nil.
     */
    fun getByEmployeeId(employeeId: IntId<Employee>): PressureProfile?
    {
        return entityManager.query(
            """select * from ${schema.pressureProfilesTable}
                     where ${schema.pressureProfilesTable.employeeId} = ?""",
            arrayOf(employeeId),
            ::parseQueryResult)
            .firstOrNull { it.createdAt != Timestamp.nil }
    }

    fun deleteAll()
    {
        entityManager.exec("delete from ${schema.pressureProfilesTable}")
    }

    /**
     * Unlike the other mappers here, id and employeeId are read without !!, so a null column
     * leaves them null instead of throwing, while null descriptions become empty strings.
     */
    private fun parseQueryResult(queryResult: QueryResult): PressureProfile
    {
        return PressureProfile().apply {
            id = queryResult.getIntId(
                schema.pressureProfilesTable.id)

            employeeId = queryResult.getIntId(
                schema.pressureProfilesTable.employeeId)

            primaryTeamRole = queryResult.getTeamRole(
                schema.pressureProfilesTable.primaryTeamRole)

            secondaryTeamRole = queryResult.getTeamRole(
                schema.pressureProfilesTable.secondaryTeamRole)

            ternaryTeamRole = queryResult.getTeamRole(
                schema.pressureProfilesTable.ternaryTeamRole)

            shortDescription = queryResult.getString(
                schema.pressureProfilesTable.shortDescription) ?: ""

            longDescription = queryResult.getString(
                schema.pressureProfilesTable.longDescription) ?: ""

            createdAt = queryResult.getTimestamp(
                schema.pressureProfilesTable.createdAt)
        }
    }

    private fun populateInsertData(insertData: InsertData, pressureProfile: PressureProfile)
    {
        insertData.putIntId(
            schema.pressureProfilesTable.id,
            pressureProfile.id)

        insertData.putIntId(
            schema.pressureProfilesTable.employeeId,
            pressureProfile.employeeId)

        insertData.putTeamRole(
            schema.pressureProfilesTable.primaryTeamRole,
            pressureProfile.primaryTeamRole)

        insertData.putTeamRole(
            schema.pressureProfilesTable.secondaryTeamRole,
            pressureProfile.secondaryTeamRole)

        insertData.putTeamRole(
            schema.pressureProfilesTable.ternaryTeamRole,
            pressureProfile.ternaryTeamRole)

        insertData.putString(
            schema.pressureProfilesTable.shortDescription,
            pressureProfile.shortDescription)

        insertData.putString(
            schema.pressureProfilesTable.longDescription,
            pressureProfile.longDescription)

        insertData.putTimestamp(
            schema.pressureProfilesTable.createdAt,
            pressureProfile.createdAt)
    }
}
