/*
 * Maps a Timestamp to a JSON number and back, treating Timestamp.nil and JSON null as the same
 * value.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.Timestamp

class TimestampJsonAdapter: TypeAdapter<Timestamp>() {
    override fun write(writer: JsonWriter, timestamp: Timestamp?) {
        if (timestamp == null) {
            writer.nullValue()
        } else if (timestamp == Timestamp.nil) {
            writer.nullValue()
        } else {
            writer.value(timestamp.value)
        }
    }

    override fun read(reader: JsonReader): Timestamp {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return Timestamp.nil
        }

        // A token that cannot be read as a long makes nextLong throw.
        return Timestamp(reader.nextLong())
    }
}
