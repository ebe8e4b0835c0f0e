@file:JvmName("ContactsFileManagerKt")

package ro.dradelin.agenda.utils.files

import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

import ro.dradelin.agenda.App

/**
 * The authority must match the declared provider, and getUriForFile throws for files outside its
 * configured paths.
 */
fun File.toContentUri(): Uri =
    FileProvider.getUriForFile(
        App.context,
        App.context.packageName + ".provider",
        this
    )
