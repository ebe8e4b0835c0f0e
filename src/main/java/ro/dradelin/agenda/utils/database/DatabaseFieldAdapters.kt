/*
 * Extension functions on InsertData and QueryResult that convert model types to SQLite column
 * values and back. Timestamps, durations and ids are stored as plain Long, Int or String, with 0
 * or an empty string meaning absent. Lists and TeamRole are stored as JSON text through
 * GsonFactory.gson. Readers turn a NULL column or a sentinel into a default value (nil, zero, an
 * empty list, Romania, TeamRole(), the default colour), or into null for ids. Each put must be
 * paired with its matching get on the same column.
 */
package ro.dradelin.agenda.utils.database

import com.google.gson.reflect.TypeToken

import ro.andob.outofroom.Column
import ro.andob.outofroom.InsertData
import ro.andob.outofroom.QueryResult
import ro.dradelin.agenda.api.gson.GsonFactory
import ro.dradelin.agenda.model.Country
import ro.dradelin.agenda.model.DMQTestStep
import ro.dradelin.agenda.model.Duration
import ro.dradelin.agenda.model.EmployeeAwayStatus
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.StringId
import ro.dradelin.agenda.model.TeamRole
import ro.dradelin.agenda.model.Timestamp

private fun Any.convertObjectToJson() = GsonFactory.gson.toJson(this)!!

private fun Any?.toJson() = this?.convertObjectToJson()

/**
 * A stored 0 reads back as Timestamp.nil rather than Timestamp(0). For example, 5L becomes
 * Timestamp(value = 5).
 */
private fun Long.toTimestamp() = if (this != 0L) {
	Timestamp(value = this)
}
else {
	Timestamp.nil
}

fun InsertData.putTimestamp(
	column: Column,
	timestamp: Timestamp?
) = putLong(column, (timestamp ?: Timestamp.nil).value)

fun QueryResult.getTimestamp(column: Column) = getLong(column)?.toTimestamp() ?: Timestamp.nil

/**
 * A stored 0 reads back as Duration.zero. For example, 90 becomes Duration(numberOfSeconds = 90).
 */
private fun Int.toDuration() = if (this != 0) {
	Duration(numberOfSeconds = this)
}
else {
	Duration.zero
}

fun InsertData.putDuration(
	column: Column,
	duration: Duration?
) = putInt(column, (duration ?: Duration.zero).numberOfSeconds)

fun QueryResult.getDuration(column: Column) = getInt(column)?.toDuration() ?: Duration.zero

/**
 * 0 means no id. putIntId(null) writes 0 and getIntId reads it back as null, so an IntId whose
 * value is 0 cannot round-trip.
 */
private fun <T> Int.toIntId() = if (this != 0) IntId<T>(value = this) else null

fun <T> InsertData.putIntId(
	column: Column,
	id: IntId<T>?
) = putInt(column, id?.value ?: 0)

fun <T> QueryResult.getIntId(column: Column) = getInt(column)?.toIntId<T>()

/**
 * An empty string reads back as null, the same as a NULL column written by putStringId(null).
 */
private fun <T> String.toStringId() = if (isNotEmpty()) StringId<T>(value = this) else null

fun <T> InsertData.putStringId(
	column: Column,
	id: StringId<T>?
) = putString(column, id?.value)

fun <T> QueryResult.getStringId(column: Column) = getString(column)?.toStringId<T>()

private fun <T> String.jsonToIntIds(): List<IntId<T>> {
	// The anonymous TypeToken subclass gives Gson the List<IntId<...>> structure so it builds
	// IntId elements. T is not reified, so only that structure is known at runtime.
	val type = object : TypeToken<List<IntId<T>>>() {}.type
	return GsonFactory.gson.fromJson(this, type)
}

fun <T> InsertData.putIntIds(
	column: Column,
	ids: List<IntId<T>>
) = putString(column, ids.toJson())

fun <T> QueryResult.getIntIds(column: Column) = getString(column)?.jsonToIntIds<T>() ?: emptyList()

private fun <T> String.jsonToStringIds(): List<StringId<T>> {
	val type = object : TypeToken<List<StringId<T>>>() {}.type
	return GsonFactory.gson.fromJson(this, type)
}

fun <T> InsertData.putStringIds(
	column: Column,
	ids: List<StringId<T>>
) = putString(column, ids.toJson())

fun <T> QueryResult.getStringIds(column: Column) = getString(column)?.jsonToStringIds<T>() ?: emptyList()

/**
 * getCountry returns Country.Romania for a NULL column or any code not in Country.entries, so
 * putCountry(null) reads back as Romania.
 */
private fun String.findCountry() = Country.entries.find { it.code == this }

fun InsertData.putCountry(
	column: Column,
	country: Country?
) = putString(column, country?.code)

fun QueryResult.getCountry(column: Column) = getString(column)?.findCountry()
	?: Country.Romania

private fun String.jsonToTeamRole(): TeamRole {
	val type = object : TypeToken<TeamRole>() {}.type
	return GsonFactory.gson.fromJson(this, type)
}

fun InsertData.putTeamRole(
	column: Column,
	teamRole: TeamRole?
) = putString(column, teamRole.toJson())

fun QueryResult.getTeamRole(column: Column) = getString(column)?.jsonToTeamRole()
	?: TeamRole()

private fun String.jsonToDMQTestSteps(): List<DMQTestStep> {
	val type = object : TypeToken<List<DMQTestStep>>() {}.type
	return GsonFactory.gson.fromJson(this, type)
}

fun InsertData.putDMQTestSteps(
	column: Column,
	steps: List<DMQTestStep>
) = putString(column, steps.toJson())

fun QueryResult.getDMQTestSteps(column: Column) = getString(column)?.jsonToDMQTestSteps()
	?: emptyList()

fun InsertData.putEmployeeAwayStatusColor(
	column: Column,
	color: EmployeeAwayStatus.Color
) = putInt(column, color.toInt())

fun QueryResult.getEmployeeAwayStatusColor(column: Column) = getInt(column)
	?.let(EmployeeAwayStatus.Color.Companion::fromInt)
	?: EmployeeAwayStatus.Color.default()
