/*
 * Reads and writes an IntId as its bare integer, mapping JSON null to null in both directions.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.IntId

class IntIdJsonAdapter : TypeAdapter<IntId<*>>() {

  override fun write(writer: JsonWriter, id: IntId<*>?) {
    if (id != null) writer.value(id.value)
    else writer.nullValue()
  }

  override fun read(reader: JsonReader): IntId<*>? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    // The type argument is erased at runtime, so the id is built as IntId<Any> and serves every
    // IntId field, whatever its parameter.
    return IntId<Any>(reader.nextInt())
  }

}
