/*
 * Manages a private directory in the app's files area for captured and generated images. It can
 * create new, uniquely named empty files there and turn such files into content URIs through the
 * app's FileProvider.
 */
package ro.dradelin.internal_social_media

import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.util.UUID

internal object InternalSocialMediaFileManager {
    val outputDirectory: File
        get() {
            val outputDir = InternalSocialMediaUI.config.applicationContext.getFileStreamPath("internal_social_media")
            if (!outputDir.exists())
                outputDir.mkdir()

            return outputDir
        }

    fun createTemporaryCameraImageOutputFile(): File {
        var outputFile: File
        // The name is a random UUID with its dashes removed, which gives 32 hex characters. The
        // loop retries until the name is not already taken.
        do {
            val fileName = UUID.randomUUID().toString().replace("-", "")
            outputFile = File(outputDirectory, fileName)
        } while (outputFile.exists())

        if (!outputFile.exists())
            outputFile.createNewFile()

        return outputFile
    }
}

internal fun File.toContentUri(): Uri {
    // The authority is the package name plus ".provider", for example com.example.app.provider. It
    // has to match the provider declared for the app.
    return FileProvider.getUriForFile(
        InternalSocialMediaUI.config.applicationContext,
        "${InternalSocialMediaUI.config.applicationContext.packageName}.provider",
        this
    )
}
