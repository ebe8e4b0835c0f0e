/*
 * Chooses which storage bucket VideoUploader configures its Firebase app with.
 */
package ro.dradelin.videouploader

enum class VideoUploaderEnvironment {
    Staging,
    Production
}
