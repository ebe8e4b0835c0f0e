/*
 * Converts IntId values to and from a bare JSON number, with JSON null and Kotlin null mapping to
 * each other in both directions.
 */
package ro.dradelin.internal_social_media.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.internal_social_media.model.IntId

internal class IntIdJsonAdapter : TypeAdapter<IntId<*>?>() {
    override fun write(writer: JsonWriter, id: IntId<*>?) {
        if (id != null) {
            writer.value(id.value)
        } else {
            writer.nullValue()
        }
    }

    /**
     * The id is created as IntId<Any> because this adapter cannot know the type argument; a token
     * that is not an int makes nextInt throw.
     */
    override fun read(reader: JsonReader): IntId<*>? = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> IntId<Any>(reader.nextInt())
    }
}
