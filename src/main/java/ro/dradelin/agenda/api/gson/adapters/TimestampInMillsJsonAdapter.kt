/*
 * Writes a TimestampInMills as the number held by its Timestamp form and rebuilds it from a JSON
 * number, reading null as Timestamp.nil converted.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.model.TimestampInMills

class TimestampInMillsJsonAdapter : TypeAdapter<TimestampInMills>() {
    override fun write(writer: JsonWriter, timestamp: TimestampInMills) {
        // Going through toTimestamp gives the same number that TimestampJsonAdapter writes for a
        // Timestamp.
        writer.value(timestamp.toTimestamp().value)
    }

    override fun read(reader: JsonReader): TimestampInMills {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return Timestamp.nil.toTimestampInMills()
        }
        return Timestamp(reader.nextLong()).toTimestampInMills()
    }
}
