/*
 * Builds File handles for the app's downloadable and generated files in the external files
 * directory, and turns a File into a content Uri through the package's ".provider" FileProvider
 * authority.
 */
package ro.dradelin.agenda.utils.files

import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

import ro.dradelin.agenda.App
import ro.dradelin.agenda.model.DMQTestFile
import ro.dradelin.agenda.model.IntId
import ro.dradelin.agenda.model.StringId

object ContactsFileManager {
    /**
     * Resolved once, on the first access of any file property below.
     */
    private val directory by lazy { App.context.getExternalFilesDir(null) }

    val updateAPKFile: File
        get() = File(directory, "MySmartContacts.apk")

    val openSourceLicencesHTMLFile get() = File(directory, "licences.html")

    fun getDMQTestFile(fileId: IntId<DMQTestFile>): File {
        return File(directory, "DMQ $fileId.pdf")
    }

    /**
     * Each read yields a fresh random name, and this file sits in internal storage, not in the
     * external directory above.
     */
    val cameraOutputImageFile: File get() {
        val fileName = StringId.newRandomUUID<Any>().value

        // retry with a new random name until an unused one is found
        return App.context.getFileStreamPath(fileName).let {
            if (!it.exists()) it else cameraOutputImageFile
        }
    }
}

fun File.toContentUri(): Uri =
    FileProvider.getUriForFile(
        App.context,
        App.context.packageName + ".provider",
        this
    )
