/*
 * Runs an action over each file in a list through a Run.workflow parallelList step, and provides
 * the default uploader. Inside Run.thread, the uploader uploads each queued item whose file still
 * exists and then deletes that file.
 */
package ro.dradelin.internal_social_media

import java.io.File

import ro.andob.rapidroid.Run

fun List<File>.concurrentlyForEach(consumer: (File) -> Unit) {
    val files = this
    Run.workflow {
        sequential {
            parallelList({ files }, consumer)
        }
    }
}

internal val defaultInternalSocialMediaUploader: ((mediaFilesToUpload: List<InternalSocialMediaToUpload>) -> Unit) = { mediaFilesToUpload ->
    Run.thread {
        try {
            Run.workflow {
                sequential {
                    parallelList({ mediaFilesToUpload }) { mediaFileToUpload ->
                        if (mediaFileToUpload.file.exists()) {
                            mediaFileToUpload.createUploader().invoke()
                            mediaFileToUpload.file.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions that reach this catch are printed only in debuggable builds and are
            // otherwise dropped.
            if (InternalSocialMediaUI.config.isDebuggable)
                e.printStackTrace()
        }
    }
}
