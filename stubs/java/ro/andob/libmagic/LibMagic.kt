// Stand-in for LibMagic (native libmagic): a file's MIME type as the JDK tells it, from its content, else its name.
package ro.andob.libmagic

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.nio.file.Files

object LibMagic {
    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}

fun File.getMimeType(): String? {
    val fromContent = try {
        inputStream().buffered().use(URLConnection::guessContentTypeFromStream)
    } catch (ex: IOException) {
        null
    }

    return fromContent
        ?: URLConnection.guessContentTypeFromName(name)
        ?: try { Files.probeContentType(toPath()) } catch (ex: IOException) { null }
}
