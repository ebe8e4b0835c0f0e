/*
 * Serializes a Country as its code string and reads it back by matching codes, using
 * Country.Romania for a null value on write and for a JSON null or an unknown code on read.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.Country

class CountryJsonAdapter : TypeAdapter<Country>() {
    override fun write(writer: JsonWriter, country: Country?) {
        writer.value((country ?: Country.Romania).code)
    }

    override fun read(reader: JsonReader): Country {
        if (reader.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader moves past it before returning.
            reader.nextNull()
            return Country.Romania
        }

        val code = reader.nextString()
        return Country.entries.firstOrNull { it.code == code } ?: Country.Romania
    }
}
