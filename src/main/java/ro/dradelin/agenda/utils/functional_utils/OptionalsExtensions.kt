package ro.dradelin.agenda.utils.functional_utils

import java.util.Optional

fun <T> emptyJavaOptionalOf(): Optional<T> = Optional.empty()

/**
 * A null receiver becomes an empty Optional.
 */
fun <T : Any?> T.toJavaOptional(): Optional<T> = Optional.ofNullable(this)

fun <T> Optional<T>.toKotlinOptional(): T? = orElse(null)

fun <T> List<T>.toJavaOptionals(): List<Optional<T>> = map { Optional.ofNullable(it) }
/**
 * Empty Optionals become nulls, so the list keeps its size.
 */
fun <T> List<Optional<T>>.toKotlinOptionals(): List<T> = map { it.orElse(null) }
