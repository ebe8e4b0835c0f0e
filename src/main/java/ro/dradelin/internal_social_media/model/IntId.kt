/*
 * Serializable Int id whose type parameter only tags which kind of record it identifies.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

data class IntId<T : Any>(val value: Int): Serializable {

    override fun toString() = value.toString()

    /**
     * Compares only the Int, so IntId<PhotoAlbum>(3) equals IntId<PhotoFromAlbum>(3).
     */
    override fun equals(other: Any?) = (other as? IntId<*>)?.value == value

    override fun hashCode() = value
}
