/*
 * Converts android.net.Uri to and from its string form, with JSON null and Kotlin null mapping to
 * each other in both directions.
 */
package ro.dradelin.internal_social_media.api.gson.adapters

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class UriJsonAdapter : TypeAdapter<Uri?>() {
    override fun write(writer: JsonWriter, url: Uri?) {
        if (url != null) {
            writer.value(url.toString())
        } else {
            writer.nullValue()
        }
    }

    override fun read(reader: JsonReader): Uri? = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> Uri.parse(reader.nextString())
    }
}
