/*
 * Holds an immutable, serializable image reference; the with-methods return changed copies, and
 * toString shows the description when present, else the url.
 */
package ro.dradelin.picturegallery.model

import java.io.File
import java.io.Serializable

data class GalleryImage @JvmOverloads constructor(val url: String,
                        val description: String? = null,
                        val tag: Any? = null) : Serializable {
    fun withDescription(description: String?):GalleryImage{
        return copy(description = description)
    }
    fun withTag(tag: Any?):GalleryImage{
        return copy(tag = tag)
    }

    /**
     * Checks the filesystem on every read, treating url as a plain path.
     */
    val isFile : Boolean
    get() = File(url).exists()

    override fun toString(): String {
        return description ?: url
    }
}
