/*
 * Lets a recorded video file travel between screens by serializing the whole object into a Bundle
 * under one fixed key.
 */
package ro.dradelin.videouploader

import android.os.Bundle

import com.michaelflisar.bundlebuilder.BundleCompat

import java.io.File
import java.io.Serializable

class RecordedVideo(val file: File) : Serializable {
    fun toBundle(): Bundle {
        return Bundle().also {
            it.putSerializable(BUNDLE_KEY, this)
        }
    }

    companion object {
        private const val BUNDLE_KEY = "SELF_RECORDED_VIDEO"

        /**
         * Expects a Bundle built by toBundle; the !! throws when the key holds no RecordedVideo.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordedVideo {
            return BundleCompat.getSerializable(
                bundle,
                BUNDLE_KEY,
                RecordedVideo::class.java
            )!!
        }
    }
}
