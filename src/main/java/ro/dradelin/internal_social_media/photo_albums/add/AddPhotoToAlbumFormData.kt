/*
 * Plain holder for the add-photo form's client name, project name and chosen files.
 */
package ro.dradelin.internal_social_media.photo_albums.add

import java.io.File

class AddPhotoToAlbumFormData(
    val clientName: String,
    val projectName: String,
    val files: List<File>)
