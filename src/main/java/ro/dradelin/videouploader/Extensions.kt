/*
 * Small helpers shared by the video uploader: picking an unused file name inside a directory,
 * running queued actions, and attaching future listeners on the shared executor.
 */
package ro.dradelin.videouploader

import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.util.Queue
import java.util.UUID

/**
 * Creates the directory if it is missing and draws UUIDs until a name is free; the returned file
 * itself is not created.
 */
fun File.newFileWithRandomName(): File {
    if (!exists()) {
        mkdir()
    }
    if (!isDirectory) throw RuntimeException("outputDirectory is not a directory!")
    var file: File
    do {
        val randomName =
            UUID.randomUUID().toString().replace("-", "")
        file = File(this, randomName)
    } while (file.exists())
    return file
}

internal fun Queue<() -> Unit>.invoke() {
    // Runs and removes actions in insertion order, so actions queued during the loop also run.
    while (this.isNotEmpty()) this.remove().invoke()
}

internal fun <T> ListenableFuture<T>.addListener(listener: Runnable) {
    addListener(listener, VideoUploaderDefaults.executor)
}
