/*
 * Uploads a local video file to Firebase Storage through a separately named Firebase app, signing
 * in with fixed credentials first when no user is signed in. The app and a private preferences
 * file are created lazily, and both read VideoUploaderDefaults, so applicationContext must be set
 * before the first upload. The preferences map each remote file name to an upload session URL: a
 * saved URL is tried once to resume, otherwise a fresh upload runs and records its URL until it
 * finishes.
 */
package ro.dradelin.videouploader

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import ro.dradelin.secrets.Secrets

object VideoUploader {

    /**
     * Built on first access, so the environment is read only then; changing it later does not
     * switch the bucket.
     */
    private val firebase: FirebaseApp by lazy {
        val options = FirebaseOptions.Builder()
            .setApplicationId(Secrets.VideoUploader.getFirebaseApplicationId())
            .setApiKey(Secrets.VideoUploader.getFirebaseApiKey())
            .setProjectId(Secrets.VideoUploader.getFirebaseProjectId())
            .setStorageBucket(
                when (VideoUploaderDefaults.environment) {
                    VideoUploaderEnvironment.Production -> Secrets.VideoUploader.getGoogleCloudStorageProductionBucketName()
                    VideoUploaderEnvironment.Staging -> Secrets.VideoUploader.getGoogleCloudStorageStagingBucketName()
                }
            )
            .build()

        // A named app keeps this configuration apart from the default Firebase app, and the lazy
        // delegate ensures the name is registered only once.
        FirebaseApp.initializeApp(
            VideoUploaderDefaults.applicationContext,
            options,
            "VideoUploads"
        )
    }

    /**
     * Keys are remote file names and values are upload session URLs.
     */
    private val resumableUploadsUrls: SharedPreferences by lazy {
        VideoUploaderDefaults.applicationContext.getSharedPreferences(
            "video_uploads_prefs",
            Context.MODE_PRIVATE
        )
    }

    @JvmStatic
    @Synchronized
    fun upload(videoFile: File, remoteFileName: String) {
        with(FirebaseAuth.getInstance(firebase)) {
            if (currentUser == null) {
                Tasks.await(
                    signInWithEmailAndPassword(
                        Secrets.VideoUploader.getFirebaseUsername(),
                        Secrets.VideoUploader.getFirebasePassword()
                    )
                )
            }
        }
        val storage = FirebaseStorage.getInstance(firebase)
        // Failed transfers give up quickly. The saved session URL lets the next call resume
        // once instead of restarting.
        storage.maxUploadRetryTimeMillis = 500L

        val reference = storage.getReference(remoteFileName)
        val metadata = StorageMetadata.Builder()
            .setContentType("video/mp4")
            .build()

        // Resume a previously started upload if its session URL was saved, otherwise start a new one
        if (resumableUploadsUrls.getString(remoteFileName, null)?.let { resumableUploadUrl ->
                val uploadTask = reference.putFile(
                    Uri.fromFile(videoFile),
                    metadata,
                    Uri.parse(resumableUploadUrl)
                )
                // Cleared before waiting, so the URL is tried once: if it has expired or the
                // server rejects it, the next upload of this name starts fresh.
                resumableUploadsUrls.edit().remove(remoteFileName).commit()
                // The await returns a non-null snapshot, so a resume skips the fresh-upload
                // branch. A failure throws out of upload instead.
                Tasks.await(uploadTask)
            } == null
        ) {
            val uploadTask = reference.putFile(Uri.fromFile(videoFile), metadata)

            // The progress listener fires many times, and this flag limits the save to the first
            // snapshot that has a session URL.
            val resumableUriWasSaved = AtomicBoolean(false)
            // Save the upload session URL once so an interrupted upload can be resumed later
            uploadTask.addOnProgressListener { taskSnapshot: UploadTask.TaskSnapshot ->
                val uploadSessionUri = taskSnapshot.uploadSessionUri
                if (uploadSessionUri != null && !resumableUriWasSaved.get()) {
                    resumableUploadsUrls
                        .edit()
                        .putString(remoteFileName, uploadSessionUri.toString())
                        .commit()
                    resumableUriWasSaved.set(true)
                }
            }
            Tasks.await(uploadTask)
            // Removed after success, so a later upload to the same name starts fresh instead of
            // reusing a finished session.
            resumableUploadsUrls.edit().remove(remoteFileName).commit()
        }
    }

}
