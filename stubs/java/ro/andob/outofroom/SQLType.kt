// Stand-in for OutOfRoom's SQLType: the column types, spelled as SQLite declares them.
package ro.andob.outofroom

enum class SQLType(val sql: String) {
    Integer("INTEGER"),
    Text("TEXT")
}
