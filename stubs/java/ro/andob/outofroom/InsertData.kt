// Stand-in for OutOfRoom's InsertData: the values of one row to insert, by column.
package ro.andob.outofroom

class InsertData {
    private val values = HashMap<Column, Any?>()

    fun putString(column: Column, value: String?) { values[column] = value }

    fun putInt(column: Column, value: Int?) { values[column] = value }

    fun putLong(column: Column, value: Long?) { values[column] = value }

    fun putBoolean(column: Column, value: Boolean) { values[column] = value.toInt() }

    operator fun get(column: Column): Any? = values[column]
}
