/*
 * Serializes a TeamRoleType as its abbreviation string and reads one back by matching
 * abbreviations, using TeamRoleType.Undefined for a null value, a JSON null or an unmatched
 * string.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.TeamRoleType

class TeamRoleTypeJsonAdapter : TypeAdapter<TeamRoleType>() {
    override fun write(writer: JsonWriter, teamRoleType: TeamRoleType?) {
        writer.value((teamRoleType ?: TeamRoleType.Undefined).abbreviation)
    }

    override fun read(reader: JsonReader): TeamRoleType {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return TeamRoleType.Undefined
        }

        val abbreviation = reader.nextString()
        // Entries are searched in declaration order, so if two shared an abbreviation the first
        // would be returned.
        return TeamRoleType.entries.firstOrNull { it.abbreviation == abbreviation } ?: TeamRoleType.Undefined
    }
}
