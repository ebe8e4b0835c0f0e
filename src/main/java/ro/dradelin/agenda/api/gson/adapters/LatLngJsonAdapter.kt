/*
 * Converts a LatLng to and from a JSON object with "lat" and "lng" number fields, and maps JSON
 * null to a null point in both directions.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.android.gms.maps.model.LatLng
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LatLngJsonAdapter: TypeAdapter<LatLng>() {
    override fun write(writer: JsonWriter, point: LatLng?) {
        if (point == null) {
            writer.nullValue()
            return
        }

        // For example, a point at 44.4, 26.1 is written as {"lat":44.4,"lng":26.1}.
        writer.beginObject()
        writer.name("lat")
        writer.value(point.latitude)
        writer.name("lng")
        writer.value(point.longitude)
        writer.endObject()
    }

    override fun read(reader: JsonReader): LatLng? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // A key missing from the object leaves its coordinate at 0.0 instead of failing.
        var latitude = 0.0
        var longitude = 0.0

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and any other key is skipped so the reader stays
            // positioned for endObject.
            when (reader.nextName()) {
                "lat" -> latitude = reader.nextDouble()
                "lng" -> longitude = reader.nextDouble()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return LatLng(latitude, longitude)
    }
}
