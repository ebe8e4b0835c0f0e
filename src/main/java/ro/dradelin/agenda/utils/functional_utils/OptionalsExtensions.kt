/*
 * Converts between Java Optional and Kotlin nullables, for single values and lists: null maps to
 * an empty Optional, and an empty Optional maps back to null.
 */
package ro.dradelin.agenda.utils.functional_utils

import java.util.Optional

fun <T> emptyJavaOptionalOf(): Optional<T> = Optional.empty<T & Any>() as Optional<T>

fun <T : Any?> T.toJavaOptional(): Optional<T> = Optional.ofNullable(this) as Optional<T>

fun <T> Optional<T>.toKotlinOptional(): T? = orElse(null)

fun <T> List<T>.toJavaOptionals(): List<Optional<T>> = map { Optional.ofNullable(it) as Optional<T> }
fun <T> List<Optional<T>>.toKotlinOptionals(): List<T> = map { it.orElse(null) }
