/*
 * Data-less event type; receivers react to its class, not to any fields.
 */
package ro.dradelin.internal_social_media.events

internal class OnPictureTookWithCameraEvent
