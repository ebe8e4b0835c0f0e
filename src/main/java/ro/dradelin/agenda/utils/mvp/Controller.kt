/*
 * Holds a nullable parent reference; dettachParent clears it to release the parent.
 */
package ro.dradelin.agenda.utils.mvp

abstract class Controller<PARENT>(parent: PARENT?) {
    var parent: PARENT? = parent

    fun dettachParent() {
        parent = null
    }
}
