/*
 * Carries the form values for one save. The equipment id and the video may be null, and the image
 * list may be empty.
 */
package ro.dradelin.internal_social_media.unexpected_events.add

import java.io.File
import ro.dradelin.internal_social_media.model.IntId
import ro.dradelin.internal_social_media.model.SuggestedEquipment

class AddUnexpectedEventFormData(
    val subject: String,
    val description: String,
    val equipmentId: IntId<SuggestedEquipment.Series>?,
    val shouldPublishPublicly: Boolean,
    val imageFiles: List<File>,
    val videoFile: File?)
{}
