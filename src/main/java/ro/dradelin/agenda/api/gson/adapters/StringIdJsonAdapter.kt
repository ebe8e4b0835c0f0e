/*
 * Writes a StringId as its bare string value and reads a JSON string back into a StringId, keeping
 * JSON null as null.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.StringId

class StringIdJsonAdapter : TypeAdapter<StringId<*>>() {
    override fun write(writer: JsonWriter, id: StringId<*>?) {
        if (id != null) {
            writer.value(id.value)
        } else {
            writer.nullValue()
        }
    }

    override fun read(reader: JsonReader): StringId<*>? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        } else {
            // The type argument is not known at read time, so every id is built as StringId<Any>.
            return StringId<Any>(reader.nextString())
        }
    }
}
