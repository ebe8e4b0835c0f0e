/*
 * Carries a File for a recorded video as an event payload.
 */
package ro.dradelin.internal_social_media.events

import java.io.File

internal class OnVideoRecordedEvent(
    val videoFile: File,
)
