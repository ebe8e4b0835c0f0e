/*
 * Carries one picture's file path as a plain string, without any checks.
 */
package ro.dradelin.internal_social_media.events

internal class OnPictureChosenFromGalleryEvent(
    val pictureFilePath: String
)
