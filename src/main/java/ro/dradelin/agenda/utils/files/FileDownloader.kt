/*
 * Downloads a file by POSTing a JSON body with the stored authorization and app version headers,
 * then streaming the response into the output file. When an Activity is passed, a
 * DownloadLoadingDialog shows byte progress and the screen is kept on, with every UI change posted
 * through runOnUiThread. Cancelling the dialog disconnects and closes the streams. On any failure
 * the exception is logged, the partial file is deleted and the exception is rethrown. The finally
 * block always disconnects and restores the window.
 */
package ro.dradelin.agenda.utils.files

import android.app.Activity
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import ro.dradelin.agenda.App
import ro.dradelin.agenda.BuildConfig
import ro.dradelin.agenda.api.gson.GsonFactory
import ro.dradelin.agenda.utils.exception_logger.ExceptionLogger

@Suppress("MemberVisibilityCanPrivate")
object FileDownloader {

    /**
     * A 1 MiB buffer is reused for every read, so each progress update covers at most one such
     * chunk.
     */
    private const val DOWNLOAD_BUFFER_SIZE = 1 * 1024 * 1024

    fun download(
        fileUrl: String,
        requestBody: Any = Unit,
        outputFile: File,
        context: Activity? = null
    ): File {
        var connection: HttpURLConnection? = null
        val progressDialog: DownloadLoadingDialog? =
            context?.let(::DownloadLoadingDialog)

        try {
            // The file is created up front so the catch block's delete also removes a file this
            // call created.
            if (outputFile.exists().not()) outputFile.createNewFile()

            connection = (URL(fileUrl).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                setRequestProperty(
                    "Authorization",
                    App.preferences.authorization
                )
                setRequestProperty("X-Version", BuildConfig.VERSION_NAME)
                doOutput = true
                connect()
            }

            connection.outputStream.use {
                // The body is serialized with the shared Gson instance and sent as UTF-8 bytes,
                // falling back to "{}" if toJson yields null.
                val jsonBody = GsonFactory.gson.toJson(requestBody) ?: "{}"
                it.write(jsonBody.toByteArray())
                it.close()
            }

            progressDialog?.apply {
                addOnDialogCancelledListener { connection?.disconnect() }
                context?.runOnUiThread { show() }
                // The dialog maximum is set only when Content-Length is present and parses as an
                // Int; for example, a 3000000-byte body sets max 3000000.
                connection.getHeaderField("Content-Length")
                    ?.toIntOrNull()
                    ?.let { context?.runOnUiThread { setMax(it) } }
            }

            context?.runOnUiThread {
                context.window?.addFlags(FLAG_KEEP_SCREEN_ON)
            }

            // Any non-200 status fails. The body is read from inputStream, or from errorStream if
            // that throws, and is logged as text. A bare Exception is then thrown so the catch
            // below deletes the file.
            val inputStream: InputStream = when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> connection.inputStream
                else -> {
                    try {
                        connection.inputStream
                    } catch (e: Exception) {
                        connection.errorStream
                    }.use {
                        val responseBody = it.readBytes().toString(Charsets.UTF_8)
                        ExceptionLogger.logNonJSONResponseBody(responseBody = responseBody)
                    }

                    throw Exception()
                }
            }

            inputStream.use {
                progressDialog?.addOnDialogCancelledListener {
                    it.close()
                }

                val buffer = ByteArray(DOWNLOAD_BUFFER_SIZE)
                // The check below sees only what this first read returned, which can be fewer
                // bytes than the whole body.
                val firstChunkLength = it.read(buffer)

                // an empty body or one starting with "null" is a failed download
                if (firstChunkLength <= 0) throw Exception()
                if (String(buffer, 0, firstChunkLength).startsWith("null")) throw Exception()

                FileOutputStream(outputFile).use { output ->
                    progressDialog?.addOnDialogCancelledListener {
                        output.close()
                    }

                    output.write(buffer, 0, firstChunkLength)
                    var downloaded = firstChunkLength

                    while (true) {
                        val len = it.read(buffer)

                        // After end of stream (len -1) the loop posts one last progress update
                        // with the full count before breaking.
                        if (len != -1) {
                            output.write(buffer, 0, len)
                            downloaded += len
                        }
                        context?.runOnUiThread {
                            progressDialog?.setProgress(downloaded)
                        }

                        if (len == -1) break
                    }
                }
            }

            return outputFile
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            if (outputFile.exists()) outputFile.delete()
            throw e
        } finally {
            connection?.disconnect()
            context?.runOnUiThread {
                progressDialog?.dismiss()
            }
            context?.runOnUiThread {
                context.window.clearFlags(FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
