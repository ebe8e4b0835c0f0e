/*
 * Album record whose display text is built from the client and project names, falling back to the
 * album name.
 */
package ro.dradelin.internal_social_media.model

import android.content.Context
import ro.dradelin.internal_social_media.InternalSocialMediaUI
import ro.dradelin.internal_social_media.R
import java.io.Serializable

data class PhotoAlbum(
    var id: IntId<PhotoAlbum>? = null,
    val name: String,
    val clientName: String,
    val projectName: String
) : Serializable {

    /**
     * Returns the name only when client and project are both empty; client "A" with an empty
     * project gives just the client line.
     */
    fun toString(context: Context): String {
        val texts = mutableListOf<String>()
        if (clientName.isEmpty() && projectName.isEmpty()) {
            texts.add(name)
        }
        if (clientName.isNotEmpty()) {
            texts.add(context.getString(R.string.ism_client_x, clientName))
        }
        if (projectName.isNotEmpty()) {
            texts.add(context.getString(R.string.ism_project_x, projectName))
        }
        return texts.joinToString("\n")
    }

    /**
     * Reads the context from InternalSocialMediaUI.config on each call.
     */
    override fun toString(): String =
        toString(InternalSocialMediaUI.config.applicationContext)

}
