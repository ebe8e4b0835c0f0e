/*
 * Converts the away-status color, reading it from a JSON color string and writing it as a packed
 * color int. It falls back to the default color when the input is missing.
 */
package ro.dradelin.agenda.api.gson.adapters

import android.graphics.Color
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.EmployeeAwayStatus

class EmployeeAwayStatusColorJsonAdapter : TypeAdapter<EmployeeAwayStatus.Color>() {

  override fun write(writer: JsonWriter, color: EmployeeAwayStatus.Color?) {
    if (color != null) {
      writer.value(color.toInt())
    } else {
      writer.value(EmployeeAwayStatus.Color.default().toInt())
    }
  }

  override fun read(reader: JsonReader): EmployeeAwayStatus.Color {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return EmployeeAwayStatus.Color.default()
    }
    // Color.parseColor takes strings such as "#FF0000", which gives the int 0xFFFF0000. A bad
    // format, an unknown name or a token that is not a string throws, and any such failure yields
    // the default color instead of failing the whole parse.
    return try {
      EmployeeAwayStatus.Color.fromInt(Color.parseColor(reader.nextString()))
    } catch (e: Exception) {
      EmployeeAwayStatus.Color.default()
    }
  }

}
