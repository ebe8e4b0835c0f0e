// Stand-in for OutOfRoom's Index: an index on some columns of a table.
package ro.andob.outofroom

class Index(val table: Table, vararg val columns: Column) {
    fun toCreateIndexSQL() = "create index if not exists ${table}_${columns.joinToString("_")} on $table (${columns.joinToString()})"
}
