/*
 * Stores and reads Depot records in the schema's depotTable through an EntityManager. Inserts map
 * fields to columns in populateInsertData, and every query maps rows back through
 * parseQueryResult, so both must change together when a column is added. Lookups cover all depots,
 * one country, a list of ids, or a single nullable id. Values are bound through placeholders
 * rather than written into the SQL text; only table and column names are interpolated.
 */
package ro.dradelin.agenda.dao

import ro.andob.outofroom.EntityManager
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.InsertOr
import ro.andob.outofroom.QueryResult
import ro.andob.outofroom.questionMarks
import ro.dradelin.agenda.model.Country
import ro.dradelin.agenda.model.Depot
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.utils.database.DatabaseSchema
import ro.dradelin.agenda.utils.database.getCountry
import ro.dradelin.agenda.utils.database.getIntId
import ro.dradelin.agenda.utils.database.putCountry
import ro.dradelin.agenda.utils.database.putIntId

class DepotDao internal constructor(
    private val schema: DatabaseSchema,
    private val entityManager: EntityManager,
){
    fun insert(depot: Depot, or: InsertOr = InsertOr.Replace) {
        entityManager.insert(or, schema.depotTable, schema.depotTable.columns) {
            populateInsertData(it, depot)
        }
    }

    fun insert(depots: List<Depot>) {
        // Inserts one by one with the default conflict rule; an empty list inserts nothing.
        for(depot in depots) insert(depot)
    }

    fun getAll() : List<Depot> {
        // There is no filter and no order clause, so rows come back in whatever order the database
        // returns.
        return entityManager.query("select * from ${schema.depotTable}") { parseQueryResult(it) }
    }

    fun getAllInCountry(country: Country) : List<Depot> {
        // The country value is bound to the single placeholder.
        return entityManager.query("""select * from ${schema.depotTable}
                     where ${schema.depotTable.country} = ?""", arrayOf(country), ::parseQueryResult)
    }

    fun getAllByIds(ids: List<IntId<Depot>>) : List<Depot> {
        // questionMarks(ids) fills the in list with placeholders, which are bound to the ids in
        // the same order.
        return entityManager.query("""select * from ${schema.depotTable}
                     where ${schema.depotTable.id} in (${questionMarks(ids)})""", ids.toTypedArray(), ::parseQueryResult)
    }

    fun getById(depotId: IntId<Depot>?) : Depot? {
        return when {
            // A null id returns null without running a query; an id with no matching row also
            // gives null.
            depotId == null -> null
            else -> entityManager.query("""select * from ${schema.depotTable}
                     where ${schema.depotTable.id} = ?""", arrayOf(depotId), ::parseQueryResult).firstOrNull()
        }
    }

    fun deleteAll() {
        entityManager.exec("delete from ${schema.depotTable}")
    }

    private fun parseQueryResult(queryResult: QueryResult) = Depot().also { depot ->
        depot.id = queryResult.getIntId(schema.depotTable.id)
        // A null name is read as an empty string, so name is never null after parsing.
        depot.name = queryResult.getString(schema.depotTable.name) ?: ""
        depot.country = queryResult.getCountry(schema.depotTable.country)
        depot.isCentralDepot = queryResult.getBoolean(schema.depotTable.isCentralDepot)
        depot.isContainerDepot = queryResult.getBoolean(schema.depotTable.isContainerDepot)
    }

    /**
     * Writes the same five columns that parseQueryResult reads.
     */
    private fun populateInsertData(insertData: InsertData, depot: Depot) {
        insertData.putIntId(schema.depotTable.id, depot.id)
        insertData.putString(schema.depotTable.name, depot.name)
        insertData.putCountry(schema.depotTable.country, depot.country)
        insertData.putBoolean(schema.depotTable.isCentralDepot, depot.isCentralDepot)
        insertData.putBoolean(schema.depotTable.isContainerDepot, depot.isContainerDepot)
    }
}
