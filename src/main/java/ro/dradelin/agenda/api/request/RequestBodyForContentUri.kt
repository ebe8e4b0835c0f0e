package ro.dradelin.agenda.api.request

import android.content.ContentResolver
import android.net.Uri

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.blackholeSink
import okio.buffer
import okio.source

object RequestBodyForContentUri {
    fun create(
        contentType: MediaType?,
        uri: String,
        contentResolver: ContentResolver,
    ) =
        object : RequestBody() {
            override fun contentType(): MediaType? = contentType

            // Opens its own stream on each call and counts all of its bytes; a URI that cannot be
            // opened gives length 0.
            override fun contentLength(): Long {
                contentResolver.openInputStream(Uri.parse(uri))?.use {
                    return it.source().buffer().readAll(blackholeSink())
                }
                return 0L
            }

            // Opens a fresh stream on every write, so the body can be written more than once;
            // nothing is written if the URI cannot be opened.
            override fun writeTo(sink: BufferedSink) {
                contentResolver
                    .openInputStream(Uri.parse(uri))
                    ?.use { inputStream -> inputStream.source().use { sink.writeAll(it) } }
            }
        }
}
