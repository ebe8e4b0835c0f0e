/*
 * Copies data into a destination file through okio, from a stream supplier, a File, or a string
 * that is a content URI, file URI or absolute path. Every variant funnels into the stream-based
 * copy and returns the destination.
 */
package ro.dradelin.copyfile

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import okio.buffer
import okio.sink
import okio.source

fun copyFile(sourceInputStreamProvider: () -> InputStream, destinationFile: File): File {
    // Both buffered ends are closed by use, even when writeAll throws.
    sourceInputStreamProvider().source().buffer()
            .use { input ->
                destinationFile.sink()
                        .buffer()
                        .use { output -> output.writeAll(input) }
            }

    return destinationFile
}

fun copyFile(sourceFile: File, destinationFile: File) = copyFile({ sourceFile.inputStream() }, destinationFile)

/**
 * Needs FileCopierApplicationContextHolder.applicationContext assigned first, or the lateinit read
 * throws.
 */
fun copyFile(sourceFileUrl: String, destinationFile: File) = copyFile(FileCopierApplicationContextHolder.applicationContext, sourceFileUrl, destinationFile)

fun copyFile(context: Context, sourceFileUrl: String, destinationFile: File): File {
    when {
        sourceFileUrl.startsWith("content://") ->
            return copyFile({ context.contentResolver.openInputStream(Uri.parse(sourceFileUrl))!! }, destinationFile)

        sourceFileUrl.startsWith("file://") ->
            with(sourceFileUrl.replace("file://", "")) {
                // Checking existence up front reports the missing path instead of failing later
                // when the stream is opened.
                if (!File(this).exists())
                    throw RuntimeException("File $this does not exist!")

                return copyFile({ File(this).inputStream() }, destinationFile)
            }

        sourceFileUrl.startsWith("/") ->
            with(sourceFileUrl) {
                if (!File(this).exists())
                    throw RuntimeException("File $this does not exist!")

                return copyFile({ File(this).inputStream() }, destinationFile)
            }

        else -> throw RuntimeException("Unsupported url scheme: $sourceFileUrl")
    }
}
