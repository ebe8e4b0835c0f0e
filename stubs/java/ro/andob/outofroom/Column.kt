// Stand-in for OutOfRoom's Column: a named, typed table column; prints as its name in SQL.
package ro.andob.outofroom

class Column(val name: String, val type: SQLType, val notNull: Boolean = false) {
    fun toDefinitionSQL() = "$name ${type.sql}" + if (notNull) " not null" else ""

    override fun toString() = name
}
