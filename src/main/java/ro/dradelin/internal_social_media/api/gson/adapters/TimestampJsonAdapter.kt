/*
 * Converts Timestamp to and from a JSON long. Writing a null Timestamp emits JSON null, but
 * reading JSON null gives Timestamp(0L), so read never returns null.
 */
package ro.dradelin.internal_social_media.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.internal_social_media.model.Timestamp

internal class TimestampJsonAdapter : TypeAdapter<Timestamp?>() {
    override fun write(writer: JsonWriter, timestamp: Timestamp?) {
        if (timestamp != null) {
            writer.value(timestamp.value)
        } else {
            writer.nullValue()
        }
    }

    override fun read(reader: JsonReader): Timestamp? = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            Timestamp(0L)
        }
        else -> {
            // nextLong also accepts a numeric string, and throws if the token is not a whole
            // number within long range.
            val value = reader.nextLong()
            Timestamp(value)
        }
    }
}
