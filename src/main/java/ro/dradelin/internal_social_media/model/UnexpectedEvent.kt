/*
 * Data model for a reported unexpected event, linking a subject and description to an optional
 * equipment series, an optional video and a list of photo ids, with publication flags and creation
 * and modification times.
 */
package ro.dradelin.internal_social_media.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments. createdAt and
 * modifiedAt each call Timestamp.now() separately, so they can differ by a second. Gson maps
 * shouldPublishPublicly to the JSON key publicationAccepted. id is the only var.
 */
data class UnexpectedEvent(
    var id: @JvmSuppressWildcards IntId<UnexpectedEvent>? = null,
    val subject: String = "",
    val description: String = "",
    val equipmentId: @JvmSuppressWildcards IntId<SuggestedEquipment.Series>? = null,
    val videoFilePath: String? = null,
    val videoFileSize: Long = 0,
    @SerializedName("publicationAccepted")
    val shouldPublishPublicly: Boolean = false,
    val isPublished: Boolean = false,
    val photoIdList: List<@JvmSuppressWildcards IntId<UnexpectedEventPhoto>> = listOf(),
    val isCreatedByLoggedInUser: Boolean = false,
    val createdAt: Timestamp = Timestamp.now(),
    val modifiedAt: Timestamp = Timestamp.now(),
) : Serializable
