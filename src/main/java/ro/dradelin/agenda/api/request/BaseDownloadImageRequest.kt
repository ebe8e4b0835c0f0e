/*
 * Subclasses supply only an image url, and galleryImage wraps it in a new GalleryImage on every
 * read.
 */
package ro.dradelin.agenda.api.request

import ro.dradelin.picturegallery.model.GalleryImage

abstract class BaseDownloadImageRequest {

	abstract val url: String

	val galleryImage: GalleryImage
		get() = GalleryImage(url = url)
}
