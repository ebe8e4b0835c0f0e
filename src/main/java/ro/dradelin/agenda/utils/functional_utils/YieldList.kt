/*
 * Runs the block against a fresh YieldContext and returns what it collected.
 */
package ro.dradelin.agenda.utils.functional_utils

fun <T: Any?> yieldListOf(dslBlock: YieldContext<T>.() -> Unit): List<T> {
    val context = YieldContext<T>()
    context.dslBlock()
    return context.toList()
}
