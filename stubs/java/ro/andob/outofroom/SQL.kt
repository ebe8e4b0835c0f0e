// Stand-in for OutOfRoom's SQL helpers: placeholders for an IN list, booleans as SQLite integers.
package ro.andob.outofroom

fun questionMarks(count: Int) = List(count) { "?" }.joinToString()

fun questionMarks(items: Collection<*>) = questionMarks(items.size)

fun Boolean.toInt() = if (this) 1 else 0
