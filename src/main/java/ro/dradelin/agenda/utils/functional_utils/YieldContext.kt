/*
 * Collects items in the order they are yielded for a builder block, and toList returns a copy, so
 * later yields don't change a list already taken.
 */
package ro.dradelin.agenda.utils.functional_utils

import kotlin.sequences.Sequence

class YieldContext<T> {

    private val items = mutableListOf<T>()

    fun yield(item: T): Boolean{
        return items.add(item)
    }

    fun yieldAll(items: Iterable<T>): Boolean {
        return this.items.addAll(items)
    }

    fun yieldIf(predicate: Boolean, item: T) {
        if (predicate) {
            items.add(item)
        }
    }

    /**
     * A member extension, so it can only be called inside a YieldContext receiver.
     */
    fun <Q> Sequence<Q>.forEachYield(mapper: (Q) -> T) {
        forEach { item ->
            yield(mapper(item))
        }
    }

    fun toList(): List<T> {
        return items.toList()
    }
}
