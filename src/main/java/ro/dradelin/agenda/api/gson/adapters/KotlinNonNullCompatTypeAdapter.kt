/*
 * Wraps another adapter so that objects of Kotlin classes come out of reading without nulls in
 * non-nullable properties of a few common types. Writing passes straight through to the wrapped
 * adapter. Reading delegates first, then repairs the result in place through reflection.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaType
import ro.valrivio.timelineviewv2.model.DailyDateTimeInterval
import ro.valrivio.timelineviewv2.model.DateTimeInterval
import ro.dradelin.agenda.model.Timestamp

/**
 * type supplies the raw class whose properties are inspected, and delegate does all of the actual
 * JSON work.
 */
internal class KotlinNonNullCompatTypeAdapter<T>(
  private val type: TypeToken<T>,
  private val delegate: TypeAdapter<T>
) : TypeAdapter<T>() {

  override fun write(writer: JsonWriter, value: T) {
    delegate.write(writer, value)
  }

  override fun read(reader: JsonReader): T {
    val value = delegate.read(reader)
    if (value != null) {
      // Any failure while repairing is swallowed, so the delegate's object is still returned even
      // if only some of its properties were filled.
      try {
        fixNotNullFields(value)
      } catch (e: Exception) {
      }
    }
    return value
  }

  // Fills non-nullable Kotlin properties left null by Gson with default values
  private fun fixNotNullFields(kotlinObject: T) {
    // Only member properties of the raw class are checked, each read through Kotlin reflection. A
    // non-nullable one can still hold null because Gson may create objects without running their
    // constructor.
    for (p in type.rawType.kotlin.memberProperties as Collection<KProperty1<Any, *>>) {
      if (!p.returnType.isMarkedNullable && kotlinObject != null && p.get(kotlinObject) == null) {
        // The backing field must be declared on this exact class with the same name and the same
        // raw Java type. For example, a List<String> property matches a field of type List.
        // Inherited fields are not found, so such properties stay null.
        val field = type.rawType.declaredFields.find { it.name == p.name && it.type == rawTypeOf(p.returnType.javaType) }
        // Example: a property val name: String that is missing from the JSON becomes "", and a
        // missing List property gets a new empty ArrayList. A property of any type not listed here
        // gets no default and stays null.
        val defaultValue: Any? = when {
          field?.type == String::class.java -> ""
          field?.type == List::class.java -> ArrayList<Any>()
          field?.type == Set::class.java -> LinkedHashSet<Any>()
          field?.type == Map::class.java -> LinkedHashMap<Any, Any?>()
          field?.type == List::class.java -> emptyList<Any>()
          field?.type == Set::class.java -> emptySet<Any?>()
          field?.type == Map::class.java -> emptyMap<Any, Any?>()
          field?.type == ZonedDateTime::class.java -> ZonedDateTime.now(Timestamp.timezone.toZoneId())
          field?.type == DateTimeInterval::class.java -> DailyDateTimeInterval.today()
          else -> null
        }
        if (defaultValue != null && field != null) {
          val isAccessiblePrevious = field.isAccessible
          // Opens a possibly private field for writing, then restores its previous accessibility
          // after the set.
          field.isAccessible = true
          field.set(kotlinObject, defaultValue)
          field.isAccessible = isAccessiblePrevious
        }
      }
    }
  }

  /**
   * Drops generic arguments, so List<String> becomes List and can be compared with Field.type.
   */
  private fun rawTypeOf(type: Type) = if (type is ParameterizedType) type.rawType else type

}
