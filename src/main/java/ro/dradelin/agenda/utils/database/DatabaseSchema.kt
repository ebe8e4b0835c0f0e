/*
 * Declares the database layout as one Schema object holding seven table definitions. Each table is
 * a Table subclass that lists its columns with SQL types and passes one column to PrimaryKey. The
 * open helper reads this schema when it first creates the database and turns it into CREATE TABLE
 * and CREATE INDEX statements. No table declares a foreign key, and the schema declares no index.
 */
package ro.dradelin.agenda.utils.database

import ro.andob.outofroom.Column
import ro.andob.outofroom.ForeignKey
import ro.andob.outofroom.Index
import ro.andob.outofroom.PrimaryKey
import ro.andob.outofroom.SQLType
import ro.andob.outofroom.Schema
import ro.andob.outofroom.Table

object DatabaseSchema : Schema() {

    /**
     * Each table is created once and held on the schema, so callers share the same table and
     * column objects.
     */
    val dmqTestTable = DMQTestTable()

    val depotTable = DepotTable()

    val employeeAwayStatusTable = EmployeeAwayStatusTable()

    val employeeTable = EmployeeTable()

    val imageToUploadTable = ImageToUploadTable()

    val loggedExceptionTable = LoggedExceptionTable()

    val pressureProfilesTable = PressureProfilesTable()

    /**
     * Returns an empty list, so the open helper's index loop runs no statements.
     */
    override fun getIndices() = listOf<Index>()

    /**
     * The isCentralDepot and isContainerDepot flags are stored as Integer, because SQLite has no
     * separate boolean type.
     */
    class DepotTable:Table("Depot") {
        val id = Column("id", SQLType.Integer, true)
        val name = Column("name", SQLType.Text)
        val country = Column("country", SQLType.Text)
        val isCentralDepot = Column("isCentralDepot", SQLType.Integer)
        val isContainerDepot = Column("isContainerDepot", SQLType.Integer)

        override fun getPrimaryKey() = PrimaryKey(id)

        override fun getForeignKeys() = listOf<ForeignKey>()
    }

    /**
     * createdAt is kept as an Integer, and message and stackTrace are free text.
     */
    class LoggedExceptionTable:Table("LoggedException") {
        val id = Column("id", SQLType.Integer, true)
        val createdAt = Column("createdAt", SQLType.Integer)
        val message = Column("message", SQLType.Text)
        val stackTrace = Column("stackTrace", SQLType.Text)

        override fun getPrimaryKey() = PrimaryKey(id)

        override fun getForeignKeys() = listOf<ForeignKey>()
    }

    /**
     * depotId and directBossId are plain Integer columns that hold ids from Depot and from this
     * same table. Because no foreign key is declared, the database does not enforce these links.
     */
    class EmployeeTable:Table("Employee") {
        val id = Column("id", SQLType.Integer, true)
        val firstName = Column("firstName", SQLType.Text)
        val lastName = Column("lastName", SQLType.Text)
        val birthDate = Column("birthDate", SQLType.Integer)
        val phoneNumber = Column("phoneNumber", SQLType.Text)
        val mobilePhoneNumber = Column("mobilePhoneNumber", SQLType.Text)
        val personalMobilePhoneNumber = Column("personalMobilePhoneNumber", SQLType.Text)
        val emailAddress = Column("emailAddress", SQLType.Text)
        val depotId = Column("depotId", SQLType.Integer)
        val employmentDate = Column("employmentDate", SQLType.Integer)
        val resignationDate = Column("resignationDate", SQLType.Integer)
        val isPreviousEmployee = Column("isPreviousEmployee", SQLType.Integer)
        val departmentName = Column("departmentName", SQLType.Text)
        val functionName = Column("functionName", SQLType.Text)
        val isManager = Column("isManager", SQLType.Integer)
        val directBossId = Column("directBossId", SQLType.Integer)
        val autoRegistrationNumber = Column("autoRegistrationNumber", SQLType.Text)
        val isAutoTrackedWithGPS = Column("isAutoTrackedWithGPS", SQLType.Integer)

        override fun getPrimaryKey() = PrimaryKey(id)

        override fun getForeignKeys() = listOf<ForeignKey>()
    }

    /**
     * Each row links to an employee through employeeId, and startDateTime and endDateTime are
     * stored as Integer values. No constraint ties a row to an existing Employee.
     */
    class EmployeeAwayStatusTable:Table("EmployeeAwayStatus") {
        val id = Column("id", SQLType.Integer, true)
        val employeeId = Column("employeeId", SQLType.Integer)
        val name = Column("name", SQLType.Text)
        val abbreviation = Column("abbreviation", SQLType.Text)
        val color = Column("color", SQLType.Integer)
        val startDateTime = Column("startDateTime", SQLType.Integer)
        val endDateTime = Column("endDateTime", SQLType.Integer)

        override fun getPrimaryKey() = PrimaryKey(id)

        override fun getForeignKeys() = listOf<ForeignKey>()
    }

    /**
     * Unlike the other tables, this primary key column has the Text type, so its ids are strings.
     */
    class ImageToUploadTable:Table("ImageToUpload") {
        val id = Column("id", SQLType.Text, true)
        val socialMediaToUpload = Column("socialMediaToUpload", SQLType.Text)
        val ticketId = Column("ticketId", SQLType.Integer)
        val path = Column("path", SQLType.Text)

        override fun getPrimaryKey() = PrimaryKey(id)

        override fun getForeignKeys() = listOf<ForeignKey>()
    }

    /**
     * steps and fileIds are each one Text column, so any list they hold must be packed into a
     * single string by the code that writes it.
     */
    class DMQTestTable:Table("DMQTest") {
        val id = Column("id", SQLType.Integer, true)
        val employeeId = Column("employeeId", SQLType.Integer)
        val steps = Column("steps", SQLType.Text)
        val fileIds = Column("fileIds", SQLType.Text)
        val createdAt = Column("createdAt", SQLType.Integer)

        override fun getPrimaryKey() = PrimaryKey(id)

        override fun getForeignKeys() = listOf<ForeignKey>()
    }

    /**
     * Each row gives up to three team roles for one employee, plus a short and a long text
     * description.
     */
    class PressureProfilesTable:Table("PressureProfiles") {
        val id = Column("id", SQLType.Integer, true)
        val employeeId = Column("employeeId", SQLType.Integer)
        val primaryTeamRole = Column("primaryTeamRole", SQLType.Text)
        val secondaryTeamRole = Column("secondaryTeamRole", SQLType.Text)
        val ternaryTeamRole = Column("ternaryTeamRole", SQLType.Text)
        val shortDescription = Column("shortDescription", SQLType.Text)
        val longDescription = Column("longDescription", SQLType.Text)
        val createdAt = Column("createdAt", SQLType.Integer)

        override fun getPrimaryKey() = PrimaryKey(id)

        override fun getForeignKeys() = listOf<ForeignKey>()
    }
}
