// Stand-in for OutOfRoom's PrimaryKey: the table constraint over the given columns.
package ro.andob.outofroom

class PrimaryKey(vararg val columns: Column) {
    fun toSQL() = "primary key (${columns.joinToString()})"
}
