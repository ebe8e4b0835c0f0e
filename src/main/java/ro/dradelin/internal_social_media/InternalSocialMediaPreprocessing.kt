/*
 * Prepares a captured image in several steps. It decodes the file, rotates the pixels to match the
 * EXIF orientation, and overwrites the original file as a JPEG. It then writes a thumbnail 200
 * pixels high to a new file and passes that file to a listener. Every bitmap made along the way is
 * collected so the finally block can recycle it even when a step throws.
 */
package ro.dradelin.internal_social_media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileOutputStream

internal object InternalSocialMediaPreprocessing {

    @JvmStatic
    fun processImageFile(file: File, thumbnailFileConsumer: OnThumbnailGeneratedListener) {
        val bitmaps = mutableListOf<Bitmap>()
        try {
            // If the file cannot be decoded, the non-null assertion throws before anything is
            // written.
            val fullSizeBitmap = BitmapFactory.decodeFile(file.absolutePath)!!
            bitmaps.add(fullSizeBitmap)
            val maybeRotatedBitmap = rotateBitmapAccordingToExif(fullSizeBitmap, file)
            if (maybeRotatedBitmap != null)
                bitmaps.add(maybeRotatedBitmap)
            // Re-encoding through Bitmap.compress writes no EXIF orientation, so the pixels have
            // to be rotated first to stay upright.
            FileOutputStream(file).use { outputStream ->
                val bitmap = maybeRotatedBitmap ?: fullSizeBitmap
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            val thumbnailBitmap = createThumbnailFromBitmap(maybeRotatedBitmap ?: fullSizeBitmap)
            bitmaps.add(thumbnailBitmap)
            val thumbnailFile = InternalSocialMediaFileManager.createTemporaryCameraImageOutputFile()
            FileOutputStream(thumbnailFile).use { outputStream ->
                thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            // The listener runs before the bitmaps are recycled. An exception it throws still
            // propagates after the cleanup.
            thumbnailFileConsumer.onThumbnailGenerated(thumbnailFile)
        } finally {
            bitmaps.forEach { it.recycle() }
        }
    }

    private fun rotateBitmapAccordingToExif(bitmap: Bitmap, file: File): Bitmap? {
        return try {
            val exif = ExifInterface(file.absolutePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three plain rotations are handled. Mirrored and any other orientations map
            // to 0 degrees.
            val rotationDegrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees)
            // Rotating a 4000x3000 image with ROTATE_90 gives a 3000x4000 bitmap. A failure here
            // or while reading EXIF returns null, and the caller then keeps the unrotated bitmap.
            Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
        } catch (e: Exception) {
            if (InternalSocialMediaUI.config.isDebuggable)
                e.printStackTrace()

            null
        }
    }

    private fun createThumbnailFromBitmap(bitmap: Bitmap): Bitmap {
        val thumbnailHeight = 200
        // The width keeps the aspect ratio. For a 3000x4000 image it is 200 / 4000 * 3000 = 150,
        // and toInt truncates any fraction.
        val thumbnailWidth = (thumbnailHeight / bitmap.height.toFloat()) * bitmap.width.toFloat()
        return Bitmap.createScaledBitmap(
            bitmap,
            thumbnailWidth.toInt(),
            thumbnailHeight,
            true
        )
    }

    /**
     * This is a fun interface so callers can pass a lambda. The Throws annotation lets Java
     * implementations throw checked exceptions.
     */
    fun interface OnThumbnailGeneratedListener {
        @Throws(Exception::class)
        fun onThumbnailGenerated(thumbnailFile: File)
    }
}
