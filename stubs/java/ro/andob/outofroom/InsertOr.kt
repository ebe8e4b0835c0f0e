// Stand-in for OutOfRoom's InsertOr: the conflict clause of an insert.
package ro.andob.outofroom

enum class InsertOr(val sql: String) {
    Replace("replace"),
    Ignore("ignore")
}
