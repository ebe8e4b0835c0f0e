/*
 * Gives Gson adapters that prefer a per-class override registered through the DSL, and otherwise
 * use the next adapter Gson would pick. For Kotlin classes, the chosen adapter is wrapped in
 * KotlinNonNullCompatTypeAdapter so that null non-nullable fields get repaired.
 */
package ro.dradelin.internal_social_media.api.gson.adapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class KotlinNonNullCompatTypeAdapterFactory private constructor(private val delegateAdapters: Map<Class<*>, TypeAdapter<*>>) : TypeAdapterFactory {

    /**
     * The DSL block runs once, and its map is copied, so the factory keeps a fixed set of
     * overrides.
     */
    constructor(dsl: DSLContext.() -> Unit) : this(DSLContext().apply(dsl).toMap())

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // The lookup is by exact raw class, so a subclass of a registered class falls back to
        // Gson's delegate.
        val adapter = (delegateAdapters[type.rawType] ?: gson.getDelegateAdapter(this, type)) as TypeAdapter<T>
        type.rawType.declaredAnnotations.forEach {
            // Kotlin classes carry kotlin.Metadata; the annotation is compared by its qualified
            // name.
            if (it.annotationClass.qualifiedName == Metadata::class.java.name) {
                return KotlinNonNullCompatTypeAdapter(type, adapter)
            }
        }
        return adapter
    }

    class DSLContext {
        private val delegateAdapters = mutableMapOf<Class<*>, TypeAdapter<*>>()

        /**
         * Registering the same class twice keeps only the last adapter.
         */
        infix fun Class<*>.to(that: TypeAdapter<*>) {
            delegateAdapters[this] = that
        }

        fun toMap(): Map<Class<*>, TypeAdapter<*>> {
            return delegateAdapters.toMap()
        }
    }
}
