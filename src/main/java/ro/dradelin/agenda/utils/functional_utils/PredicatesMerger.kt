/*
 * Combines predicates into one, evaluated in list order; an empty list gives always-true with And
 * and always-false with Or.
 */
package ro.dradelin.agenda.utils.functional_utils

fun <T : Any?> List<(T) -> Boolean>.mergedWithAnd(): (T) -> Boolean {
    return { element -> all { predicate -> predicate(element) } }
}

fun <T : Any?> List<(T) -> Boolean>.mergedWithOr(): (T) -> Boolean {
    return { element -> any { predicate -> predicate(element) } }
}
