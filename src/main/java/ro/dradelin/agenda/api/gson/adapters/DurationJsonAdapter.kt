/*
 * Stores a Duration as its whole number of seconds.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.Duration

class DurationJsonAdapter : TypeAdapter<Duration>() {

  override fun write(writer: JsonWriter, duration: Duration) {
    writer.value(duration.numberOfSeconds)
  }

  override fun read(reader: JsonReader): Duration {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      // JSON null reads as Duration.zero, so this adapter never returns a null Duration.
      return Duration.zero
    }
    return Duration(reader.nextInt())
  }

}
