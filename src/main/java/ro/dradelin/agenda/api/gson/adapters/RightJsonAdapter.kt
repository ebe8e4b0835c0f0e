/*
 * Writes a Right as its toString text and reads it back by comparing that text with each entry's
 * toString, so reading accepts what writing emits; a JSON null, an unknown string or a null value
 * to write all become Right.Undefined.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.Right

class RightJsonAdapter : TypeAdapter<Right>() {
    override fun write(writer: JsonWriter, right: Right?) {
        writer.value((right ?: Right.Undefined).toString())
    }

    override fun read(reader: JsonReader): Right {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return Right.Undefined
        }

        val id = reader.nextString()
        return Right.entries.firstOrNull { it.toString() == id } ?: Right.Undefined
    }
}
