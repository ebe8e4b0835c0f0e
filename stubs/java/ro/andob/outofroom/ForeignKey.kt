// Stand-in for OutOfRoom's ForeignKey: a column referencing another table's column.
package ro.andob.outofroom

class ForeignKey(val column: Column, val references: Table, val referencedColumn: Column) {
    fun toSQL() = "foreign key ($column) references $references($referencedColumn)"
}
