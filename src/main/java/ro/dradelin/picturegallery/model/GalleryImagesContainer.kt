/*
 * Keeps an immutable, serializable list of gallery images and a selected index, delegating all
 * List reads to images. Adding and removing return new containers built with copy. plus returns
 * the receiver unchanged when validation rejects the image, and minus matches by url rather than
 * by full equality. selectedImageIndex is neither range-checked nor shifted when the images
 * change.
 */
package ro.dradelin.picturegallery.model

import android.net.Uri
import java.io.File
import java.io.Serializable
import ro.dradelin.picturegallery.PictureGallery
import ro.dradelin.picturegallery.utils.TryMonad

data class GalleryImagesContainer @JvmOverloads constructor(val images: List<GalleryImage> = listOf(),
                                  val selectedImageIndex: Int = 0) : Serializable, List<GalleryImage> by images {

    fun withSelectedImageIndex(index: Int):GalleryImagesContainer{
        return copy(selectedImageIndex = index)
    }

    // Rejects duplicate URLs; local files must exist and content URIs must be openable,
    // any other remote URL is accepted as is.
    private fun canAddGalleryImage(gallery:GalleryImagesContainer,
                                   image: GalleryImage): Boolean {
        gallery.forEach {
            if (it.url == image.url) {
                return false
            }
        }
        if (image.url.startsWith("file://") || !image.url.contains("://")) {
            return File(image.url.removePrefix("file://")).exists()
        } else if (image.url.startsWith("content://")) {
            // Opening and then closing a stream checks that the URI resolves, and !! turns a null
            // stream into a thrown error.
            val tryResult = TryMonad.from {
                val contentResolver = PictureGallery.applicationContext.contentResolver
                val stream = contentResolver.openInputStream(Uri.parse(image.url))!!
                stream.close()
            }
            return tryResult.wasSuccessful()
        }
        return true
    }

    operator fun plus(galleryImage: GalleryImage):GalleryImagesContainer{
        if(canAddGalleryImage(this, galleryImage).not()){
            return this
        }
        return copy(images = images + galleryImage)
    }

    operator fun minus(galleryImage: GalleryImage):GalleryImagesContainer{
        // Matching by url lets a copy with a different description or tag remove the stored entry.
        val removed = images.firstOrNull { it.url == galleryImage.url }
        return if(removed != null){
            copy(images = images - removed)
        }else{
            this
        }
    }
}
