package ro.dradelin.internal_social_media

import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

internal fun File.toContentUri(): Uri {
    // The authority must match the FileProvider declared as "<packageName>.provider".
    return FileProvider.getUriForFile(
        InternalSocialMediaUI.config.applicationContext,
        "${InternalSocialMediaUI.config.applicationContext.packageName}.provider",
        this
    )
}
