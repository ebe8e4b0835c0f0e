/*
 * Writes a File as its path string and reads a string back into a File; JSON null maps to a null
 * File in both directions.
 */
package ro.dradelin.internal_social_media.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.File

internal class FileJsonAdapter : TypeAdapter<File?>() {
    override fun write(writer: JsonWriter, file: File?) {
        if (file != null) {
            writer.value(file.path)
        } else {
            writer.nullValue()
        }
    }

    override fun read(reader: JsonReader): File? = when (reader.peek()) {
        JsonToken.NULL -> {
            // The null token must be consumed, or the reader would stay on it for the next value.
            reader.nextNull()
            null
        }
        else -> File(reader.nextString())
    }
}
