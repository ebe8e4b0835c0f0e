/*
 * Stores a ticket Priority as its integer code, and turns null on either side, or an unknown code,
 * into Normal.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import ro.dradelin.agenda.model.Ticket

class TicketPriorityJsonAdapter : TypeAdapter<Ticket.Priority>() {
    override fun write(writer: JsonWriter, ticketPriority: Ticket.Priority?) {
        // Null is written as Normal's code, so a missing priority reads back as Normal.
        val priority = ticketPriority ?: Ticket.Priority.Normal
        writer.value(priority.code)
    }

    override fun read(reader: JsonReader): Ticket.Priority {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return Ticket.Priority.Normal
        }

        // A code that matches no entry falls back to Normal instead of throwing.
        val code = reader.nextInt()
        return Ticket.Priority.entries.firstOrNull { it.code == code } ?: Ticket.Priority.Normal
    }
}
