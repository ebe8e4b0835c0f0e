/*
 * Maps ZonedDateTime to and from a numeric timestamp by converting through the app's Timestamp
 * type.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime
import ro.dradelin.agenda.model.Timestamp
import ro.dradelin.agenda.model.toTimestamp

class DateTimeJsonAdapter : TypeAdapter<ZonedDateTime>() {

  override fun write(writer: JsonWriter, dateTime: ZonedDateTime?) {
    // A null date is never written as JSON null: it is replaced by the current time in
    // Timestamp.timezone.
    writer.value((dateTime ?: ZonedDateTime.now(Timestamp.timezone.toZoneId())).toTimestamp().value)
  }

  override fun read(reader: JsonReader): ZonedDateTime? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    return Timestamp(reader.nextLong()).toDateTime()
  }

}
