/*
 * A Gson factory that picks, for each requested type, either a registered adapter or Gson's next
 * adapter, and wraps the result for Kotlin classes. Adapters are registered once, through a block
 * that runs at construction.
 */
package ro.dradelin.agenda.api.gson.adapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap
import kotlin.jvm.annotationClass

class KotlinNonNullCompatTypeAdapterFactory(dsl: DSLContext.() -> Unit) : TypeAdapterFactory {

  class DSLContext {

    private val delegateAdapters: MutableMap<Class<*>, TypeAdapter<*>> = LinkedHashMap()

    /**
     * Shadows the standard Pair-building to inside the block.
     */
    infix fun Class<*>.to(that: TypeAdapter<*>) {
      delegateAdapters[this] = that
    }

    fun toMap(): Map<Class<*>, TypeAdapter<*>> = delegateAdapters.toMap()

  }

  /**
   * Runs the block once against a fresh context and keeps a copy of what it registered.
   */
  private val delegateAdapters: Map<Class<*>, TypeAdapter<*>> = DSLContext()
    .also(dsl)
    .toMap()

  override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
    // This never returns null, so the factory claims every type. For an unregistered type,
    // getDelegateAdapter skips this factory and asks the factories registered after it.
    @Suppress("UNCHECKED_CAST")
    val delegateAdapter = delegateAdapters.getOrElse(type.rawType) { gson.getDelegateAdapter(this, type) } as TypeAdapter<T>
    // The Kotlin compiler puts a @Metadata annotation on each class it produces, and that
    // annotation is what marks a class for wrapping.
    return if (type.rawType.declaredAnnotations.any { it.annotationClass.qualifiedName == Metadata::class.java.name }) {
      KotlinNonNullCompatTypeAdapter(type, delegateAdapter)
    } else
      delegateAdapter
  }

}
