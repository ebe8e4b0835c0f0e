/*
 * Serializable user profile; department and function default to empty strings when not given.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

data class UserProfile(
        val username: String,
        val name: String,
        val surname: String,
        val department: String = "",
        val function: String = "") : Serializable
