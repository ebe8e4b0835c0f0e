/*
 * Stores a menu Ordering as its integer id and maps it back, falling back to Default so that
 * reading never yields null.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.employees.list.tabbed.MainBottomSheetMenu

class MainBottomSheetMenuOrderingJsonAdapter: TypeAdapter<MainBottomSheetMenu.Ordering>() {
    override fun write(writer: JsonWriter, ordering: MainBottomSheetMenu.Ordering?) {
        // Null is written as Default's id, so null and Default look the same once stored.
        writer.value((ordering ?: MainBottomSheetMenu.Ordering.Default).id)
    }

    override fun read(reader: JsonReader): MainBottomSheetMenu.Ordering {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return MainBottomSheetMenu.Ordering.Default
        }
        // An id that matches no entry reads as Default instead of throwing.
        val id = reader.nextInt()
        return MainBottomSheetMenu.Ordering.entries.firstOrNull { it.id == id }
                ?: MainBottomSheetMenu.Ordering.Default
    }
}
