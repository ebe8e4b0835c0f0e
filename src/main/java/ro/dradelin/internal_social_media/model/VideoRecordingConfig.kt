/*
 * Serializable video settings: uploads are enabled and the nullable maximum duration is 120 by
 * default.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

data class VideoRecordingConfig(
        val areUploadsEnabled: Boolean = true,
        val maximumVideoDuration: Int? = 120) : Serializable
