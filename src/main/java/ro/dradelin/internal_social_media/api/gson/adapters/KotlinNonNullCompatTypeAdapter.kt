/*
 * Wraps another Gson adapter so that non-nullable Kotlin properties left null after parsing are
 * given empty defaults. Writing passes straight to the delegate. read calls the delegate first,
 * then fixNotNullFields walks the class's member properties. For each non-nullable property it
 * finds the backing field by name and raw type, and sets that field through reflection. Only
 * String, List, Set and Map fields get a default; a property of any other type stays null.
 */
package ro.dradelin.internal_social_media.api.gson.adapters

import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaType

class KotlinNonNullCompatTypeAdapter<T>(private val type: TypeToken<T>, private val delegate: TypeAdapter<T>) : TypeAdapter<T>() {

    override fun write(writer: JsonWriter, value: T) {
        delegate.write(writer, value)
    }

    /**
     * Any exception from the repair step is swallowed, so the object is returned as far as it was
     * repaired instead of failing the parse.
     */
    override fun read(reader: JsonReader): T {
        return delegate.read(reader).also { kotlinObject ->
            if (kotlinObject != null) {
                try {
                    fixNotNullFields(kotlinObject)
                } catch (e: Exception) {
                    // best effort: keep the object as it was parsed
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun fixNotNullFields(kotlinObject: T) {
        val kotlinClass = type.rawType.kotlin
        kotlinClass.memberProperties.forEach { prop ->
            if (!prop.returnType.isMarkedNullable && kotlinObject != null && (prop as KProperty1<Any, *>).get(kotlinObject) == null) {
                // Comparing raw types lets a List<String> property match its field of type
                // java.util.List; a property with no field of the same name and type is skipped.
                val backingField = type.rawType.declaredFields.firstOrNull { field -> field.name == prop.name && field.type == prop.returnType.javaType.rawTypeOf() }
                val nullFix: Any? = when (backingField?.type) {
                    String::class.java -> ""
                    List::class.java -> emptyList<Any>()
                    Set::class.java -> emptySet<Any>()
                    Map::class.java -> emptyMap<Any, Any>()
                    else -> null
                }
                if (nullFix != null && backingField != null) {
                    // The field's original accessibility is restored after the write.
                    val accessible = backingField.isAccessible
                    backingField.isAccessible = true
                    backingField.set(kotlinObject, nullFix)
                    backingField.isAccessible = accessible
                }
            }
        }
    }

    private fun Type.rawTypeOf(): Type {
        if (this is ParameterizedType) {
            return this.rawType
        }
        return this
    }
}
